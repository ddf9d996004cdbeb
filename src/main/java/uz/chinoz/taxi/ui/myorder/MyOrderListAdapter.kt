/*
 * Renders each MyOrder as one row of the history list, and inflates item_my_order_list for every
 * holder whatever the view type.
 */
package uz.chinoz.taxi.ui.myorder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ItemMyOrderListBinding
import uz.chinoz.taxi.extensions.getAmountStyle
import uz.chinoz.taxi.models.order.MyOrder
import uz.simple.base.ui.recyclerview.BaseRecyclerViewAdapter
import uz.simple.base.ui.recyclerview.BaseRecyclerViewHolder

class MyOrderListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<MyOrder, MyOrderListAdapter.MyOrderViewHolder>(recyclerView){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyOrderViewHolder(parent)

    /**
     * The view binding is made once, when the holder is built, so bind only has to set texts.
     */
    class MyOrderViewHolder(parent: ViewGroup): BaseRecyclerViewHolder<MyOrder>(parent, R.layout.item_my_order_list){
        val binding = ItemMyOrderListBinding.bind(itemView)

        override fun bind(elem: MyOrder, position: Int) {
            binding.run {
                addressTextView.text = elem.pickupAddress
                // A missing tariff writes an empty string, so a recycled row never keeps the
                // previous order's tariff name.
                tariffTextView.text = elem.tariff?.name ?: ""
                // The price text is the amount_template resource, filled with the amount as
                // formatted by getAmountStyle.
                totalPriceTextView.text = String.format(itemView.context.resources.getString(R.string.amount_template),elem.totalPrice.getAmountStyle())
            }
        }
    }
}
