/*
 * Pairs an order id with a list of CustomLocation points.
 */
package uz.chinoz.taxi.models.order

import java.io.Serializable
import uz.chinoz.taxi.models.CustomLocation

class OrderNotSendedLocations(
        val orderId: Int,
        val locationList: List<CustomLocation>
) : Serializable
