/*
 * Binds each AccountAdvancedSettings to a row showing its name and an on/off switch, and reports
 * switch changes through an optional listener as the setting id plus the new state.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ItemProfileAdvancedSettingsBinding
import uz.chinoz.taxi.models.account.AccountAdvancedSettings
import uz.simple.base.ui.recyclerview.BaseRecyclerViewAdapter
import uz.simple.base.ui.recyclerview.BaseRecyclerViewHolder

class ProfileAdvancedSettingsAdapter(recyclerView: RecyclerView) :
    BaseRecyclerViewAdapter<AccountAdvancedSettings, ProfileAdvancedSettingsAdapter.AccountAdvancedSettingsViewHolder>(
        recyclerView
    ) {

    /**
     * While this is null, toggles are not reported; the activity sets it right after creating the
     * adapter.
     */
    var profileAdvancedSettingsListener: ProfileAdvancedSettingsListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AccountAdvancedSettingsViewHolder {
        return AccountAdvancedSettingsViewHolder(parent)
    }

    inner class AccountAdvancedSettingsViewHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<AccountAdvancedSettings>(
            parent,
            R.layout.item_profile_advanced_settings
        ) {

        val binding = ItemProfileAdvancedSettingsBinding.bind(itemView)


        override fun bind(elem: AccountAdvancedSettings, position: Int) {
            binding.titleTextView.setText(elem.name)
            // The listener is cleared before isChecked is set, so a recycled row does not report
            // the new item's state under the old item's id. For example, a row reused from id 3
            // for id 7 would otherwise call onAdvancedSettingsChanged(3, ...) with item 7's value.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.isChecked = elem.hasOption
            binding.switchView.setOnCheckedChangeListener { _, isChecked ->
                profileAdvancedSettingsListener?.onAdvancedSettingsChanged(elem.id, isChecked)
            }
        }

    }

    interface ProfileAdvancedSettingsListener {

        fun onAdvancedSettingsChanged(id: Int, isTurnOn: Boolean)

    }
}
