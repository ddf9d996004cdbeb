/*
 * Click callback that receives the list, the clicked item of type T and its position.
 */
package uz.simple.base.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface OnItemClickListener<T> {
    fun onItemClick(recyclerView: RecyclerView, item: T, position: Int)
}
