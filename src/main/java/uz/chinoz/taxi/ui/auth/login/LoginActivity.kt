/*
 * Login screen that collects a phone number, hands it to LoginPresenter and starts registration.
 * It shows a progress dialog until the presenter reports the result, and on success it opens the
 * SMS screen with the stored number and the code. The activity is its own click listener and
 * TextWatcher, and the watcher keeps the field in the "+998" format.
 */
package uz.chinoz.taxi.ui.auth.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import moxy.presenter.InjectPresenter
import uz.chinoz.taxi.databinding.ActivityLoginBinding
import uz.chinoz.taxi.extensions.openSmsActivity
import uz.chinoz.taxi.extensions.removeSpaces
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

@Suppress("REDUNDANT_ELSE_IN_WHEN")
class LoginActivity : TaxiBaseActivity<ActivityLoginBinding>(), LoginView,
    TextWatcher {

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    override fun bindBinding(): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.loginButton.setOnClickListener(this@LoginActivity)
        binding.phoneNumberEditText.addTextChangedListener(this@LoginActivity)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.loginButton -> {
                // The number is stored in the presenter before registration because
                // onSuccessRegistration reads it back through getPhoneNumber.
                val phoneNumber = binding.phoneNumberEditText.text.toString().removeSpaces()
                presenter.setPhoneNumber(phoneNumber)
                presenter.registration()
            }
            else ->
                Unit
        }
    }

    override fun setupToolbar() {
    }

    override fun onLoadingRegistration() = showProgressDialog()

    /**
     * Only the dialog is dismissed; no error is shown here.
     */
    override fun onErrorRegistration() {
        cancelProgressDialog()
    }

    /**
     * smsPassword may be null, since the view interface defaults it to null, and it is passed on
     * unchanged as the code.
     */
    override fun onSuccessRegistration(smsPassword: String?) {
        cancelProgressDialog()
        openSmsActivity(
            activity = this@LoginActivity,
            phoneNumber = presenter.getPhoneNumber(),
            code = smsPassword
        )
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    // Keeps the "+998" prefix and limits the number to 13 characters
    override fun afterTextChanged(s: Editable?) {
        // setText below fires this watcher again, but the second pass sees valid text and changes
        // nothing, so it cannot loop.
        val chars = s?.toString() ?: ""
        // For example, deleting back to "+99" resets the field to "+998" and puts the cursor after
        // it, at position 4.
        if (!chars.startsWith("+998")) {
            binding.phoneNumberEditText.setText("+998")
            binding.phoneNumberEditText.setSelection(4)
        } else
            if (chars.length > 13) {
                binding.phoneNumberEditText.setText(chars.substring(0, 13))
                binding.phoneNumberEditText.setSelection(13)
            }
    }
}
