/*
 * Wraps a WebSocket connection that logs its lifecycle and routes each text frame to one callback
 * chosen by the frame's JSON "type" field. Callers register callbacks with onEvent and drop them
 * with removeEvent, and both write to the same concurrent map that onMessage reads. Binary frames
 * are only logged, and any error triggers a reconnect attempt.
 */
package uz.chinoz.taxi.socket.client

import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject

class SocketClient : WebSocketClient {

    /**
     * Holds one listener per event name, so registering a name again replaces the earlier
     * listener.
     */
    private val eventListeners = ConcurrentHashMap<String, (String) -> Unit>()

    constructor(serverUrl: String) : super(URI(serverUrl))

    constructor(serverUrl: String, draft: Draft) : super(URI(serverUrl), draft)

    override fun onOpen(handshakedata: ServerHandshake) {
        println("socket new connection opened")
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        println("socket closed with exit code $code additional info: $reason")
        println("socket closed isRemote: $remote")
    }

    override fun onMessage(message: String) {
        println("socket received message: $message")
        // Dispatch to the listener registered for the message's "type" field
        val type = JSONObject(message).get("type")
        // The key is compared with the parsed value by equality, so only a JSON string "type" can
        // match. A message that is not JSON or has no "type" throws from JSONObject before this
        // loop runs.
        eventListeners.forEach {
            if (it.key == type)
                it.value.invoke(message)
        }
    }

    override fun onMessage(message: ByteBuffer) {
        println("socket received ByteBuffer")
    }

    override fun onError(ex: Exception) {
        System.err.println("socket an error occurred:$ex")
        // If reconnecting fails, the failure is only printed and not rethrown.
        try {
            reconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onEvent(event: String, listener: (String) -> Unit) {
        eventListeners[event] = listener
    }

    fun removeEvent(event: String) {
        eventListeners.remove(event)
    }
}
