/*
 * A process-wide singleton that holds one websocket client for the signed-in driver and sends it
 * JSON messages. initIfNot builds a client for the account's URL and connects it only when there
 * is no client or the current one is closed, so callers such as the tracking timer can call it
 * repeatedly. The send methods turn a WebsocketNotConnectedException into a reconnect attempt, and
 * they only print any other exception. Every call goes through client?., so before the first
 * initIfNot nothing is sent or subscribed.
 */
package uz.chinoz.taxi.socket

import com.google.gson.Gson
import org.java_websocket.exceptions.WebsocketNotConnectedException
import uz.chinoz.taxi.BuildConfig
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.extensions.toJson
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.socket.SocketLocationRequest
import uz.chinoz.taxi.models.socket.SocketPingRequest
import uz.chinoz.taxi.socket.client.SocketClient

object SocketService {
    private var url: String? = null
    private var client: SocketClient? = null

    fun initIfNot(accountId: Int) {
        if (client == null || client!!.isClosed) {
            // For account id 42 the URL is SOCKET_BASE_URL followed by /v1/drivers/42/orders.
            url = "${BuildConfig.SOCKET_BASE_URL}/v1/drivers/$accountId/orders"
            client = SocketClient(url!!)

            connect()
        }
    }

    fun connect() {
        try {
            client?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun connectIfDisconnected() {
        try {
            val accountInfo = AuthDatabase.accountInfo
            if (accountInfo != null) {
                initIfNot(accountInfo.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnect() {
        client?.close()
    }

    private fun reconnect() {
        try {
            client?.reconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendLocation(customLocation: CustomLocation) {
        try {
            // The single location is wrapped in a one-element list.
            val requestStr = SocketLocationRequest(listOf(customLocation)).toJson()
            client?.send(requestStr)
            println("LOCATION SENDED - $requestStr")
        } catch (e: Exception) {
            e.printStackTrace()

            if (e is WebsocketNotConnectedException) {
                reconnect()
            }
        }
    }

    fun sendPing() {
        try {
            val requestStr = SocketPingRequest().toJson()
            println("PING SENDED - $requestStr")

            client?.send(requestStr)
        } catch (e: Exception) {
            e.printStackTrace()

            if (e is WebsocketNotConnectedException) {
                reconnect()
            }
        }
    }

    fun subscribeToNewOrder(listener: (Order) -> Unit) {
        // The handler is registered only on the client that exists at this moment.
        client?.onEvent("new_order") { data ->
            val orderRequest = Gson().fromJson(data, Order.SocketOrder::class.java)

            // A message whose payload is null does not reach the listener.
            orderRequest.payload?.let { listener.invoke(it) }
        }
    }

    fun unsubscribeFromNewOrder() {
        client?.removeEvent("new_order")
    }
}
