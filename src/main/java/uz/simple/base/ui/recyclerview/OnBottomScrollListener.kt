/*
 * Callback that receives the RecyclerView whose bottom was reached by scrolling.
 */
package uz.simple.base.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface OnBottomScrollListener {
    fun onBottomScrolled(recyclerView: RecyclerView)
}
