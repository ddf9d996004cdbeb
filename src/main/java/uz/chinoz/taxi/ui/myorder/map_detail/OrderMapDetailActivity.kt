/*
 * Screen for one order's recorded locations. The order id from the launching intent goes into a
 * new presenter, setupViews starts the location request, and the presenter reports loading,
 * failure and success back through the OrderMapDetailView callbacks implemented here.
 */
package uz.chinoz.taxi.ui.myorder.map_detail

import android.view.View
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import uz.chinoz.taxi.databinding.ActivityOrderMapBinding
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class OrderMapDetailActivity : TaxiBaseActivity<ActivityOrderMapBinding>(), OrderMapDetailView {

    companion object {
        val BUNDLE_KEY_ORDER_ID = "order_id"
    }

    @InjectPresenter
    lateinit var presenter: OrderMapDetailPresenter

    @ProvidePresenter
    fun presenterProvider(): OrderMapDetailPresenter {
        val presenter = OrderMapDetailPresenter()
        // The presenter requests locations for whatever orderId it holds, so the id is set before
        // the instance is returned.
        presenter.orderId = getOrderId()
        return presenter
    }

    override fun bindBinding(): ActivityOrderMapBinding {
        return ActivityOrderMapBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setupViews() {
        presenter.getOrderLocations()
    }

    /**
     * Yields 0 when the intent has no order id extra.
     */
    fun getOrderId() = intent.getIntExtra(BUNDLE_KEY_ORDER_ID, 0)

    override fun onClick(v: View) {

    }

    override fun onSuccessLocations() {
        presenter.locationList
    }

    override fun onErrorLocations() {

    }

    override fun onLoadingLocations() {

    }

}
