package uz.chinoz.taxi.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.ceil

/**
 * Rounds a fare up to a whole 100 sum: 12 301 gives 12 400, 12 300 stays.
 */
fun getAmountForTaxi(price: Long): Long = ceil(price / 100.0).toLong() * 100

@JvmName("amountForTaxi")
fun Long.getAmountForTaxi(): Long = getAmountForTaxi(this)

/**
 * Groups the digits by three with spaces: 12500 gives "12 500".
 */
fun getAmountStyle(amount: Long): String =
    DecimalFormat("#,###", DecimalFormatSymbols().apply { groupingSeparator = ' ' }).format(amount)

@JvmName("amountStyle")
fun Long.getAmountStyle(): String = getAmountStyle(this)
