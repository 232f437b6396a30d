/*
 * Feeds a RecyclerView a list of ListRow names, one row_home TextView per row, and reports clicks
 * to onClick by adapter position. setItems swaps in a whole new list and redraws every row. The
 * Holder is reused by ItemAdapter.
 */
package app.iptv.xtream;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.brivadex.player.R;

import kotlin.jvm.functions.Function1;

/**
 * The home screen's category list; a click hands the row position to onClick.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Function1 onClick;
    public List<ListRow> rows = new ArrayList<>();

    public CategoryAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    public final void setItems(List<ListRow> rows) {
        // The list is kept as given, not copied. Later changes to it show only after another
        // notify.
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_home's root must be a TextView, or the cast throws.
        Holder holder = new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false));
        // The listener is set once per holder and reads the position at click time, so it stays
        // right after rebinding. It can pass NO_POSITION (-1) while a row is being removed.
        holder.text.setOnClickListener(v -> onClick.invoke(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(rows.get(position).name);
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
