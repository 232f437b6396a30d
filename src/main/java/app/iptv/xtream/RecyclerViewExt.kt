package app.iptv.xtream

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// The row view at position, or null while that row is not laid out.
fun RecyclerView.itemRef(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView
