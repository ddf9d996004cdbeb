/*
 * Presents an offered order to the driver, who can accept or reject it. The order comes from the
 * intent, and the presenter receives its id. The presenter loads details (onSuccessOrder), sends
 * the accept or cancel request, and reports back through the loading, error and success callbacks.
 * When the offer is pushed, a ringtone plays and a bar grows across the screen for 8 seconds. If
 * accept has not been pressed by then, the screen closes. A successful accept stores the order as
 * the current one and opens the current-order screen.
 */
package uz.chinoz.taxi.ui.order.neww

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import java.math.BigDecimal
import java.math.RoundingMode
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import uz.chinoz.taxi.R
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.databinding.AcitivityNewOrderBinding
import uz.chinoz.taxi.extensions.getDeviceWidthProcent
import uz.chinoz.taxi.extensions.makeErrorToast
import uz.chinoz.taxi.extensions.makeSuccessToast
import uz.chinoz.taxi.extensions.openCurrentOrderActivity
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

@Suppress("PrivatePropertyName")
class NewOrderActivity : TaxiBaseActivity<AcitivityNewOrderBinding>(),
    NewOrderView  {

    companion object {
        const val BUNDLE_KEY_ORDER = "order"
        const val BUNDLE_KEY_IS_FROM_SOCKET = "with_sound"
    }

    @InjectPresenter
    lateinit var presenter: NewOrderPresenter

    @ProvidePresenter
    fun providePresenter(): NewOrderPresenter {
        // The presenter is built here with the id taken from the intent, so the intent must
        // already carry the order when the presenter is first created.
        return NewOrderPresenter().apply { orderId = this@NewOrderActivity.getOrder().id }
    }

    var animator : ValueAnimator? = null
    /** The ringtone of a pushed offer, released when the screen is destroyed. */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Once true, it stops the full-width check in startAnimator from closing the screen.
     */
    var isAcceptClicked = false

    override fun bindBinding(): AcitivityNewOrderBinding {
        return AcitivityNewOrderBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {
        binding.toolbar.titleTextView.setText(R.string.order)
    }

    override fun setupViews() {
        val order = getOrder()
        binding.addressTextView.text = order.sourceAddress
        binding.clientNameTextView.text = order.clientFirstName
        binding.optionsLinearLayout.visibility = if(order.hasOptions) View.VISIBLE else View.GONE
        binding.optionsTextView.text = order.optionsString
        order.tariff?.let { binding.tariffTextView.text = it.name }
        binding.acceptButton.setOnClickListener(this)
        binding.rejectButton.setOnClickListener(this)

        // A missing extra counts as true, so the ringtone and timer run unless the caller passes
        // false.
        if (isFromSocket()) {
            val mediaPlayer = MediaPlayer()
            // The player keeps its own copy of the descriptor, so the asset's is closed here.
            assets.openFd("ringtone_order.mp3").use { afd ->
                mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            // prepare() is synchronous, so playback can start right away.
            mediaPlayer.prepare()
            mediaPlayer.start()
            this.mediaPlayer = mediaPlayer


            startAnimator()
        }

        // The result arrives in onSuccessOrder, which fills in the distance.
        presenter.getOrder()
    }

    override fun onClick(v: View) {
        when(v) {
            binding.acceptButton -> {
                isAcceptClicked = true
                binding.animatorView.visibility = View.GONE
                // Cancelling the animator stops further updates, so the bar cannot reach full
                // width and close the screen while the accept request is running.
                stopAnimator()
                presenter.acceptOrder()
            }
            binding.rejectButton -> {
                presenter.cancelOrder()
            }
        }
    }

    /**
     * Widens animatorView from 0 to the full device width over 8000 ms. On the frame whose
     * truncated width equals the full width, the screen finishes unless accept was pressed.
     */
    fun startAnimator() {

        val widthDevice = getDeviceWidthProcent(1.0).toFloat()
        val animator = ValueAnimator.ofFloat(0F, widthDevice)
        animator.duration = 8000
        animator.start()
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val width = value.toInt()
            val params = binding.animatorView.layoutParams
            params.width = width
            binding.animatorView.layoutParams = params

            // Close the screen once the bar is full and the order was not accepted
            if (width == widthDevice.toInt() && !isAcceptClicked) {
                finish()
            }
        }
        this.animator = animator
    }

    fun stopAnimator() {
        animator?.removeAllListeners()
        animator?.cancel()
    }

    override fun onLoadingOrder() {

    }

    override fun onErrorOrder() {

    }

    override fun onSuccessOrder(order: Order) {
        val distance = order.distance
        distance?.let {
            // The value is divided by 1,000 and cut, not rounded, to two decimals: 1234 gives
            // "1.23".
            val distanceString = BigDecimal.valueOf( it / 1_000.0 )
                .setScale(2, RoundingMode.DOWN)
                .toString()
            binding.distanceTextView.text = String.format(getString(R.string.template_km), distanceString)
        }
    }

    override fun onLoadingAccept() {
        showProgressDialog()
    }

    /**
     * The description is ignored: any accept error shows the order-already-taken message, and OK
     * closes the screen.
     */
    override fun onErrorAccept(description: String?) {
        cancelProgressDialog()
        AlertDialog.Builder(this)
            .setTitle("")
            .setMessage(R.string.order_already_taken)
            .setPositiveButton("OK") { _, _ ->
                finish()
            }.create().show()
    }

    override fun onSuccessAccept(orderAcceptResponse: OrderAcceptResponse) {
        // After a 500 ms delay on the main thread, the accepted order becomes the current one with
        // state GOING_TO_SOURCE_ADDRESS, then the current-order screen opens and this one
        // finishes.
        Handler(Looper.getMainLooper()).postDelayed({
            cancelProgressDialog()
            OrderDatabase.currentOrder = orderAcceptResponse.order
            OrderDatabase.currentOrderState = OrderState.GOING_TO_SOURCE_ADDRESS
            openCurrentOrderActivity()
            finish()
        },500)
    }

    override fun onLoadingCancel() {
        showProgressDialog()
    }

    override fun onErrorCancel() {
        cancelProgressDialog()
        makeErrorToast(this, "ERROR", Toast.LENGTH_LONG)
    }

    override fun onSuccessCancel() {
        cancelProgressDialog()
        makeSuccessToast(this, "Success canceled", Toast.LENGTH_LONG)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is null when the offer did not come from the socket, so nothing is released
        // then.
        mediaPlayer?.release()
    }

    private fun getOrder(): Order {
        // The hard cast throws if the intent lacks an Order under BUNDLE_KEY_ORDER.
        return intent.getSerializableExtra(BUNDLE_KEY_ORDER) as Order
    }

    private fun isFromSocket() : Boolean {
        return intent.getBooleanExtra(BUNDLE_KEY_IS_FROM_SOCKET, true)
    }

}
