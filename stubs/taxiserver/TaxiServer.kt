// Stands in for the taxi server: the REST API of rest/Api.kt under /api/, its state in memory, seeded from seed.json.
package taxiserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class TaxiServer(
    httpPort: Int = 8080,
    wsPort: Int = 8081,
    seed: JsonObject = JsonParser.parseReader(TaxiServer::class.java.getResourceAsStream("seed.json")!!.reader()).asJsonObject,
    var accessTokenSeconds: Long = 3600,
    var refreshTokenSeconds: Long = 30L * 24 * 3600,
    var refusedRefreshStatus: Int = 400
) {
    class Driver(val account: JsonObject, val options: JsonArray) {
        var position: JsonObject? = null
        var lastSeen: Long? = null
    }

    class Ride(val order: JsonObject) {
        var driver: Driver? = null
        val actions = JsonArray()
        var finish: JsonObject? = null
        var track = JsonArray()
        val isOpen get() = driver == null && finish == null
    }

    private class Session(val phone: String, val access: String, val refresh: String, var accessUntil: Long, var refreshUntil: Long)

    private val gson = Gson()
    private val random = SecureRandom()
    private val tariff = seed["tariff"].asJsonObject
    private val payment = seed["payment"].asJsonObject
    private val accountTemplate = seed["account"].asJsonObject
    private val optionsTemplate = seed["options"].asJsonArray
    private val codes = mutableMapOf<String, String>()
    private val sessions = mutableListOf<Session>()
    private var nextOrderId = 101

    /** Drivers by phone number, orders by id. */
    val drivers = linkedMapOf<String, Driver>()
    val rides = linkedMapOf<Int, Ride>()

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", httpPort), 0).apply { createContext("/", ::handle) }
    private val channel = DriverChannel(wsPort, this)
    val httpPort get() = http.address.port
    val wsPort get() = channel.port
    val baseUrl get() = "http://127.0.0.1:$httpPort/api/"
    val socketUrl get() = "ws://127.0.0.1:$wsPort"

    init {
        seed["orders"].asJsonArray.forEach { addOrder(it.asJsonObject) }
    }

    fun start() = apply {
        http.start()
        channel.startAndWait()
    }

    fun stop() {
        channel.stop(1000)
        http.stop(0)
    }

    /** The SMS code last sent to this phone and not used yet. */
    @Synchronized
    fun smsCode(phone: String) = codes[phone]

    /** Makes an access or refresh token expire now. */
    @Synchronized
    fun expire(token: String) = sessions.forEach {
        if (it.access == token) it.accessUntil = 0
        if (it.refresh == token) it.refreshUntil = 0
    }

    fun driverById(id: Int) = synchronized(this) { drivers.values.find { it.account["id"].asInt == id } }

    /** The operator's new order: stored as open and pushed to every connected driver. */
    @Synchronized
    fun addOrder(fields: JsonObject): JsonObject {
        val order = obj("comment" to "", "client_firstname" to "", "tariff_id" to tariff["id"], "plan" to tariff)
        fields.entrySet().forEach { (key, value) -> order.add(key, value) }
        order.addProperty("id", nextOrderId++)
        order.addProperty("created_time", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale("RU")).format(Date()))
        rides[order["id"].asInt] = Ride(order)
        channel.connections.forEach { conn ->
            conn.getAttachment<Driver>()?.let { conn.send(gson.toJson(obj("type" to "new_order", "payload" to orderFor(it, order)))) }
        }
        println("Order ${order["id"]} added: ${order["address"]?.asString}")
        return order
    }

    @Synchronized
    fun onDriverMessage(driver: Driver, message: String) {
        val msg = JsonParser.parseString(message).asJsonObject
        when (msg["type"]?.asString) {
            "ping" -> driver.lastSeen = System.currentTimeMillis()
            "tracks" -> msg["payload"].asJsonArray.lastOrNull()?.let {
                driver.position = it.asJsonObject
                driver.lastSeen = System.currentTimeMillis()
            }
        }
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val text = exchange.requestBody.reader().readText()
            synchronized(this) {
                route(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"),
                    if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            400 to obj("detail" to "Bad request: $e")
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, authorization: String?, body: JsonObject): Pair<Int, JsonObject> {
        when ("$method $path") {
            "POST /operator/orders" -> return 201 to addOrder(body)
            "GET /operator/orders" -> return 200 to list(rides.values.map {
                obj("order" to it.order, "driver_id" to it.driver?.account?.get("id"), "actions" to it.actions, "finish" to it.finish, "track_points" to it.track.size())
            })
            "GET /operator/drivers" -> return 200 to list(drivers.values.map { d ->
                obj("account" to d.account, "online" to channel.connections.any { it.getAttachment<Driver>() === d }, "position" to d.position, "last_seen" to d.lastSeen)
            })
            "POST /api/v1/auth/reg/" -> return register(body["phone_number"].asString, body["hash_code"]?.asString)
            "POST /api/v1/auth/sign-in/" -> {
                val phone = body["username"].asString
                if (codes[phone] == null || codes[phone] != body["password"]?.asString) return 400 to obj("error" to "invalid_grant", "detail" to "Wrong phone number or SMS code")
                codes.remove(phone)
                return 200 to newSession(phone)
            }
            // A refused refresh answers 400 (OAuth invalid_grant), or refusedRefreshStatus (some token servers answer 401).
            "POST /api/v1/auth/refresh-token/" -> {
                val now = System.currentTimeMillis()
                val session = sessions.find { it.refresh == body["refresh_token"]?.asString && now < it.refreshUntil }
                    ?: return refusedRefreshStatus to obj("error" to "invalid_grant", "detail" to "Refresh token is invalid or expired")
                sessions.remove(session)
                return 200 to newSession(session.phone)
            }
        }
        val token = authorization?.removePrefix("Bearer ")
        val me = sessions.find { it.access == token && System.currentTimeMillis() < it.accessUntil }?.let { drivers[it.phone] }
            ?: return 401 to obj("detail" to "Authentication credentials were not provided or are invalid.")
        val id = Regex("/(\\d+)(?=/|$)").find(path)?.groupValues?.get(1)?.toInt()
        val ride = (id ?: body["order_id"]?.asInt)?.let { rides[it] }
        val notFound = 404 to obj("detail" to "Not found.")
        return when ("$method ${path.replace(Regex("/\\d+(?=/|$)"), "/{id}")}") {
            "GET /api/v2/account/info/" -> 200 to obj("item" to me.account)
            "GET /api/v2/account/payment/info/" -> 200 to obj("item" to payment)
            "GET /api/v2/setting/tariff/" -> 200 to obj("item" to tariff)
            "GET /api/v2/setting/options/" -> 200 to list(me.options.toList())
            "POST /api/v2/setting/options/" -> {
                body["options"].asJsonArray.map { it.asJsonObject }.forEach { change ->
                    me.options.map { it.asJsonObject }.find { it["id"] == change["id"] }?.add("has_option", change["has_option"])
                }
                200 to obj("detail" to "updated")
            }
            "POST /api/v2/account/status/" -> {
                me.account.add("active", body["active"])
                200 to obj("item" to me.account)
            }
            "GET /api/v2/order/list/" -> 200 to list(rides.values.filter { it.isOpen }.map { orderFor(me, it.order) })
            "GET /api/v2/order/my/list/" -> 200 to list(rides.values.filter { it.driver === me && it.finish != null }
                .map { historyItem(it) }.sortedByDescending { it["finish_date"]?.asString?.let(::parseDate) ?: 0L })
            "GET /api/v2/order/{id}/info/" -> ride?.let { 200 to obj("item" to orderFor(me, it.order)) } ?: notFound
            "POST /api/v2/order/accept/" -> when {
                ride == null -> notFound
                !ride.isOpen -> 200 to obj("success" to false, "description" to "The order has already been taken")
                else -> {
                    ride.driver = me
                    200 to obj("success" to true, "order" to ride.order)
                }
            }
            "POST /api/v2/order/cancel/" -> when {
                ride == null -> notFound
                ride.finish != null || ride.driver.let { it != null && it !== me } -> 200 to obj("success" to false, "description" to "The order is not yours to cancel")
                else -> {
                    ride.driver = null
                    200 to obj("success" to true, "order" to ride.order)
                }
            }
            "POST /api/v2/order/action/" -> {
                val type = body["action_type"].asString
                when {
                    ride == null -> notFound
                    ride.driver !== me || ride.finish != null && type != "finish" -> 200 to obj("success" to false, "description" to "The order is not in your work")
                    else -> {
                        ride.actions.add(body)
                        when (type) {
                            "finish" -> ride.finish = body
                            "cancel", "did_not_come" -> ride.driver = null
                        }
                        200 to obj("success" to true, "order" to ride.order)
                    }
                }
            }
            "POST /api/v1/order/{id}/track/" -> ride?.let {
                it.track = body["payload"].asJsonArray
                200 to obj("success" to true)
            } ?: notFound
            "GET /api/v1/order/{id}/track" -> ride?.let { 200 to list(it.track.toList()) } ?: notFound
            else -> notFound
        }
    }

    private fun register(phone: String, hashCode: String?): Pair<Int, JsonObject> {
        drivers.getOrPut(phone) {
            Driver(accountTemplate.deepCopy().apply {
                addProperty("id", accountTemplate["id"].asInt + drivers.size)
                addProperty("phone_number", phone)
            }, optionsTemplate.deepCopy())
        }
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[phone] = code
        println("SMS (no SMS gateway here, printed instead) to $phone: <#> Your code: $code ${hashCode ?: ""}")
        return 200 to obj("detail" to "SMS code sent")
    }

    private fun newSession(phone: String): JsonObject {
        val now = System.currentTimeMillis()
        val session = Session(phone, token(), token(), now + accessTokenSeconds * 1000, now + refreshTokenSeconds * 1000)
        sessions.add(session)
        return obj("access_token" to session.access, "refresh_token" to session.refresh, "token_type" to "Bearer", "expires_in" to accessTokenSeconds)
    }

    private fun token() = ByteArray(20).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** The order as this driver sees it: with the distance in metres from the driver's last position to the pickup. */
    private fun orderFor(driver: Driver, order: JsonObject): JsonObject {
        val from = driver.position ?: return order
        val to = order["pickup_location"]?.asJsonObject ?: return order
        val (lat1, lon1, lat2, lon2) = listOf(from["lat"], from["lon"], to["lat"], to["lon"]).map { Math.toRadians(it.asDouble) }
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lon2 - lon1) / 2).pow(2)
        return order.deepCopy().apply { addProperty("distance", (2 * 6_371_000 * asin(sqrt(h))).toLong()) }
    }

    private fun historyItem(ride: Ride): JsonObject {
        val order = ride.order
        val finish = ride.finish!!
        val waitings = finish["actions"]?.asJsonObject?.get("waitings")?.asJsonArray ?: JsonArray()
        fun date(action: JsonElement?) = action?.asJsonObject?.get("date")?.asString
        fun seconds(from: String?, to: String?) = if (from == null || to == null) 0L else (parseDate(to) - parseDate(from)) / 1000
        return obj(
            "id" to order["id"], "client_firstname" to order["client_firstname"], "client_phone_number" to order["client_phone_number"],
            "created_date" to order["created_time"], "finish_date" to date(finish["finish"]), "pickup_address" to order["address"],
            "pickup_location" to order["pickup_location"], "tariff_id" to order["tariff_id"], "plan" to order["plan"],
            "total_price" to finish["finish"].asJsonObject["total_price"], "total_distance" to finish["finish"].asJsonObject["total_distance"],
            "wait_time" to seconds(date(finish["arrived"]), date(finish["start_driving"])),
            "wait_tracking_time" to waitings.sumOf { seconds(it.asJsonObject["start_date"].asString, it.asJsonObject["end_date"].asString) },
            "waitings" to waitings
        )
    }

    /** The app's date format (models/Constants.kt defaultDateFormatter). */
    private fun parseDate(text: String) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale("ru")).parse(text).time

    private fun list(items: List<JsonElement>) = obj("items" to items, "meta" to obj("count" to items.size, "per_page" to items.size, "page_num" to 1))

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        fields.forEach { (key, value) -> if (value != null) add(key, gson.toJsonTree(value)) }
    }
}

