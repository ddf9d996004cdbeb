/*
 * Tells the presenter library which presenter field MainTabActivity has and how to fill it. The
 * single field entry creates a fresh MainTabPresenter, and bind casts whatever presenter it
 * receives and stores it in the activity's presenter property.
 */
package uz.chinoz.taxi.ui.main_tab

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainTabActivity$$PresentersBinder` : moxy.PresenterBinder<MainTabActivity>() {
    override fun getPresenterFields(): List<PresenterField<in MainTabActivity>> {
        val presenterFields: MutableList<PresenterField<in MainTabActivity>> = ArrayList<PresenterField<in MainTabActivity>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<MainTabActivity>("presenter", null, MainTabPresenter::class.java) {
        override fun bind(activity: MainTabActivity, presenter: MvpPresenter<*>) {
            activity.presenter = presenter as MainTabPresenter
        }

        override fun providePresenter(activity: MainTabActivity): MvpPresenter<*> {
            return MainTabPresenter()

        }
    }
}
