/*
 * Base for the app's screens: it makes an optional toolbar back image close the screen and reports
 * whether the device has a usable network connection.
 */
package uz.chinoz.taxi.ui.base

import android.net.ConnectivityManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import uz.chinoz.taxi.R
import uz.simple.base.ui.BaseActivity

abstract class TaxiBaseActivity<VB : ViewBinding> : BaseActivity<VB>() {
    override fun initToolbar() {
        binding.root.findViewById<AppCompatImageView>(R.id.image_view_toolbar_back)
            ?.setOnClickListener { finish() }
    }

    override fun initViews() {

    }

    fun isInternetConnected(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        // True only when an active network exists and the system returns capabilities for it; if
        // the ConnectivityManager cast fails, the safe call makes this false.
        return connectivityManager?.activeNetwork != null && connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        ) != null
    }

    fun isInternetNotConnected(): Boolean {
        return !isInternetConnected()
    }
}
