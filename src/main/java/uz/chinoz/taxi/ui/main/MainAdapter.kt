/*
 * Shows each Order as a list row with its creation time, pickup address, tariff, options and
 * distance from the current location. MainViewHolder inflates item_main_order, and its bind fills
 * every field from one Order.
 */
package uz.chinoz.taxi.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ItemMainOrderBinding
import uz.chinoz.taxi.models.order.Order
import uz.simple.base.ui.recyclerview.BaseRecyclerViewAdapter
import uz.simple.base.ui.recyclerview.BaseRecyclerViewHolder

class MainAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Order, MainAdapter.MainViewHolder>(recyclerView) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        return MainViewHolder(parent)
    }

    class MainViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<Order>(parent, R.layout.item_main_order) {
        val binding = ItemMainOrderBinding.bind(itemView)
        override fun bind(elem: Order, position: Int) {
            // "HH" is the 24-hour clock, so an afternoon order shows 14:05, not 02:05.
            binding.dateTextView.text = SimpleDateFormat("HH:mm", Locale("ru")).format(elem.createdDate)
            binding.addressTextView.text = elem.sourceAddress
            // An order without a tariff shows an empty name instead of null text.
            binding.tariffTextView.text = elem.tariff?.name ?: ""
            // The options row is hidden when the order has none, yet its text is still set.
            binding.optionsLinearLayout.visibility = if (elem.hasOptions ) View.VISIBLE else View.GONE
            binding.optionsTextView.text = elem.optionsString
            binding.distanceTextView.apply {
                // Rows are reused, so both branches set visibility; otherwise a row that once hid
                // its distance would stay hidden for an order that has one.
                if (elem.distanceFromCurrentLocation == null ) {
                    visibility = View.GONE
                } else {
                    // The distance's toString output fills the template_km placeholder; for
                    // example, 2.5 becomes "2.5".
                    binding.distanceTextView.text =
                        String.format(itemView.context.getString(R.string.template_km),
                            elem.distanceFromCurrentLocation.toString())
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
