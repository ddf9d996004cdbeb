/*
 * Tells Moxy how to create a ProfileAdvancedSettingsPresenter for the activity and how to store it
 * in the activity's presenter field.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProfileAdvancedSettingsActivity$$PresentersBinder` : moxy.PresenterBinder<ProfileAdvancedSettingsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileAdvancedSettingsActivity>> {

        return mutableListOf<PresenterField<in ProfileAdvancedSettingsActivity>>(
            PresenterBinder()
        )
    }

    /**
     * The field name "presenter", the null tag and the presenter class describe the single
     * injection point Moxy fills.
     */
    inner class PresenterBinder : PresenterField<ProfileAdvancedSettingsActivity>(
        "presenter", null,
        ProfileAdvancedSettingsPresenter::class.java
    ) {

        override fun bind(target: ProfileAdvancedSettingsActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns this type.
            target.presenter = presenter as ProfileAdvancedSettingsPresenter
        }

        override fun providePresenter(target: ProfileAdvancedSettingsActivity): MvpPresenter<*> {
            return ProfileAdvancedSettingsPresenter()
        }

    }
}
