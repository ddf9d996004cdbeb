/*
 * Shows the user's order history as a pull-to-refresh list, and opens a map detail screen when an
 * order is tapped. The activity keeps no order data of its own. It asks the retained presenter to
 * load, and on each view callback it either hands the presenter's myOrderList to the adapter or
 * turns the refresh spinner on or off. The adapter must exist before any of those callbacks run,
 * because they use the lateinit field directly.
 */
package uz.chinoz.taxi.ui.myorder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ActivityMyorderListBinding
import uz.chinoz.taxi.models.order.MyOrder
import uz.chinoz.taxi.ui.base.TaxiBaseActivity
import uz.chinoz.taxi.ui.myorder.map_detail.OrderMapDetailActivity
import uz.simple.base.ui.recyclerview.OnBottomScrollListener
import uz.simple.base.ui.recyclerview.OnItemClickListener

class MyOrderListActivity : TaxiBaseActivity<ActivityMyorderListBinding>(), MyOrderListView, OnItemClickListener<MyOrder> {

    @InjectPresenter
    lateinit var presenter: MyOrderListPresenter

    lateinit var adapter: MyOrderListAdapter

    override fun bindBinding() = ActivityMyorderListBinding.inflate(layoutInflater)
    override fun setupToolbar() {
        binding.toolbar.titleTextView.setText(R.string.order_history)
    }

    override fun setupViews() {
        // Row taps come back to onItemClick below.
        adapter = MyOrderListAdapter(binding.recyclerView).apply {
            onItemClickListener = this@MyOrderListActivity
            onBottomScrollListener = object : OnBottomScrollListener {
                override fun onBottomScrolled(recyclerView: RecyclerView) {
                }
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
        // The first load starts here, and again when the screen is recreated around the retained
        // presenter. Both it and pull-to-refresh go through refresh(), which clears the list
        // first, because a load appends to it.
        presenter.refresh()
    }

    override fun onClick(v: View) {}

    /**
     * Runs after refresh() has emptied the list, so the adapter gets the cleared list before the
     * new load starts.
     */
    override fun onRefresh() {
        adapter.onSuccess(presenter.myOrderList)
    }

    override fun onLoadingOrderList() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * On failure only the spinner stops, and the list stays as refresh() left it, which is empty.
     */
    override fun onErrorOrderList() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccessOrderList() {
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.onSuccess(presenter.myOrderList)
    }

    /**
     * Only the tapped order's id is passed to the detail screen.
     */
    override fun onItemClick(recyclerView: RecyclerView, item: MyOrder, position: Int) {
        startActivity(Intent(this, OrderMapDetailActivity::class.java).putExtra(OrderMapDetailActivity.BUNDLE_KEY_ORDER_ID, item.id))
    }
}
