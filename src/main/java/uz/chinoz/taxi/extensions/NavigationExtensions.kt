/*
 * Starts the app's screens and its tracking service from a Context or Activity. Entry screens such
 * as login, splash, main tab, no-location and no-connection launch through startAsNewTask, which
 * clears the current task. The rest are pushed on top of the caller, carrying their data as Intent
 * extras under keys the target activities define. Several functions exist both as plain functions
 * and as extensions, and the extension forms only forward to the plain ones.
 */
package uz.chinoz.taxi.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.service.TrackService
import uz.chinoz.taxi.ui.about.AboutActivity
import uz.chinoz.taxi.ui.auth.login.LoginActivity
import uz.chinoz.taxi.ui.auth.sms.SmsActivity
import uz.chinoz.taxi.ui.location.NoLocationPermissionActivity
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.myorder.MyOrderListActivity
import uz.chinoz.taxi.ui.no_connection.NoConnectionActivity
import uz.chinoz.taxi.ui.order.current.CurrentOrderActivity
import uz.chinoz.taxi.ui.order.finish.OrderFinishActivity
import uz.chinoz.taxi.ui.order.neww.NewOrderActivity
import uz.chinoz.taxi.ui.profile.advanced_settings.ProfileAdvancedSettingsActivity
import uz.chinoz.taxi.ui.splash.SplashActivity

/**
 * Starts the screen as the only one in a new task, so Back leaves the app instead of returning.
 */
private fun Context.startAsNewTask(activityClass: Class<out Activity>) =
    startActivity(Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

fun openLoginActivity(context: Context) = context.startAsNewTask(LoginActivity::class.java)

fun openSplashActivity(context: Context) = context.startAsNewTask(SplashActivity::class.java)

/**
 * Without JvmName, this and the plain openSplashActivity would both compile to a static
 * openSplashActivity(Context) and clash on the JVM. Java callers use openSplashActivityFrom
 * instead.
 */
@JvmName("openSplashActivityFrom")
fun Context.openSplashActivity() = openSplashActivity(this)

fun openMainTabActivity(context: Context) = context.startAsNewTask(MainTabActivity::class.java)

/**
 * Renamed for the same JVM signature clash as openSplashActivityFrom.
 */
@JvmName("openMainTabActivityFrom")
fun Context.openMainTabActivity() = openMainTabActivity(this)

fun openNoLocationPermissionActivity(context: Context) =
    context.startAsNewTask(NoLocationPermissionActivity::class.java)

fun Context.openNoConnectionActivity() = startAsNewTask(NoConnectionActivity::class.java)

/**
 * Pushed over the caller without task flags, so Back returns to it. code may be null and is put
 * under the password key as it is.
 */
fun openSmsActivity(activity: Activity, phoneNumber: String, code: String?) =
    activity.startActivity(Intent(activity, SmsActivity::class.java)
        .putExtra(SmsActivity.KEY_BUNDLE_PHONE_NUMBER, phoneNumber)
        .putExtra(SmsActivity.KEY_BUNDLE_PASSWORD, code))

fun Activity.openMyOrderListActivity() = startActivity(Intent(this, MyOrderListActivity::class.java))

fun Activity.openAboutActivity() = startActivity(Intent(this, AboutActivity::class.java))

fun Activity.openProfileAdvancedSettingsActivity() =
    startActivity(Intent(this, ProfileAdvancedSettingsActivity::class.java))

fun Activity.openCurrentOrderActivity() = startActivity(Intent(this, CurrentOrderActivity::class.java))

fun Activity.openOrderFinishActivity(orderFinishData: OrderFinishData) =
    startActivity(Intent(this, OrderFinishActivity::class.java)
        .putExtra(OrderFinishActivity.BUNDLE_KEY_ORDER, orderFinishData))

/**
 * isFromSocket marks an order pushed by the server: the offer then rings and closes by itself.
 */
fun openNewOrderActivity(activity: Activity, order: Order, isFromSocket: Boolean = true) =
    activity.startActivity(Intent(activity, NewOrderActivity::class.java)
        .putExtra(NewOrderActivity.BUNDLE_KEY_ORDER, order)
        .putExtra(NewOrderActivity.BUNDLE_KEY_IS_FROM_SOCKET, isFromSocket))

/**
 * Renamed because it would clash with the plain openNewOrderActivity(Activity, Order, Boolean).
 * isFromSocket defaults to true here too.
 */
@JvmName("openNewOrderActivityFrom")
fun Activity.openNewOrderActivity(order: Order, isFromSocket: Boolean = true) =
    openNewOrderActivity(this, order, isFromSocket)

/**
 * On Android 8 and later ContextCompat calls startForegroundService, so TrackService must promptly
 * call startForeground. Earlier versions get a plain startService.
 */
fun Context.startTrackService() =
    ContextCompat.startForegroundService(this, Intent(this, TrackService::class.java))
