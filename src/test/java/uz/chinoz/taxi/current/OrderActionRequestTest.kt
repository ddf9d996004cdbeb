/*
 * Plain JUnit tests, with no Robolectric, of the JSON that Gson makes from OrderActionRequest: the
 * finish block appears only when both totals are given, and then both at the top level and under
 * "actions"; dates go through defaultDateFormatter; and a request built from queued
 * OrderFinishData carries its waitings.
 */
package uz.chinoz.taxi.current

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import uz.chinoz.taxi.models.defaultDateFormatter
import uz.chinoz.taxi.models.order.OrderActionRequest
import uz.chinoz.taxi.models.order.OrderActionRequest.ActionType
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.Waiting
import java.util.Date

class OrderActionRequestTest {

    /**
     * A fixed instant in milliseconds, so the formatted dates don't change between runs; only the
     * offsets added to it matter.
     */
    private val t = 1_785_000_000_000L

    private fun json(request: OrderActionRequest) = Gson().toJsonTree(request).asJsonObject

    @Test
    fun finishIsSentOnlyWithAllItsTotals() {
        // With the price given but no distance, neither finish block appears, yet the arrival date
        // is still sent.
        val partial = json(OrderActionRequest(9, ActionType.FINISH, t, t, finishDate = t + 60_000, totalPrice = 12_500))
        assertFalse(partial.has("finish") || partial["actions"].asJsonObject.has("finish"))
        assertEquals(defaultDateFormatter.format(Date(t)), partial["arrived"].asJsonObject["date"].asString)

        // With both totals given, the same finish block is written in two places, and the loop
        // below checks each.
        val full = json(OrderActionRequest(9, ActionType.FINISH, t, t, t + 60_000, 12_500, 3331))
        assertEquals("finish", full["action_type"].asString)
        for (finish in listOf(full["finish"], full["actions"].asJsonObject["finish"]).map { it.asJsonObject }) {
            assertEquals(listOf(12_500, 3331), listOf(finish["total_price"].asInt, finish["total_distance"].asInt))
            assertEquals(defaultDateFormatter.format(Date(t + 60_000)), finish["date"].asString)
        }
        // A cancel before arrival has no timestamps, so neither an arrival nor a start-driving
        // block is written.
        assertFalse(json(OrderActionRequest(9, ActionType.CANCEL_BEFORE_ARRIVED)).let { it.has("arrived") || it.has("start_driving") })
    }

    @Test
    fun queuedFinishDataIsResentWithItsWaitings() {
        val resent = json(OrderActionRequest(OrderFinishData(9, t, t + 60_000, t + 600_000, 9000, 2000, listOf(Waiting(t + 120_000, t + 180_000)))))
        assertEquals(listOf(9, 9000), listOf(resent["order_id"].asInt, resent["finish"].asJsonObject["total_price"].asInt))
        val waiting = resent["actions"].asJsonObject["waitings"].asJsonArray.single() as JsonObject
        assertEquals(listOf(t + 120_000, t + 180_000).map { defaultDateFormatter.format(Date(it)) }, listOf(waiting["start_date"].asString, waiting["end_date"].asString))
        // Null waitings are sent as an empty array, not left out.
        assertEquals(0, json(OrderActionRequest(OrderFinishData(9, t, t, t, 1, 1, null)))["actions"].asJsonObject["waitings"].asJsonArray.size())
    }
}
