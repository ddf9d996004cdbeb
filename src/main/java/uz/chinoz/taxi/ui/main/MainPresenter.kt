/*
 * Keeps the order list for the main screen and reloads it through OrderRestService. refresh clears
 * the list, tells the view, then loads. On success the items are appended and the view is
 * notified. getTariff only fires a tariff request whose callbacks do nothing.
 */
package uz.chinoz.taxi.ui.main

import moxy.InjectViewState
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.tariff.Tariff
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.chinoz.taxi.rest.service.TariffRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class MainPresenter : BasePresenter<MainView>() {

    private val orderList = mutableListOf<Order>()

    /**
     * Returns the same list object the presenter changes, so holders see later clears and appends.
     */
    fun getOrderList(): List<Order> = orderList

    /**
     * TariffRestService stores the tariff itself, so the result needs nothing more here.
     */
    fun getTariff() {
        TariffRestService.getTariffList(object : BaseCallback<Tariff.DetailResponse> {
            override fun onLoading() = Unit

            override fun onError() = Unit

            override fun onSuccess(element: Tariff.DetailResponse) = Unit
        })
    }

    fun refresh() {
        // Cleared before reloading, because a load appends.
        orderList.clear()
        viewState.onRefresh()
        loadOrderList()
    }

    private fun loadOrderList() {
        OrderRestService.getOrderList(object : BaseCallback<Order.ListResponse> {
            override fun onLoading() {
                viewState.onLoadingOrderList()
            }

            override fun onError() {
                viewState.onErrorOrderList()
            }

            override fun onSuccess(element: Order.ListResponse) {
                // A null items field is treated as empty, so the view is still told the load
                // succeeded.
                orderList.addAll(element.items ?: emptyList())
                viewState.onSuccessOrderList()
            }
        })
    }
}
