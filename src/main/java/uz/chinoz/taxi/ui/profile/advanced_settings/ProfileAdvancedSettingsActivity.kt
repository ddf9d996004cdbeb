/*
 * Shows the account's advanced settings as a list of switches and lets the user send the edited
 * list back. Setup wires the adapter and the send button, then asks the presenter to load the
 * list; the success callback hands presenter.list to the adapter. Flipping a switch only changes
 * hasOption on entries of presenter.list. Nothing is sent until the send button triggers
 * updateAdvancedSettingsList, whose progress is shown with a progress dialog and, on success, a
 * toast.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import android.view.View
import android.widget.Toast

import moxy.presenter.InjectPresenter

import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ActivityProfileAdvancedSettingsBinding
import uz.chinoz.taxi.extensions.makeSuccessToast
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class ProfileAdvancedSettingsActivity :
    TaxiBaseActivity<ActivityProfileAdvancedSettingsBinding>(),
    ProfileAdvancedSettingsView,
    ProfileAdvancedSettingsAdapter.ProfileAdvancedSettingsListener {

    @InjectPresenter
    lateinit var presenter: ProfileAdvancedSettingsPresenter

    lateinit var adapter: ProfileAdvancedSettingsAdapter

    override fun bindBinding(): ActivityProfileAdvancedSettingsBinding {
        return ActivityProfileAdvancedSettingsBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {
        binding.toolbar.titleTextView.setText(R.string.advanced_functions)
    }

    override fun setupViews() {
        adapter = ProfileAdvancedSettingsAdapter(binding.recyclerView)
        adapter.profileAdvancedSettingsListener = this
        binding.sendButton.setOnClickListener(this)

        // This must stay after the adapter is assigned, because the success callback calls
        // adapter.onSuccess on the lateinit field.
        presenter.getAccountAdvancedSettingsList()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.sendButton -> {
                presenter.updateAdvancedSettingsList()
            }
        }
    }

    override fun onSuccessAccountAdvencedSettingsList() {
        adapter.onSuccess(presenter.list)
    }

    override fun onLoadingAccountAdvencedSettingsList() {}

    override fun onErrorAccountAdvencedSettingsList() {}

    override fun onLoadingAdvencedSettingsUpdate() {
        showProgressDialog()
    }

    override fun onErrorAdvencedSettingsUpdate() {
        cancelProgressDialog()
    }

    override fun onSuccessAdvencedSettingsUpdate() {
        cancelProgressDialog()
        makeSuccessToast(this, R.string.updated, Toast.LENGTH_LONG)
    }

    override fun onAdvancedSettingsChanged(id: Int, isTurnOn: Boolean) {
        // Edits the matching entries in place: every entry with that id is updated, and an id that
        // is not in the list changes nothing.
        presenter.list.forEach {
            if (it.id == id)
                it.hasOption = isTurnOn
        }
    }

}
