/*
 * Collects a six-digit SMS code through six one-character fields and hands the joined code to
 * SmsPresenter, which confirms it together with the phone number taken from the launching intent.
 * Typing a digit moves focus forward, and a delete key resets every field. The presenter answers
 * through the SmsView callbacks, which show or cancel a progress dialog and open the main tab
 * screen on success. If the intent carries a password, the fields are filled from it on start.
 */
package uz.chinoz.taxi.ui.auth.sms

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.AcitivtySmsBinding
import uz.chinoz.taxi.extensions.openMainTabActivity
import uz.chinoz.taxi.extensions.removeSpaces
import uz.chinoz.taxi.extensions.showKeyboard
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class SmsActivity : TaxiBaseActivity<AcitivtySmsBinding>(), SmsView, TextWatcher, View.OnKeyListener {

    companion object {
        /**
         * Intent extra keys read by phoneNumber and smsPassword.
         */
        val KEY_BUNDLE_PHONE_NUMBER = "phone_number"
        val KEY_BUNDLE_PASSWORD = "password"
    }

    @InjectPresenter
    lateinit var presenter: SmsPresenter

    @ProvidePresenter
    fun providePresenter(): SmsPresenter {
        // Copies the intent's phone number into the new presenter, which sends it with every
        // confirmSms call.
        return SmsPresenter().apply { phoneNumber = this@SmsActivity.phoneNumber }
    }

    /**
     * Order matters: index 5 must be the last field, because afterTextChanged enables login only
     * when that index has focus.
     */
    val editTextList = mutableListOf<EditText>()

    /**
     * A missing extra gives an empty string, not null.
     */
    val phoneNumber: String
        get() = intent.getStringExtra(KEY_BUNDLE_PHONE_NUMBER) ?: ""

    /**
     * Null means no prefill; otherwise setupViews reads characters 0 to 5, so the value needs at
     * least six.
     */
    val smsPassword: String?
        get() = intent.getStringExtra(KEY_BUNDLE_PASSWORD)


    override fun bindBinding(): AcitivtySmsBinding = AcitivtySmsBinding.inflate(layoutInflater)

    override fun setupViews() {
        // Routes the button's clicks to onClick below.
        binding.loginButton.setOnClickListener(this)
        binding.descriptionTextView.text = getString(R.string.sms_sended_template).format(phoneNumber)

        editTextList.add(binding.numberEditText1)
        editTextList.add(binding.numberEditText2)
        editTextList.add(binding.numberEditText3)
        editTextList.add(binding.numberEditText4)
        editTextList.add(binding.numberEditText5)
        editTextList.add(binding.numberEditText6)

        editTextList.forEach {
            it.addTextChangedListener(this)
            it.setOnKeyListener(this)
            it.setOnTouchListener { _, _ -> true }
        }

        // Replaces the touch listeners set above
        editTextList.forEach { it.setOnTouchListener { view, _ -> view.performClick(); false } }

        // Login stays disabled until text arrives while the last field has focus.
        binding.numberEditText1.requestFocus()
        binding.numberEditText1.showKeyboard()
        binding.loginButton.isEnabled = false

        // Each setText fires afterTextChanged: focus starts on field 1, so filling field 1 moves
        // focus to field 2, and so on, until filling field 6 while it has focus enables login;
        // setSelection(1) then puts the cursor after its digit.
        smsPassword?.let {
            binding.numberEditText1.setText(it[0].toString())
            binding.numberEditText2.setText(it[1].toString())
            binding.numberEditText3.setText(it[2].toString())
            binding.numberEditText4.setText(it[3].toString())
            binding.numberEditText5.setText(it[4].toString())
            binding.numberEditText6.setText(it[5].toString())
            binding.numberEditText6.setSelection(1)
        }
    }

    override fun setupToolbar() {}

    override fun onClick(v: View) {
        when (v) {
            binding.loginButton -> {
                // Joins the six fields in list order and passes the result through removeSpaces
                // before sending it.
                val smsPassword = editTextList
                    .map { it.text.toString() }
                    .joinToString(separator = "")
                    .removeSpaces()
                presenter.confirmSms(smsPassword)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // Moves focus to the next digit field; login is enabled once the last field is filled
    override fun afterTextChanged(s: Editable) {
        if (s.toString().isNotEmpty()) {
            // indexOfFirst gives -1 when no field has focus, which skips the focus move and leaves
            // login disabled.
            var focusPosition = editTextList.indexOfFirst { it.isFocused }
            if (focusPosition != 5 && focusPosition >= 0) {
                editTextList[focusPosition + 1].requestFocus()
            }

            // Depends on which field has focus, not on all six being filled: text typed while
            // index 2 has focus moves focus to index 3 and disables login.
            binding.loginButton.isEnabled = focusPosition == 5
        }
    }

    /**
     * Any delete key clears all six fields, disables login and returns focus to the first.
     * Returning false lets the field handle the key as well.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Clearing fires afterTextChanged with empty text, which its isNotEmpty check ignores,
            // so focus does not jump.
            editTextList.forEach { it.setText("") }
            binding.loginButton.isEnabled = false
            editTextList.firstOrNull()?.requestFocus()
        }
        return false
    }

    override fun onLoadingConfirmSms() {
        showProgressDialog()
    }

    override fun onErrorConfirmSms() {
        cancelProgressDialog()
    }

    override fun onSuccessConfirmSms() {
        cancelProgressDialog()
        // The dialog is cancelled before the main tab screen opens.
        openMainTabActivity()
    }

}
