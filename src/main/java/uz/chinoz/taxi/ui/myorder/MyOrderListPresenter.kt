/*
 * Loads the order history from OrderRestService into myOrderList and reports each stage of the
 * load to the view. The activity reads myOrderList directly after onRefresh and
 * onSuccessOrderList, so the list is state that the presenter and the screen share.
 */
package uz.chinoz.taxi.ui.myorder

import moxy.InjectViewState
import uz.chinoz.taxi.models.order.MyOrder
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class MyOrderListPresenter : BasePresenter<MyOrderListView>() {

    var myOrderList = mutableListOf<MyOrder>()

    fun refresh(){
        myOrderList.clear()
        viewState.onRefresh()
        getOrderList()
    }

    /**
     * Appends to the list, which is why refresh() clears it first. A null items field adds
     * nothing.
     */
    fun getOrderList(){
        OrderRestService.getOrderHistory(object : BaseCallback<MyOrder.ListResponse> {
            override fun onLoading() {
                viewState.onLoadingOrderList()
            }

            override fun onError() {
                viewState.onErrorOrderList()
            }

            override fun onSuccess(element: MyOrder.ListResponse) {
                myOrderList.addAll(element.items ?: emptyList())
                viewState.onSuccessOrderList()
            }

        })
    }
}
