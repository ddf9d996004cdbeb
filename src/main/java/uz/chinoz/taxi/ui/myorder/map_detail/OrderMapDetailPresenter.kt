/*
 * Fetches one order's locations from OrderRestService, keeps them in locationList and passes each
 * callback stage on to the view.
 */
package uz.chinoz.taxi.ui.myorder.map_detail

import moxy.InjectViewState
import uz.chinoz.taxi.models.base.BaseListRestResponse
import uz.chinoz.taxi.models.socket.SocketLocationRequest
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class OrderMapDetailPresenter: BasePresenter<OrderMapDetailView>() {

    /**
     * Must be set before getOrderLocations runs; the activity sets it when it creates the
     * presenter.
     */
    var orderId = 0
    var locationList = listOf<SocketLocationRequest.Location>()

    fun getOrderLocations() {
        OrderRestService.getOrderLocations(orderId, object: BaseCallback<BaseListRestResponse<SocketLocationRequest.Location>> {
            override fun onLoading() {
                viewState.onLoadingLocations()
            }

            override fun onError() {
                viewState.onErrorLocations()
            }

            override fun onSuccess(element: BaseListRestResponse<SocketLocationRequest.Location>) {
                // A null items field becomes an empty list, so locationList is never null, and it
                // is replaced before the view hears of success.
                locationList = element.items ?: emptyList()
                viewState.onSuccessLocations()
            }

        })
    }

}
