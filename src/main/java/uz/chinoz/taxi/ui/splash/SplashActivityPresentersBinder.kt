/*
 * Tells Moxy how to fill SplashActivity's one presenter field, tagged "presenter":
 * providePresenter builds a new SplashPresenter when Moxy holds none under that tag, and bind
 * casts what Moxy hands back into the activity's lateinit field.
 */
package uz.chinoz.taxi.ui.splash

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SplashActivity$$PresentersBinder` : moxy.PresenterBinder<SplashActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SplashActivity>> {
        val presenters: MutableList<PresenterField<in SplashActivity>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<SplashActivity>("presenter", null, SplashPresenter::class.java) {
        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegateTarget: SplashActivity): MvpPresenter<*> {
            return SplashPresenter()
        }
    }
}
