/*
 * A started Android service that keeps the driver's position flowing to the backend and into the
 * current order's route. onCreate registers this object for location callbacks from the location
 * library, configures and starts that library's service if it is not already running, opens the
 * socket and starts a repeating timer. locationChanged runs on each fix: it saves the fix in
 * lastLocation and, while an order is being driven, appends filtered points to OrderDatabase. The
 * timer thread reads lastLocation to report the position over SocketService when there is no
 * current order, and also checks GPS, pings and reconnects. onStartCommand promotes the service to
 * the foreground, and onDestroy undoes what onCreate set up.
 */
package uz.chinoz.taxi.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlin.math.abs
import mad.location.manager.lib.Commons.Utils
import mad.location.manager.lib.Interfaces.LocationServiceInterface
import mad.location.manager.lib.Services.ServicesHelper
import mad.location.manager.lib.Services.Settings
import uz.chinoz.taxi.R
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.extensions.millisecondsToHours
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.socket.SocketService
import uz.chinoz.taxi.ui.location.NoLocationPermissionActivity
import uz.chinoz.taxi.ui.main_tab.MainTabActivity

class TrackService : Service(), LocationServiceInterface {
    private val CHANNEL_ID = "ForegroundServiceChannel"
    var locationManager: LocationManager? = null
    var locationTimer: Timer? = null
    /**
     * Written by locationChanged and read by the timer thread; it stays null until the first fix
     * arrives, and until then no location is sent.
     */
    var lastLocation: Location? = null

    override fun onCreate() {
        super.onCreate()

        val locationProvider = Settings.LocationProvider.GPS

        // Without this registration locationChanged would never be called; onDestroy removes it
        // again.
        ServicesHelper.addLocationServiceInterface(this)

        ServicesHelper.getLocationService(this) { service ->

            if (!service.IsRunning()) {
                // The library service is stopped, given new Settings and then started, in that
                // order, only when it is not already running, so a second onCreate does not
                // restart a running tracker.
                service.stop()

                service.reset(
                    Settings(
                        Utils.ACCELEROMETER_DEFAULT_DEVIATION,
                        30,
                        3000,
                        500,
                        8,
                        3,
                        10.0,
                        // Library log output is ignored
                        { _, _ -> },
                        true,
                        false,
                        true,
                        1.0,
                        1.0,
                        locationProvider
                    )
                )

                service.start()
            }
        }

        // The first run happens at once, because the start time is Date(), and then every 50000
        // ms, that is every 50 seconds.
        val interval = 50000L

        locationTimer = Timer()

        locationTimer?.schedule(object : TimerTask() {
            override fun run() {
                // This is checked on every tick, so while GPS stays off the activity is launched
                // again every 50 seconds; FLAG_ACTIVITY_NEW_TASK is required because this is
                // started from a service context, not an activity.
                if (isGPSTurnedOff()) {
                    val intent = Intent(
                        applicationContext,
                        NoLocationPermissionActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    applicationContext.startActivity(intent)
                }

                // While an order is current, the location goes into the order's route through
                // locationChanged instead of being sent here.
                if (OrderDatabase.hasNotCurrentOrder) {
                    val location = lastLocation
                    if (location != null) {
                        SocketService.sendLocation(
                            CustomLocation(
                                location.latitude,
                                location.longitude,
                                System.currentTimeMillis()
                            )
                        )
                    }
                }

                // The foreground check runs on the main thread, and each ping then runs on its own
                // newly created single-thread executor.
                Handler(Looper.getMainLooper()).post {
                    if (isAppInForeground()) {
                        Executors.newSingleThreadExecutor().execute {
                            SocketService.sendPing()
                        }
                    }
                }

                // The client is recreated only if it is missing or closed, so this tick restores a
                // dropped socket at most 50 seconds after it closed.
                SocketService.connectIfDisconnected()
            }
        }, Date(), interval)

        startSockets()
    }

    fun startSockets() {
        val accountInfo = AuthDatabase.accountInfo
        if (accountInfo != null) {
            SocketService.initIfNot(accountInfo.id)
        }
    }

    fun stopSockets() {
        SocketService.disconnect()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        ServicesHelper.removeLocationServiceInterface(this)
        // The timer is cancelled before the socket is closed; a later tick would otherwise call
        // connectIfDisconnected and open a fresh client after disconnect.
        locationTimer?.cancel()
        stopSockets()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()
        println("START_COMMAND")
        // START_NOT_STICKY tells the system not to recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun showNotification() {
        createNotificationChannel()
        val notificationIntent = Intent(this, MainTabActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification: Notification =
                Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("Location Service")
                    .setContentText("Location")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(pendingIntent)
                    .build()

            // The notification and startForeground are used only on API 26 and above; on older
            // versions the service keeps running without being promoted to the foreground.
            startForeground(1, notification)

        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel =
                NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            // The channel is built with default importance, then silenced and lowered to
            // IMPORTANCE_LOW before it is registered.
            serviceChannel.setSound(null, null)
            serviceChannel.importance = NotificationManager.IMPORTANCE_LOW

            val manager: NotificationManager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun locationChanged(location: Location?) {
        if (location == null) return

        println("SERVICE_KALMAN_LOCATION-" + location.latitude + "," + location.longitude)
        lastLocation = location

        val order = OrderDatabase.currentOrder

        // Route points are collected only while a current order exists and its state is DRIVING.
        if (order != null && OrderDatabase.currentOrderState == OrderState.DRIVING) {
            addLocationToOrder(location)
        }
    }

    private fun addLocationToOrder(location: Location) {
        val locations = OrderDatabase.currentOrderLocationList
        var allowAddLocation = false

        // The first point of a route is accepted without any accuracy, distance or speed check.
        if (locations.isEmpty()) {
            allowAddLocation = true
        } else {
            // distanceBetween puts the distance in metres in results[0]; the extra slots can also
            // receive bearings.
            val results = FloatArray(10)
            // This local variable hides the lastLocation field; it is the last point stored for
            // the order, and its time was set from System.currentTimeMillis when it was added.
            val lastLocation = locations.last()

            Location.distanceBetween(
                lastLocation.latitude,
                lastLocation.longitude,
                location.latitude,
                location.longitude,
                results
            )

            val distance = results[0].toDouble()
            // The speed is in kilometres per hour if millisecondsToHours yields hours. For
            // example, 500 m after 60000 ms gives 0.5 km divided by 1/60 h, which is 30, truncated
            // by toInt.
            val speed = ((distance / 1000) / abs(System.currentTimeMillis() - lastLocation.time).millisecondsToHours).toInt()

            // Accept only accurate fixes that moved at least 10 m at a plausible speed (km/h)
            if ((location.hasAccuracy() && location.accuracy < 40) && distance >= 10 && speed <= 300) {
                allowAddLocation = true
            }
        }

        if (allowAddLocation) {
            OrderDatabase.addCurrentOrderLocation(
                CustomLocation(
                    location.latitude,
                    location.longitude,
                    System.currentTimeMillis()
                )
            )
        }
    }

    fun isGPSTurnedOff(): Boolean {
        val locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isAppInForeground(): Boolean {
        val activityManager = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as not in the foreground.
        val appProcesses = activityManager.runningAppProcesses ?: return false
        
        for (appProcess in appProcesses) {
            if (appProcess.processName == applicationContext.packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }
}
