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
 * The home screen's item list; a click hands the row position to onClick, a long press to
 * onLongClick. Live and movie rows show their number in front of the name.
 */
public final class ItemAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Function1 onClick;
    public final Function1 onLongClick;
    public List<PlaylistItem> items = new ArrayList<>();

    public ItemAdapter(Function1 onClick, Function1 onLongClick) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    public final void setItems(List<PlaylistItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final CategoryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryAdapter.Holder holder = new CategoryAdapter.Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false));
        holder.text.setOnClickListener(v -> onClick.invoke(holder.getBindingAdapterPosition()));
        holder.text.setOnLongClickListener(v -> {
            onLongClick.invoke(holder.getBindingAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(CategoryAdapter.Holder holder, int position) {
        PlaylistItem item = items.get(position);
        // Series and their episodes carry their order in the name already.
        boolean numbered = item.number > 0 && item.kind != ItemKind.SERIES;
        holder.text.setText(numbered ? item.number + ". " + item.itemName : item.itemName);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
