/*
 * Converts between time units by chaining: one hour is 60 × 60 × 1000 = 3 600 000 ms.
 */
package uz.chinoz.taxi.extensions

fun getHoursInMilliSeconds(hours: Long): Long = hours * getMinutesInMilliSeconds(60)

fun getMinutesInMilliSeconds(minutes: Long): Long = minutes * getSecondsInMilliSeconds(60)

fun getSecondsInMilliSeconds(seconds: Long): Long = seconds * 1000

/**
 * Divides as Double, so 5 400 000 ms gives 1.5 hours, not 1.
 */
fun getMillisecondsToHours(milliseconds: Long): Double = milliseconds / getHoursInMilliSeconds(1).toDouble()

fun Long.getMillisecondsToMinutes(): Double = this / getMinutesInMilliSeconds(1).toDouble()

@get:JvmName("millisecondsToHours")
val Long.millisecondsToHours: Double get() = getMillisecondsToHours(this)
