/*
 * Wraps each order endpoint of the inherited api in a method that reports through a BaseCallback.
 * Each method calls onLoading synchronously before the request is enqueued, and later calls
 * exactly one of onSuccess or onError when Retrofit answers. A response counts as success only
 * when its status is 2xx and its body is non-null. Every other outcome, including network
 * failures, becomes a bare onError with no detail passed on. sendOrderFinishLocations is the one
 * method that reworks its input first: it thins the GPS trail with minimizeLocationList before
 * posting it.
 */
package uz.chinoz.taxi.rest.service

import android.location.Location
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.base.BaseListRestResponse
import uz.chinoz.taxi.models.order.MyOrder
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderActionRequest
import uz.chinoz.taxi.models.order.accept.OrderAcceptRequest
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.models.socket.SocketLocationRequest
import uz.chinoz.taxi.rest.BaseCallback

object OrderRestService : BaseRestService() {

    /**
     * Get Order List
     */
    fun getOrderList(callback: BaseCallback<Order.ListResponse>) {
        callback.onLoading()

        // enqueue is asynchronous, so this method returns before any result exists; the callback
        // is the only way the caller learns the outcome.
        api.getOrderList().enqueue(object : Callback<Order.ListResponse> {
            override fun onFailure(call: Call<Order.ListResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<Order.ListResponse>, response: Response<Order.ListResponse>) {
                // Error codes such as 401 or 500 and a 2xx response with no parsed body both go to
                // onError. The null check is what keeps the !! below from throwing.
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Get Order by ID
     */
    fun getOrder(id: Int, callback: BaseCallback<Order.DetailResponse>) {
        callback.onLoading()

        // The id is passed to the api unchanged, with no range check; an unknown id surfaces only
        // as whatever error status the server returns, which goes to onError.
        api.getOrder(id).enqueue(object : Callback<Order.DetailResponse> {
            override fun onFailure(call: Call<Order.DetailResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<Order.DetailResponse>, response: Response<Order.DetailResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Get Order Locations
     */
    fun getOrderLocations(orderId: Int, callback: BaseCallback<BaseListRestResponse<SocketLocationRequest.Location>>) {
        callback.onLoading()

        // The list response type is the generic BaseListRestResponse, with elements of the same
        // Location type that sendOrderFinishLocations wraps in a SocketLocationRequest.
        api.getOrderLocationList(orderId).enqueue(object : Callback<BaseListRestResponse<SocketLocationRequest.Location>> {
            override fun onFailure(call: Call<BaseListRestResponse<SocketLocationRequest.Location>>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<BaseListRestResponse<SocketLocationRequest.Location>>, response: Response<BaseListRestResponse<SocketLocationRequest.Location>>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Get My Order History List
     */
    fun getOrderHistory(callback: BaseCallback<MyOrder.ListResponse>) {
        callback.onLoading()

        api.getOrderHostoryList().enqueue(object : Callback<MyOrder.ListResponse> {
            override fun onFailure(call: Call<MyOrder.ListResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<MyOrder.ListResponse>, response: Response<MyOrder.ListResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Driver acceptOrder
     */
    fun acceptOrder(orderId: Int, callback: BaseCallback<OrderAcceptResponse>) {
        callback.onLoading()

        // Only the order id is sent, wrapped in an OrderAcceptRequest.
        api.acceptOrder(OrderAcceptRequest(orderId)).enqueue(object : Callback<OrderAcceptResponse> {
            override fun onFailure(call: Call<OrderAcceptResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<OrderAcceptResponse>, response: Response<OrderAcceptResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Driver cancelOrder
     */
    fun cancelOrder(orderId: Int, callback: BaseCallback<OrderAcceptResponse>) {
        callback.onLoading()

        // Cancelling reuses the accept request and response types, so callers receive an
        // OrderAcceptResponse here too.
        api.cancelOrder(OrderAcceptRequest(orderId)).enqueue(object : Callback<OrderAcceptResponse> {
            override fun onFailure(call: Call<OrderAcceptResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<OrderAcceptResponse>, response: Response<OrderAcceptResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Send Order Action
     */
    fun sendOrderAction(orderActionRequest: OrderActionRequest, callback: BaseCallback<OrderAcceptResponse>) {
        callback.onLoading()

        // The caller builds the action request, and it is passed through with no checks.
        api.sendAction(orderActionRequest).enqueue(object : Callback<OrderAcceptResponse> {
            override fun onFailure(call: Call<OrderAcceptResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<OrderAcceptResponse>, response: Response<OrderAcceptResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }

    /**
     * Send Order Finish Locations
     */
    fun sendOrderFinishLocations(orderId: Int, locationList: List<CustomLocation>, callback: BaseCallback<String>) {
        // The trail is thinned before onLoading, so for a long trail the distance loop runs on the
        // calling thread before the loading state is signalled.
        val tempLocation = minimizeLocationList(locationList)
        val request = SocketLocationRequest(tempLocation)

        callback.onLoading()

        api.sendOrderFinishLocations(orderId, request).enqueue(object : Callback<OrderAcceptResponse> {
            override fun onFailure(call: Call<OrderAcceptResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<OrderAcceptResponse>, response: Response<OrderAcceptResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    // The server's OrderAcceptResponse is only checked for presence and is then
                    // discarded; callers get an empty string as the signal of success.
                    callback.onSuccess("")
                } else callback.onError()
            }
        })
    }

    /**
     * Minimize Location List
     */
    private fun minimizeLocationList(locationList: List<CustomLocation>): List<CustomLocation> {
        // The first point is always kept, and after that only points at least minDistance (50 m)
        // from the previously kept point are kept. An empty input returns an empty list.
        val tempLocationList: ArrayList<CustomLocation> = ArrayList()
        val minDistance = 50
        locationList.forEach {
            if (tempLocationList.isEmpty())
                tempLocationList.add(it)
            else {
                // Distance is measured from the last kept point, not the previous input point, so
                // slow drift still adds a point once it reaches 50 m. For points at 0, 30, 60 and
                // 90 m along a straight road, 0 and 60 are kept. 90 is only 30 m from 60 and is
                // dropped here; the final input point is added back after the loop.
                val lastItem = tempLocationList.last()

                // distanceBetween writes the distance in meters to results[0]. With an array this
                // long it also fills in the initial and final bearings, which are not read.
                val results = FloatArray(10)
                Location.distanceBetween(
                    lastItem.latitude, lastItem.longitude,
                    it.latitude, it.longitude,
                    results
                );
                // The test is inclusive, so a point exactly 50 m away is kept.
                if (results[0] >= minDistance) {
                    tempLocationList.add(it)
                    println("DISTANCE_${results[0]}")
                }
            }
        }
        // The route ends at the last recorded point, however close it is to the last kept one.
        if (locationList.isNotEmpty() && tempLocationList.last() !== locationList.last())
            // The isNotEmpty guard stops last() from throwing on empty input. The !== check
            // compares identity, so the last point is skipped only when that same object was
            // already kept.
            tempLocationList.add(locationList.last())
        return tempLocationList
    }
}
