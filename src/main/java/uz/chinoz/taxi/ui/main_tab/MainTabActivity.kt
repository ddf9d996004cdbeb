/*
 * Hosts the driver's main screen: a three-page pager switched by tabs, a card for the order in
 * progress, the new-order socket feed and the tracking service. onCreate subscribes to new orders
 * and onDestroy unsubscribes. setupViews wires the tabs to the pager and then checks location
 * permission. Each onResume retries one stored upload of each kind through the presenter and
 * redraws the current-order card from OrderDatabase.
 */
package uz.chinoz.taxi.ui.main_tab

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.databinding.AcitivtyMainTabBinding
import uz.chinoz.taxi.extensions.openCurrentOrderActivity
import uz.chinoz.taxi.extensions.openNewOrderActivity
import uz.chinoz.taxi.extensions.openNoConnectionActivity
import uz.chinoz.taxi.extensions.startTrackService
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderNotSendedLocations
import uz.chinoz.taxi.socket.SocketService
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class MainTabActivity : TaxiBaseActivity<AcitivtyMainTabBinding>(), MainTabView, View.OnClickListener {

    companion object {
        const val REQUEST_CODE_LOCATION = 1000
    }

    /**
     * Set through the presenter binder, which creates a MainTabPresenter and casts it into this
     * field.
     */
    @InjectPresenter
    lateinit var presenter: MainTabPresenter

    lateinit var pagerAdapter: MainTabPagerAdapter

    override fun bindBinding(): AcitivtyMainTabBinding = AcitivtyMainTabBinding.inflate(layoutInflater)

    override fun setupToolbar() {
        binding.toolbar.imageViewToolbarBack.visibility = View.GONE
        binding.toolbar.logoImageView.visibility = View.VISIBLE
        // Swiping is turned off, so pages change only through the tab listener below or through
        // code that sets currentItem.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun setupViews() {
        binding.openCurrentOrderButton.setOnClickListener(this)

        pagerAdapter = MainTabPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Keeps the tabs in step when the page changes from code. Selecting the tab that is
        // already selected reaches onTabReselected, which does nothing, so the two listeners
        // cannot loop.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
            }
        })
        checkLocationPermission()
    }

    override fun onClick(v: View) {
        when (v) {
            // If no order is in progress, the tap is ignored.
            binding.openCurrentOrderButton -> {
                if (OrderDatabase.currentOrder != null) {
                    this.openCurrentOrderActivity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-connection screen opens on top, but setup continues and the sockets are still
        // started.
        if (isInternetNotConnected()) {
            this.openNoConnectionActivity()
        }
        startSockets()
    }

    /**
     * True from onResume until onPause, while this screen is in the foreground.
     */
    var isActive = false
    override fun onResume() {
        super.onResume()
        isActive = true
        // Only the head of each queue is sent per resume. The presenter removes an entry only
        // after the server accepts it, so a failed send stays queued and is tried again on the
        // next resume.
        OrderDatabase.notSendedOrderList.firstOrNull()?.let {
            presenter.sendFinishDataForOrder(it)
        }
        OrderDatabase.notSendedOrderLocationList.firstOrNull()?.let {
            presenter.sendOrderNotSendedLocations(it)
        }
        checkCurrentOrder()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSockets()
    }

    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startTrackService()
        } else {
            // Requested again after a denial too (a rationale is then due): the system shows its
            // dialog until the user chooses not to be asked again.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LOCATION) {
            // grantResults can be empty if the request was interrupted. Index 0 is the one
            // permission asked for, and a denial leaves tracking off.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startTrackService()
            }
        }
    }

    private fun startSockets() {
        // Without a logged-in account id, nothing is subscribed. An order that arrives while
        // another order is current is dropped, not kept.
        AuthDatabase.accountInfo?.id?.let { id ->
            SocketService.initIfNot(id)
            SocketService.subscribeToNewOrder { order ->
                if (OrderDatabase.hasNotCurrentOrder) {
                    showNewOrder(order)
                }
            }
        }
    }

    fun stopSockets() {
        // Called from onDestroy to match the subscription made in startSockets. The socket set up
        // by initIfNot is left as it is.
        SocketService.unsubscribeFromNewOrder()
    }

    fun showNewOrder(order: Order) {
        // Socket callbacks may arrive off the main thread
        Handler(Looper.getMainLooper()).post {
            openNewOrderActivity(order)
        }
    }

    private fun checkCurrentOrder() {
        val currentOrder = OrderDatabase.currentOrder
        if (currentOrder == null) {
            // The card is made invisible rather than gone, so it keeps its place in the layout.
            binding.currentOrderCardView.isInvisible = true
        } else {
            binding.orderAddressTextView.text = currentOrder.sourceAddress
            binding.orderClientNameTextView.text = currentOrder.clientFirstName
            binding.currentOrderCardView.isVisible = true
        }
    }
}
