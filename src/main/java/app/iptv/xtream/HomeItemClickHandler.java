/*
 * Mode 0 forwards a position in the category list, mode 1 acts on a tapped item, and any other
 * mode forwards the position to onItemSelected. For a tapped item without a URL, an OpenSeriesTask
 * is launched on the lifecycle scope. A playable item first stores the playlist and its start
 * index in the static PlaylistStore, then starts PlayerActivity.
 */
package app.iptv.xtream;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.List;

import tv.brivadex.player.HomeActivity;
import tv.brivadex.player.PlayerActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Position callback of the home screen lists: selects a category, opens an item, or
 * hands the position to the activity's item selection.
 */
public final class HomeItemClickHandler implements Function1 {

    public final int mode;

    public final HomeActivity activity;

    public HomeItemClickHandler(HomeActivity owner, int mode) {
        this.mode = mode;
        this.activity = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        HomeActivity receiver = this.activity;
        // The value must be a boxed Integer; any other type throws ClassCastException.
        int position = (Integer) value;
        switch (mode) {
            case 0: {
                int i1 = HomeActivity.defaultIndex;
                receiver.selectCategory(position);
                return unit;
            }
            case 1: {
                // getOrNull gives null for an out-of-range position, so a click on a position past
                // the list's end does nothing.
                PlaylistItem item = (PlaylistItem) CollectionsKt.getOrNull(receiver.items, position);
                if (item != null) {
                    if (item.url == null) {
                        // A series: load its episodes instead of playing.
                        kotlinx.coroutines.Job loadJob = receiver.loadJob;
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }
                        receiver.loadJob = kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(receiver), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new OpenSeriesTask(receiver, item).invoke(cont));
                    } else {
                        List previous = PlaylistStore.items;
                        ItemKind live = ItemKind.LIVE;
                        List playlist;
                        // For live lists, entries without a URL are dropped so the stored playlist
                        // holds only channels with a stream; movie and series lists are stored as
                        // they are.
                        if (receiver.kind == live) {
                            ArrayList playable = new ArrayList<>();
                            playlist = playable;
                            for (Object element : (Iterable) receiver.items) {
                                if (((PlaylistItem) element).url != null) {
                                    playable.add(element);
                                }
                            }
                        } else {
                            playlist = receiver.items;
                        }
                        PlaylistStore.items = playlist;
                        // indexOf relies on PlaylistItem equality; if the item is not found, the
                        // start index falls back to 0.
                        int index = playlist.indexOf(item);
                        PlaylistStore.selectedIndex = index < 0 ? 0 : index;
                        Category currentCategory = receiver.currentCategory;
                        if (currentCategory != null) {
                            String categoryName = currentCategory.name;
                        }
                        // The "live" extra is true only when the current kind is LIVE.
                        receiver.startActivity(new Intent(receiver, PlayerActivity.class).putExtra("live", receiver.kind == live));
                    }
                }
                return unit;
            }
            default: {
                int i1 = HomeActivity.defaultIndex;
                receiver.onItemSelected(position);
                return unit;
            }
        }
    }
}
