/*
 * Base view holder that inflates layoutId using parent's context without attaching it to parent;
 * bind does nothing unless a subclass overrides it.
 */
package uz.simple.base.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewHolder<T> constructor(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    open fun bind(elem: T, position: Int) = Unit
}
