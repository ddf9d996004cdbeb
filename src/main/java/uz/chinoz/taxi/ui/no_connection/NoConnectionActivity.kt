/*
 * Offers a retry button: a tap re-tests connectivity with isInternetConnected, then opens the main
 * tab screen when connected or shows a long error toast otherwise.
 */
package uz.chinoz.taxi.ui.no_connection

import android.view.View
import android.widget.Toast
import uz.chinoz.taxi.databinding.ActivityNoConnectionBinding
import uz.chinoz.taxi.extensions.makeErrorToast
import uz.chinoz.taxi.extensions.openMainTabActivity
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class NoConnectionActivity : TaxiBaseActivity<ActivityNoConnectionBinding>() {

    override fun bindBinding(): ActivityNoConnectionBinding {
        return ActivityNoConnectionBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {

    }

    override fun setupViews() {
        // The activity itself is the click listener, so taps arrive in onClick, which matches the
        // view by identity.
        binding.checkButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.checkButton -> {
                if (isInternetConnected()) {
                    openMainTabActivity(this)
                } else {
                    makeErrorToast(this, "NO INTERNET", Toast.LENGTH_LONG)
                }
            }
        }
    }
}
