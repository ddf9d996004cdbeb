/*
 * Shows the account profile on a separate screen. setupViews asks the presenter to load the
 * account, and onSuccessProfile then copies phone, car, name and avatar from the presenter's
 * accountInfo into the layout. The other view callbacks are left empty.
 */
package uz.chinoz.taxi.ui.profile

import android.view.View
import com.bumptech.glide.Glide
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ActivityProfileBinding
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class ProfileActivity : TaxiBaseActivity<ActivityProfileBinding>(), ProfileView {
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun bindBinding() = ActivityProfileBinding.inflate(layoutInflater)

    override fun onLoadingProfile() {
    }

    override fun onErrorProfile() {
    }

    override fun onSuccessProfile() {
        // Reads the value the presenter stored just before this callback. If accountInfo is still
        // null, nothing is redrawn.
        val info = presenter.accountInfo
        info?.let {
            binding.phoneNumberTextView.text = it.phoneNumber
            binding.carTextView.text = it.car
            binding.nameTextView.text = it.fullName
            // Glide.with(this) ties the avatar load to this activity's lifecycle.
            Glide.with(this)
                .load(it.image)
                .circleCrop()
                .into(binding.avatarImageView)
        }
    }

    override fun onClick(v: View) {
    }

    override fun onLoadingProfileActive() {
    }

    override fun onErrorProfileActive() {

    }

    override fun onSuccessProfileActive() {

    }

    override fun onLoadingAccountPaymentInfo() {

    }

    override fun onErrorAccountPaymentInfo() {

    }

    override fun onSuccessAccountPaymentInfo() {

    }

    override fun setupToolbar() {
        binding.toolbar.titleTextView.setText(R.string.profile)
    }

    override fun setupViews() {
        presenter.getProfile()
    }
}