/** Ports from the arguments or the system properties taxiserver.httpPort / taxiserver.wsPort; operator commands on stdin. */
fun main(args: Array<String>) {
    val server = TaxiServer(
        args.getOrNull(0)?.toInt() ?: Integer.getInteger("taxiserver.httpPort", 8080),
        args.getOrNull(1)?.toInt() ?: Integer.getInteger("taxiserver.wsPort", 8081)
    ).start()
    println("Taxi server stand-in: REST ${server.baseUrl}, WebSocket ${server.socketUrl}/v1/drivers/{accountId}/orders")
    println("Commands: order <address>[; <client name>[; <client phone>]] | orders | drivers | quit")
    for (line in generateSequence(::readLine)) {
        val words = line.trim().split(" ", limit = 2)
        when (words[0]) {
            "order" -> {
                val (address, client, phone) = (words.getOrElse(1) { "" }.split(";").map { it.trim() } + listOf("", "", "")).take(3)
                server.addOrder(JsonObject().apply {
                    addProperty("address", address)
                    addProperty("client_firstname", client)
                    if (phone.isNotEmpty()) addProperty("client_phone_number", phone)
                })
            }
            "orders" -> synchronized(server) {
                server.rides.values.forEach { println("${it.order["id"]} ${it.order["address"]?.asString} driver=${it.driver?.account?.get("id")} finished=${it.finish != null} actions=${it.actions.size()}") }
            }
            "drivers" -> synchronized(server) {
                server.drivers.values.forEach { println("${it.account["id"]} ${it.account["phone_number"].asString} active=${it.account["active"]} position=${it.position}") }
            }
            "quit" -> return server.stop()
            "" -> Unit
            else -> println("Unknown command: $line")
        }
    }
}
