/*
 * Runs the driver's screen for the order held in OrderDatabase as it moves from heading to the
 * pickup, to arrived, driving and waiting. Button taps in onClick write timestamps and the new
 * state to OrderDatabase and then call updateState. updateState switches between the
 * before-arrival and after-arrival view groups, starts a one-second timer and, once driving, GPS
 * updates. Every timer tick and every GPS fix while driving run updateState again, which
 * recomputes the clock, waiting time, distance, price and speed from the stored data. Server calls
 * go through CurrentOrderPresenter, whose callbacks show or close a progress dialog and then close
 * this screen or open the finish screen.
 */
package uz.chinoz.taxi.ui.order.current

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.R
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.databinding.ActivityCurrentOrderBinding
import uz.chinoz.taxi.extensions.getAmountForTaxi
import uz.chinoz.taxi.extensions.getAmountStyle
import uz.chinoz.taxi.extensions.getHoursInMilliSeconds
import uz.chinoz.taxi.extensions.getMillisecondsToHours
import uz.chinoz.taxi.extensions.getMinutesInMilliSeconds
import uz.chinoz.taxi.extensions.getSecondsInMilliSeconds
import uz.chinoz.taxi.extensions.openOrderFinishActivity
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.models.order.Waiting
import uz.chinoz.taxi.ui.base.TaxiBaseActivity
import uz.chinoz.taxi.util.OrderUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * The activity is its own LocationListener, so the same instance is passed to both
 * requestLocationUpdates and removeUpdates.
 */
