/*
 * Base RecyclerView adapter that, while being constructed, installs a vertical LinearLayoutManager
 * and itself on the given list. Each bind passes the item to the holder, wires item clicks to the
 * listener, and signals when the last row is bound. onSuccess replaces the data wholesale.
 */
package uz.simple.base.ui.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VH : BaseRecyclerViewHolder<T>>(
    val recyclerView: RecyclerView,
) : RecyclerView.Adapter<VH>() {

    var onBottomScrollListener: OnBottomScrollListener? = null
    var onItemClickListener: OnItemClickListener<T>? = null
    var items: List<T> = emptyList()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position)
        holder.itemView.setOnClickListener {
            // Reports the position captured when this row was bound.
            onItemClickListener?.onItemClick(recyclerView, items[position], position)
        }
        // Fires every time the last row is bound; with 20 items, that is whenever position 19
        // binds.
        if (position == items.size - 1) {
            onBottomScrollListener?.onBottomScrolled(recyclerView)
        }
    }

    fun onSuccess(list: List<T>) {
        items = list
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
