/*
 * Shows the summary of a finished ride: the total price, formatted through the amount template,
 * and the time from arrival to finish as hh:mm:ss. Both values come from the OrderFinishData that
 * the launching intent carries under BUNDLE_KEY_ORDER. The main button leads back to the main tab
 * screen.
 */
package uz.chinoz.taxi.ui.order.finish

import android.app.Activity
import android.view.View
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ActivityOrderFinishBinding
import uz.chinoz.taxi.extensions.getAmountStyle
import uz.chinoz.taxi.extensions.getHoursInMilliSeconds
import uz.chinoz.taxi.extensions.getMinutesInMilliSeconds
import uz.chinoz.taxi.extensions.getSecondsInMilliSeconds
import uz.chinoz.taxi.extensions.openMainTabActivity
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class OrderFinishActivity : TaxiBaseActivity<ActivityOrderFinishBinding>() {
    companion object {
        /**
         * Intent extra key under which the caller must put an OrderFinishData;
         * getOrderFinishData reads it back.
         */
        val BUNDLE_KEY_ORDER = "order"
    }

    override fun bindBinding(): ActivityOrderFinishBinding {
        return ActivityOrderFinishBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {
    }

    override fun setupViews() {
        val orderFinishData = getOrderFinishData()

        binding.priceTextView.text = String.format(
            getString(R.string.amount_template),
            getAmountStyle(orderFinishData.totalPrice)
        )

        // Split the elapsed time into hh:mm:ss
        val orderTime = orderFinishData.finishDate - orderFinishData.arrivedDate
        // Integer division drops the remainder, and each later unit is taken from what the larger
        // units leave over.
        val hours = orderTime / getHoursInMilliSeconds(1)
        val minutes = (orderTime - getHoursInMilliSeconds(hours)) / getMinutesInMilliSeconds(1)
        val seconds = (orderTime - getHoursInMilliSeconds(hours) - getMinutesInMilliSeconds(minutes)) / getSecondsInMilliSeconds(1)
        // A value from 0 to 9 gets a leading zero, so 5 shows as "05". Values above 99 keep all
        // their digits, so 100 hours shows as "100".
        val hoursString = if (hours > 9L) hours.toString() else "0$hours"
        val minutesString = if (minutes > 9L) minutes.toString() else "0$minutes"
        val secondsString = if (seconds > 9L) seconds.toString() else "0$seconds"
        binding.timeTextView.text = "${hoursString}:${minutesString}:$secondsString"

        binding.mainButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v) {
            binding.mainButton -> openMainTabActivity()
        }
    }

    /**
     * The hard cast makes setupViews throw if the extra is missing or holds another type.
     */
    fun getOrderFinishData() = intent.getSerializableExtra(BUNDLE_KEY_ORDER) as OrderFinishData

}
