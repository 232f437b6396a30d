/*
 * Moves focus to the row at a given adapter position in one of the home screen's two lists. Mode 0
 * targets itemList and any other mode targets catList. An unset list fails with Kotlin's
 * uninitialized-property error before any lookup.
 */
package app.iptv.xtream;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.brivadex.player.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FocusRunnable implements Runnable {
    public final int mode;

    public final HomeActivity activity;

    /**
     * Adapter position of the row to focus, not a child index in the layout.
     */
    public final int position;

    public FocusRunnable(HomeActivity homeActivity, int position, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HomeActivity homeActivity = this.activity;
        int position = this.position;
        switch (mode) {
            case 0:
                RecyclerView recyclerView = homeActivity.itemList;
                // An unset list fails here through Intrinsics.throwUninitializedPropertyAccessException.
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemList");
                    throw null;
                }
                // Null when no row is bound and laid out at that position, for example one
                // scrolled off screen; focus then stays where it is.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        view.requestFocus();
                        break;
                    }
                }
                break;
            default:
                RecyclerView recyclerView2 = homeActivity.catList;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("catList");
                    throw null;
                }
                RecyclerView.ViewHolder viewHolder2 = recyclerView2.findViewHolderForAdapterPosition(position);
                if (viewHolder2 != null) {
                    View view2 = viewHolder2.itemView;
                    if (view2 != null) {
                        view2.requestFocus();
                        break;
                    }
                }
                break;
        }
    }
}
