/*
 * Profile fragment that loads account and payment info through ProfilePresenter, lets the user
 * toggle active status, and routes taps to history, about, advanced settings, logout and language
 * change. Every success callback funnels into updateAccountInfo, which redraws the screen from
 * both values the presenter holds. Once both answers are in, the final screen is the same whatever
 * order they arrived in. Loading and error callbacks are left empty.
 */
package uz.chinoz.taxi.ui.profile

import android.view.View
import com.bumptech.glide.Glide
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.BuildConfig
import uz.chinoz.taxi.R
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.databinding.FragmentProfileBinding
import uz.chinoz.taxi.extensions.getAmountStyle
import uz.chinoz.taxi.extensions.openAboutActivity
import uz.chinoz.taxi.extensions.openMainTabActivity
import uz.chinoz.taxi.extensions.openMyOrderListActivity
import uz.chinoz.taxi.extensions.openProfileAdvancedSettingsActivity
import uz.chinoz.taxi.extensions.openSplashActivity
import uz.chinoz.taxi.util.LanguageUtil
import uz.simple.base.ui.BaseFragment

class ProfileFragment : BaseFragment<FragmentProfileBinding>(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun bindBinding() = FragmentProfileBinding.inflate(layoutInflater)

    override fun onCreatedView() {
        // The fragment itself listens to these six views, and onClick tells them apart by
        // reference.
        binding.historyLinearLayout.setOnClickListener(this)
        binding.aboutLinearLayout.setOnClickListener(this)
        binding.advancedLinearLayout.setOnClickListener(this)
        binding.logoutButton.setOnClickListener(this)
        binding.uzCardView.setOnClickListener(this)
        binding.ruCardView.setOnClickListener(this)


        // Only a change away from the account the presenter holds sends the status: setting
        // isChecked in updateAccountInfo, when a loaded profile redraws the switch, sends nothing.
        binding.switchActive.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != presenter.accountInfo?.isActive) presenter.setActive(isChecked)
        }
        // VERSION_NAME and VERSION_CODE are passed as the first and second format arguments of
        // version_template.
        val version = getString(R.string.version_template).format(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        binding.versionTextView.text = version

        // onResume sends the same two requests again. Each answer is stored in the presenter and
        // ends in updateAccountInfo, so repeated answers only redraw the same fields.
        presenter.getProfile()
        presenter.getAccountPaymentInfo()
    }

    override fun onClick(v: View) {
        // when compares v with each binding view by equality, which for views is identity. A view
        // not listed here does nothing.
        when (v) {
            binding.logoutButton -> {
                // Auth data is cleared first. If the fragment is already detached, activity is
                // null, and the logout still happens but no screen opens.
                AuthDatabase.logout()
                activity?.openSplashActivity()
            }

            binding.historyLinearLayout -> {
                activity?.openMyOrderListActivity()
            }

            binding.aboutLinearLayout -> {
                activity?.openAboutActivity()
            }

            binding.advancedLinearLayout -> {
                activity?.openProfileAdvancedSettingsActivity()
            }
            binding.ruCardView -> {
                // Both language cards store the chosen language before opening the main tab
                // activity.
                LanguageUtil.changeLanguage(LanguageUtil.Language.RUS)
                activity?.openMainTabActivity()
            }

            binding.uzCardView -> {
                LanguageUtil.changeLanguage(LanguageUtil.Language.UZB)
                activity?.openMainTabActivity()
            }
        }

    }

    /**
     * Reloads both profile and payment info each time the fragment comes back to the foreground,
     * for example after returning from advanced settings or order history.
     */
    override fun onResume() {
        super.onResume()
        presenter.getProfile()
        presenter.getAccountPaymentInfo()

    }

    /**
     * Works with partial data. Profile fields are written only when accountInfo exists, and the
     * payment block is decided on its own. So if the payment answer arrives first, the payment
     * block shows while the profile fields keep their layout values.
     */
    private fun updateAccountInfo() {
        presenter.accountInfo?.let {
            binding.phoneNumberTextView.text = it.phoneNumber
            binding.carTextView.text = it.car
            binding.nameTextView.text = it.fullName
            binding.switchActive.isChecked = it.isActive

            Glide.with(this)
                .load(it.image)
                .circleCrop()
                .into(binding.avatarImageView)
            // A null totalPrice is shown as 0. The amount is formatted by getAmountStyle and then
            // placed into income_template.
            binding.balanceTextView.text = getString(R.string.income_template).format(
                (it.totalPrice ?: 0L).getAmountStyle()
            )
        }
        val paymentTitle = presenter.accountPaymentInfo?.title
        val paymentDescription = presenter.accountPaymentInfo?.description
        // The block shows only when both title and description are non-null. For example, a title
        // with a null description, or no payment info loaded yet, hides it with GONE, so it takes
        // no space.
        if (paymentTitle != null && paymentDescription != null) {
            binding.paymentTitleTextView.text = paymentTitle
            binding.paymentDescriptionTextView.text = paymentDescription
            binding.paymentLinearLayout.visibility = View.VISIBLE
        } else {
            binding.paymentLinearLayout.visibility = View.GONE
        }
    }


    override fun onLoadingProfile() {

    }

    override fun onErrorProfile() {

    }

    override fun onSuccessProfile() {
        updateAccountInfo()
    }

    override fun onSuccessAccountPaymentInfo() {
        updateAccountInfo()
    }

    override fun onErrorAccountPaymentInfo() {

    }

    override fun onLoadingAccountPaymentInfo() {

    }

    override fun onSuccessProfileActive() {
        updateAccountInfo()
    }

    override fun onErrorProfileActive() {

    }

    override fun onLoadingProfileActive() {

    }
}
