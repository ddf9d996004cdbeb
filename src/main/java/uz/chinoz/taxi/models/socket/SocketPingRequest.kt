/*
 * Socket message of type ping whose payload is an empty list.
 */
package uz.chinoz.taxi.models.socket

class SocketPingRequest : BaseSocketModel<List<String>>() {

    var type: String = "ping"

    init {
        payload = emptyList()
    }

}
