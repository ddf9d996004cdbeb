/*
 * Shows a button that starts an order without the server. It creates an offline order, stores it
 * in OrderDatabase as the current order already in the driving state, and opens the current-order
 * screen.
 */
package uz.chinoz.taxi.ui.order.offline

import android.view.View
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.databinding.FragmentOfflineOrderBinding
import uz.chinoz.taxi.extensions.openCurrentOrderActivity
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderState
import uz.simple.base.ui.BaseFragment

class OfflineOrderFragment : BaseFragment<FragmentOfflineOrderBinding>() {

    override fun bindBinding(): FragmentOfflineOrderBinding {
        return FragmentOfflineOrderBinding.inflate(layoutInflater)
    }

    override fun onCreatedView() {
        binding.run {
            borderButton.setOnClickListener(this@OfflineOrderFragment)
        }
    }

    override fun onClick(v: View) {
        // Acts only when no current order exists, so a repeated tap or an order in progress leaves
        // the stored order untouched.
        if (v == binding.borderButton && OrderDatabase.currentOrder == null) {
            val order = Order.generateOfflineOrder()
            OrderDatabase.currentOrder = order
            OrderDatabase.currentOrderState = OrderState.DRIVING
            // Arrival and the start of driving are both stamped with the current time, because the
            // state is set straight to DRIVING.
            OrderDatabase.currentOrderArrivedDate = System.currentTimeMillis()
            OrderDatabase.currentOrderStartDrivingDate = System.currentTimeMillis()
            // activity can be null if the fragment is detached; in that case the order is still
            // stored, but no screen opens.
            activity?.openCurrentOrderActivity()
        }
    }
}