class CurrentOrderActivity :
    TaxiBaseActivity<ActivityCurrentOrderBinding>(),
    CurrentOrderView,
    LocationListener {

    /**
     * Moxy fills this field through the presenter binder in
     * CurrentOrderActivity$$PresentersBinder.
     */
    @InjectPresenter
    lateinit var presenter: CurrentOrderPresenter

    /**
     * Assigned from OrderDatabase.currentOrder in setupViews; the click handlers and the price
     * calculation read its tariff and client fields.
     */
    lateinit var order: Order

    override fun bindBinding(): ActivityCurrentOrderBinding =
        ActivityCurrentOrderBinding.inflate(layoutInflater)

    override fun setupToolbar() {

    }

    override fun setupViews() {

        // Keeps the display on while this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // With no current order the activity finishes and the rest of the setup is skipped;
        // otherwise the presenter's requests use this order's id.
        order = OrderDatabase.currentOrder ?: return finish()
        presenter.orderId = order.id

        // Must be set before startLocationListen runs; while it is null, the safe calls there and
        // in stopLocationListen do nothing.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager


        binding.beforeArriveViews.optionsLinearLayout.isVisible = order.hasOptions
        binding.beforeArriveViews.optionsTextView.text = order.optionsString
        binding.beforeArriveViews.addressTextView.text = order.sourceAddress
        binding.beforeArriveViews.clientNameTextView.text = order.clientFirstName
        binding.beforeArriveViews.phoneTextView.text = order.clientPhonenumber
        order.tariff?.let { binding.beforeArriveViews.tariffTextView.text = it.name }

        // Every listener here is the activity itself; onClick tells the views apart by reference.
        binding.beforeArriveViews.phoneNumberLinearLayout.setOnClickListener(this)

        binding.beforeArriveViews.arrivedButton.setOnClickListener(this)
        binding.beforeArriveViews.startButton.setOnClickListener(this)
        binding.beforeArriveViews.navigationButton.setOnClickListener(this)

        binding.afterArriveViews.finishButton.setOnClickListener(this)
        binding.afterArriveViews.waitingStartButton.setOnClickListener(this)
        binding.afterArriveViews.waitingStopButton.setOnClickListener(this)
        binding.afterArriveViews.startButton.setOnClickListener(this)
        binding.beforeArriveViews.cancelBeforeArriveButton.setOnClickListener(this)
        binding.afterArriveViews.cancelAfterArriveButton.setOnClickListener(this)

        // The result comes back through onSuccessOrder, onLoadingOrder or onErrorOrder.
        presenter.getOrder()
    }

    /**
     * Local state is written and the screen redrawn before each presenter request, so the view
     * changes right away; the error callbacks only close the dialog.
     */
    override fun onClick(v: View) {

        if (v == binding.beforeArriveViews.arrivedButton) {

            // Calendar.getInstance().time.time is epoch milliseconds, the same clock as the
            // Date().time values used elsewhere.
            OrderDatabase.currentOrderArrivedDate = Calendar.getInstance().time.time
            OrderDatabase.currentOrderState = OrderState.ARRIVED
            updateState()
            presenter.sendArrived()


        } else if (v == binding.afterArriveViews.startButton) {

            OrderDatabase.currentOrderStartDrivingDate = Calendar.getInstance().time.time
            OrderDatabase.currentOrderState = OrderState.DRIVING
            updateState()
            presenter.sendStartDriving()

        } else if (v == binding.afterArriveViews.finishButton) {

            // Without a tariff nothing is sent; the price is computed from the stored data at the
            // moment of the tap.
            val amount =
                order.tariff?.calculateCurrentOrderTotalPrice(order, true) ?: return

            val distance = OrderUtil.calculateCurrenOrderTotalDistance()

            // The distance is truncated to whole units, e.g. 1234.9 becomes 1234.
            presenter.sendFinish(amount, distance.toInt())

        } else if (v == binding.beforeArriveViews.navigationButton) {

            openYandexNavigator()

        } else if (v == binding.beforeArriveViews.phoneNumberLinearLayout) {

            // With no client number the tap does nothing; ACTION_DIAL only fills in the dialer and
            // does not place the call.
            val phonenumber = order.clientPhonenumber ?: return

            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phonenumber")
            startActivity(intent)

        } else if (v == binding.afterArriveViews.waitingStartButton) {

            // Only the start is recorded here; the finished period is saved when the stop button
            // is pressed.
            OrderDatabase.currentOrderWaitingStartDate = Calendar.getInstance().time.time
            OrderDatabase.currentOrderState = OrderState.WAITING_STARTED
            updateState()

        } else if (v == binding.afterArriveViews.waitingStopButton) {

            // If no start time is stored, the period runs from now to now and adds zero waiting
            // time; the state then goes back to DRIVING.
            OrderDatabase.addCurrentOrderWaiting(
                Waiting(
                    OrderDatabase.currentOrderWaitingStartDate ?: Date().time,
                    Date().time
                )
            )
            OrderDatabase.currentOrderState = OrderState.DRIVING
            updateState()

        } else if (v == binding.beforeArriveViews.cancelBeforeArriveButton) {

            presenter.sendCancelBeforeArrived()

        } else if (v == binding.afterArriveViews.cancelAfterArriveButton) {

            presenter.sendCancelAfterArrived()

        }
    }

    /**
     * Builds a route to the pickup point; if either coordinate is missing, it returns silently.
     */
    fun openYandexNavigator() {

        val latitude = order.pickupLocation?.latitude ?: return
        val longitude = order.pickupLocation?.longitude ?: return

        val navIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("yandexnavi://build_route_on_map?lat_to=${latitude}&lon_to=${longitude}")
        )
        navIntent.setPackage("ru.yandex.yandexnavi")

        // Because setPackage limits the query to one package, an empty list means no activity in
        // that package can open the route link, so the store page is opened instead.
        val resolveInfos = packageManager.queryIntentActivities(navIntent, 0)
        if (resolveInfos.size > 0) {
            startActivity(navIntent)
        } else {
            val goMarket = Intent(Intent.ACTION_VIEW)
            goMarket.data = Uri.parse("market://details?id=ru.yandex.yandexnavi")
            startActivity(goMarket)
        }
    }

    /**
     * Redraws on return so the timers and price reflect the time spent away from the screen.
     */
    override fun onResume() {
        super.onResume()
        updateState()
    }

    /**
     * Stops GPS callbacks and timer ticks so neither keeps calling into the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLocationListen()
        stopTimer()
    }

    var timer: Timer? = null
    /**
     * Guards against starting a second Timer; stopTimer does not reset it, so a cancelled timer is
     * not restarted by this instance.
     */
    var isTimerNotStarted = true

    /**
     * The task runs on the Timer's background thread, first at once (Date() is now) and then every
     * 1000 ms. calculateDrivingTime posts its own view update, and updateState is posted to the
     * main looper because it touches views.
     */
    fun startTimer() {

        isTimerNotStarted = false
        val task = object : TimerTask() {
            override fun run() {
                calculateDrivingTime()
                Handler(Looper.getMainLooper()).post {
                    updateState()
                }
            }
        }
        timer = Timer()
        timer!!.schedule(task, Date(), 1000L)
    }

    fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Shows the time since driving started as hh:mm:ss and leaves the label unchanged before
     * driving has begun. Whole hours come first, the remainder gives whole minutes, then seconds.
     * A part below 10 gets a leading zero, so 1, 2 and 5 show as 01:02:05, and hours above 99
     * print in full.
     */
    fun calculateDrivingTime() {

        val startDate = OrderDatabase.currentOrderStartDrivingDate ?: return

        val calendar = Calendar.getInstance()
        val now = calendar.time.time
        // Measured from the start of driving, so waiting periods on the way are included in this
        // clock.
        var mills = now - startDate
        val hours: Long = mills / getHoursInMilliSeconds(1)
        mills -= getHoursInMilliSeconds(hours)
        val minutes = mills / getMinutesInMilliSeconds(1)
        mills -= getMinutesInMilliSeconds(minutes)
        val seconds = mills / getSecondsInMilliSeconds(1)

        val hoursStr = if (hours > 9) hours.toString() else "0$hours"
        val minutesStr = if (minutes > 9) minutes.toString() else "0$minutes"
        val secondsStr = if (seconds > 9) seconds.toString() else "0$seconds"

        Handler(Looper.getMainLooper()).post {
            binding.afterArriveViews.timeTextView.text =
                "$hoursStr:$minutesStr:$secondsStr"
        }
    }

    /**
     * Adds up the closed waiting periods plus the open one. For example, closed periods of 60 000
     * and 30 000 ms with the current one started 15 000 ms ago give 105 000 ms before formatting.
     */
    private fun calculateWaitingOnWayTime() {

        val waitings = OrderDatabase.currentOrderWaitingsList

        var waitingSum = 0L

        for (index in 0 until waitings.size) {
            val waiting = waitings[index]
            val startTime = waiting.startDateTime
            val endTime = waiting.endDateTime
            val waitingMills = endTime - startTime
            waitingSum += waitingMills
        }

        // With no open waiting start, the label keeps its old text even when closed periods exist.
        val startDate = OrderDatabase.currentOrderWaitingStartDate ?: return

        val calendar = Calendar.getInstance()
        val now = calendar.time.time
        var mills = now - startDate + waitingSum
        val hours: Long = mills / getHoursInMilliSeconds(1)
        mills -= getHoursInMilliSeconds(hours)
        val minutes = mills / getMinutesInMilliSeconds(1)
        mills -= getMinutesInMilliSeconds(minutes)
        val seconds = mills / getSecondsInMilliSeconds(1)

        val hoursStr = if (hours > 9) hours.toString() else "0$hours"
        val minutesStr = if (minutes > 9) minutes.toString() else "0$minutes"
        val secondsStr = if (seconds > 9) seconds.toString() else "0$seconds"

        Handler(Looper.getMainLooper()).post {
            binding.afterArriveViews.waitingTimeTextView.text =
                "$hoursStr:$minutesStr:$secondsStr"
        }
    }

    /**
     * Shows the time since arrival in the same label as the waiting-on-the-way time; updateState
     * decides which of the two is called for the current state.
     */
    private fun calculateWaitingOnArrivedTime() {

        val startDate = OrderDatabase.currentOrderArrivedDate ?: return

        val calendar = Calendar.getInstance()
        val now = calendar.time.time
        var mills = now - startDate
        val hours: Long = mills / getHoursInMilliSeconds(1)
        mills -= getHoursInMilliSeconds(hours)
        val minutes = mills / getMinutesInMilliSeconds(1)
        mills -= getMinutesInMilliSeconds(minutes)
        val seconds = mills / getSecondsInMilliSeconds(1)

        val hoursStr = if (hours > 9) hours.toString() else "0$hours"
        val minutesStr = if (minutes > 9) minutes.toString() else "0$minutes"
        val secondsStr = if (seconds > 9) seconds.toString() else "0$seconds"

        Handler(Looper.getMainLooper()).post {
            binding.afterArriveViews.waitingTimeTextView.text =
                "$hoursStr:$minutesStr:$secondsStr"
        }
    }

    var locationManager: LocationManager? = null
    /**
     * Never reset by stopLocationListen, so updates are requested at most once per activity
     * instance.
     */
    var locationListenerStarted = false

    fun startLocationListen() {
        locationListenerStarted = true
        // GPS fixes are requested at most every 500 ms with no minimum distance. They are
        // delivered on the calling thread's looper, which is the main thread since updateState
        // calls this.
        locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0f, this)
    }

    fun stopLocationListen() {
        locationManager?.removeUpdates(this)
    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    /**
     * Fixes are stored only while DRIVING, so any fix received in the WAITING_STARTED state is
     * dropped. The first fix is always kept, and later ones are kept only if the speed implied
     * from the last stored point is at most 250.
     */
    override fun onLocationChanged(location: Location) {

        val state = OrderDatabase.currentOrderState

        if (state != OrderState.DRIVING) return

        val locations = OrderDatabase.currentOrderLocationList
        if (locations.isNotEmpty()) {
            val result = FloatArray(10)
            val lastLoc = locations[locations.size - 1]
            Location.distanceBetween(
                lastLoc.latitude,
                lastLoc.longitude,
                location.latitude,
                location.longitude,
                result
            )
            // Kilometres divided by hours gives km/h; for example, 0.5 km over 1/720 h gives 360,
            // and that fix is discarded as a jump. If no time has passed, a nonzero distance gives
            // Infinity, which toInt makes Int.MAX_VALUE, so the fix is dropped; a zero distance
            // gives NaN, which becomes 0, so the fix is kept.
            val distance = result[0] / 1000.0
            // Stored points carry the device's clock, so the time since the last one is read from
            // it too, not from the fix's own (satellite) time.
            val hours =
                getMillisecondsToHours(abs(lastLoc.time - Date().time))
            val speedKmPH = (distance / hours).toInt()
            if (speedKmPH <= 250)
                OrderDatabase.addCurrentOrderLocation(
                    CustomLocation(
                        location.latitude,
                        location.longitude,
                        Date().time
                    )
                )
        } else {
            OrderDatabase.addCurrentOrderLocation(
                CustomLocation(
                    location.latitude,
                    location.longitude,
                    Date().time
                )
            )
        }

        // Runs after every fix received while driving, whether or not the fix was stored.
        updateState()
    }

    /**
     * Called on the main thread from clicks, onResume, timer ticks and GPS fixes. A null state is
     * shown like the trip to the pickup. States not listed in the when only switch the view
     * groups.
     */
    fun updateState() {
        val state = OrderDatabase.currentOrderState

        if (state == null) {
            binding.afterArriveViews.root.isVisible = false
            binding.beforeArriveViews.root.isVisible = true
            return
        }

        if (state == OrderState.GOING_TO_SOURCE_ADDRESS) {

            binding.afterArriveViews.root.isVisible = false
            binding.beforeArriveViews.root.isVisible = true

        } else {
            binding.afterArriveViews.root.isVisible = true
            binding.beforeArriveViews.root.isVisible = false
        }

        when (state) {
            OrderState.ARRIVED -> {
                binding.afterArriveViews.finishButton.isGone = true
                binding.afterArriveViews.startButton.isVisible = true

                binding.afterArriveViews.waitingStartButton.isGone = true
                binding.afterArriveViews.waitingStopButton.isGone = true

                binding.afterArriveViews.distanceTextView.isGone = true
                binding.afterArriveViews.waitingTimeTextView.isVisible = true

                binding.afterArriveViews.cancelAfterArriveButton.isVisible = true

                // Starting the timer here makes later ticks call updateState again every second.
                if (isTimerNotStarted) startTimer()
                calculateDistanceAndTotalPrice()
                calculateWaitingOnArrivedTime()
            }

            OrderState.DRIVING -> {
                binding.afterArriveViews.finishButton.isVisible = true
                binding.afterArriveViews.startButton.isGone = true

                binding.afterArriveViews.distanceTextView.isVisible = true
                binding.afterArriveViews.waitingTimeTextView.isGone = true

                binding.afterArriveViews.cancelAfterArriveButton.isGone = true

                binding.afterArriveViews.waitingStartButton.isVisible = true
                binding.afterArriveViews.waitingStopButton.isGone = true

                // Location updates start only once driving begins; they keep arriving while
                // waiting, but onLocationChanged ignores them then.
                if (!locationListenerStarted) startLocationListen()
                if (isTimerNotStarted) startTimer()
                calculateDistanceAndTotalPrice()
                calculateSpeed()
            }

            OrderState.WAITING_STARTED -> {
                if (isTimerNotStarted) startTimer()
                calculateWaitingOnWayTime()
                calculateDistanceAndTotalPrice()

                binding.afterArriveViews.finishButton.isVisible = true
                binding.afterArriveViews.startButton.isGone = true

                binding.afterArriveViews.cancelAfterArriveButton.isGone = true
                binding.afterArriveViews.distanceTextView.isGone = true
                binding.afterArriveViews.waitingTimeTextView.isVisible = true

                binding.afterArriveViews.waitingStartButton.isGone = true
                binding.afterArriveViews.waitingStopButton.isVisible = true
            }

            else -> {
            }
        }
    }

    /**
     * Without a tariff neither label is updated. The distance is taken as metres, so 1234.0 shows
     * as 1.23 km; String.format uses the default locale, which picks the decimal separator.
     */
    private fun calculateDistanceAndTotalPrice() {

        val amount =
            order.tariff?.calculateCurrentOrderTotalPrice(order, true) ?: return

        val distance = OrderUtil.calculateCurrenOrderTotalDistance()

        // Posted so the view writes happen on the main thread whichever thread calls this.
        Handler(Looper.getMainLooper()).post {
            binding.afterArriveViews.priceTextView.text =
                amount.getAmountForTaxi().getAmountStyle()

            binding.afterArriveViews.distanceTextView.text =
                String.format("%.2f km", distance / 1000)
        }
    }

    /**
     * Speed is worked out from the two newest stored points, as their distance over the gap
     * between their stored times. With fewer than two points, the label keeps its text.
     */
    fun calculateSpeed() {

        val locations = OrderDatabase.currentOrderLocationList
        if (locations.size >= 2) {
            val result = FloatArray(10)
            val loc1 = locations[locations.size - 1]
            val loc2 = locations[locations.size - 2]
            Location.distanceBetween(
                loc1.latitude,
                loc1.longitude,
                loc2.latitude,
                loc2.longitude,
                result
            )
            val distance = result[0] / 1000.0
            val hours = getMillisecondsToHours(abs(loc1.time - loc2.time))
            val speed = distance / hours

            Handler(Looper.getMainLooper()).post {
                binding.afterArriveViews.speedTextView.text =
                    String.format("%d km/h", speed.toInt())
            }
        }
    }

    /**
     * Shows the planned distance rounded down to two decimals, e.g. 1239 gives 1.239, which shows
     * as 1.23. A null distance leaves the label unchanged. The parameter shadows the order field,
     * and the field is not replaced.
     */
    override fun onSuccessOrder(order: Order) {
        val distanceMeter = order.distance
        if (distanceMeter != null) {
            val distance =
                BigDecimal.valueOf(distanceMeter / 1000.0)
                    .setScale(2, RoundingMode.DOWN).toString()
            binding.beforeArriveViews.distanceTextView.text =
                String.format(
                    getString(R.string.template_km),
                    distance
                )
        }
    }

    override fun onLoadingOrder() {

    }

    override fun onErrorOrder() {

    }

    /**
     * Each request follows the same pattern: loading shows the dialog, an error closes it at once,
     * and success closes it after 500 ms.
     */
    override fun onLoadingArrivedSend() {
        showProgressDialog()
    }

    override fun onErrorArrivedSend() {
        cancelProgressDialog()
    }

    override fun onSuccessArrivedSend() {
        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
        }, 500)
    }

    override fun onLoadingCancelBeforeArrived() {
        showProgressDialog()
    }

    override fun onErrorCancelBeforeArrived() {
        cancelProgressDialog()
    }

    /**
     * A confirmed cancellation closes the screen after the same 500 ms delay.
     */
    override fun onSuccessCancelBeforeArrived() {
        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
            finish()
        }, 500)
    }


    override fun onLoadingCancelAfterArrived() {
        showProgressDialog()
    }

    override fun onErrorCancelAfterArrived() {
        cancelProgressDialog()
    }

    override fun onSuccessCancelAfterArrived() {
        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
            finish()
        }, 500)
    }

    override fun onLoadingStartDrivingSend() {
        showProgressDialog()
    }

    override fun onErrorStartDrivingSend() {
        cancelProgressDialog()
    }

    override fun onSuccessStartDrivingSend() {

        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
        }, 500)
    }

    override fun onLoadingFinish() {
        showProgressDialog()
    }

    /**
     * A failed finish is handled like a successful one: GPS stops and the finish screen opens with
     * the data the presenter passed in.
     */
    override fun onErrorFinish(orderFinishData: OrderFinishData) {
        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
            stopLocationListen()
            openOrderFinishActivity(orderFinishData)
        }, 500)
    }

    override fun onSuccessFinish(orderFinishData: OrderFinishData) {

        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
            stopLocationListen()
            openOrderFinishActivity(orderFinishData)
        }, 500)
    }
}
