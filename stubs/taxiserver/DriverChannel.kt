// Stands in for the taxi server's WebSocket channel /v1/drivers/{accountId}/orders: pushes new orders, reads pings and tracks.
package taxiserver

import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class DriverChannel(port: Int, private val server: TaxiServer) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
    private val started = CountDownLatch(1)
    private var startError: Exception? = null

    init {
        isReuseAddr = true
    }

    fun startAndWait() {
        start()
        started.await(10, TimeUnit.SECONDS)
        startError?.let { throw it }
    }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val id = Regex("^/v1/drivers/(\\d+)/orders/?$").find(handshake.resourceDescriptor)?.groupValues?.get(1)?.toInt()
        val driver = id?.let { server.driverById(it) } ?: return conn.close(CloseFrame.POLICY_VALIDATION, "Unknown driver")
        conn.setAttachment(driver)
        println("Driver $id connected")
    }

    override fun onMessage(conn: WebSocket, message: String) {
        // An exception escaping here would make Java-WebSocket shut the whole server down.
        try {
            conn.getAttachment<TaxiServer.Driver>()?.let { server.onDriverMessage(it, message) }
        } catch (e: Exception) {
            System.err.println("Unreadable driver message: $message ($e)")
        }
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {
        conn.getAttachment<TaxiServer.Driver>()?.let { println("Driver ${it.account["id"]} disconnected") }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        if (conn == null) {
            startError = ex
            started.countDown()
        }
        System.err.println("WebSocket error: $ex")
    }
}
