/*
 * Lists orders from MainPresenter with pull-to-refresh. The presenter drives the screen through
 * MainView callbacks, and each one reads the current list back from the presenter. Every resume
 * fetches the tariff and orders again and reloads the flag that decides whether tapping an order
 * opens the new-order screen.
 */
package uz.chinoz.taxi.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.databinding.FragmentMainBinding
import uz.chinoz.taxi.extensions.openNewOrderActivity
import uz.chinoz.taxi.models.order.Order
import uz.simple.base.ui.BaseFragment
import uz.simple.base.ui.recyclerview.OnItemClickListener

class MainFragment : BaseFragment<FragmentMainBinding>(), MainView, OnItemClickListener<Order> {
    @InjectPresenter
    lateinit var presenter: MainPresenter

    lateinit var adapter: MainAdapter
    /**
     * Time in milliseconds of the last accepted tap, used to ignore taps that follow within 500
     * ms.
     */
    var lastClickTime = 0L
    var hasNotCurrentOrder = false
    override fun bindBinding(): FragmentMainBinding {
        return FragmentMainBinding.inflate(layoutInflater)
    }

    override fun onCreatedView() {
        adapter = MainAdapter(binding.recyclerView)
        adapter.onItemClickListener = this
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
    }

    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        presenter.getTariff()
        presenter.refresh()
        // Cached so that taps use the value read at the latest resume.
        hasNotCurrentOrder = OrderDatabase.hasNotCurrentOrder
    }

    override fun onItemClick(recyclerView: RecyclerView, item: Order, position: Int) {
        // Debounce: after a tap at 1000 ms, a tap at 1200 ms is ignored and one at 1500 ms passes;
        // an accepted tap resets the timer even when no screen opens.
        if ((System.currentTimeMillis() - lastClickTime) >= 500 ) {
            if (hasNotCurrentOrder) {
                activity?.let { openNewOrderActivity(it, item, false) }
            }
            lastClickTime = System.currentTimeMillis()
        }
    }

    override fun onRefresh() {
        adapter.onSuccess(presenter.getOrderList())
    }

    override fun onLoadingOrderList() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onErrorOrderList() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccessOrderList() {
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.onSuccess(presenter.getOrderList())
        // The empty hint appears only after a successful load with zero orders; an error leaves it
        // as it was.
        binding.emptyTextView.visibility = if (presenter.getOrderList().isEmpty()) View.VISIBLE else View.GONE
    }
}
