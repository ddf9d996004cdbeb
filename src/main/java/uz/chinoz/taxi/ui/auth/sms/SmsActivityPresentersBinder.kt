/*
 * Attaches SmsActivity's presenter property to Moxy: the binder returns one field description,
 * which builds the presenter through SmsActivity.providePresenter and writes the instance Moxy
 * returns into SmsActivity.presenter.
 */
package uz.chinoz.taxi.ui.auth.sms

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SmsActivity$$PresentersBinder` : moxy.PresenterBinder<SmsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SmsActivity>> {
        val presenters: MutableList<PresenterField<in SmsActivity>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<SmsActivity>(
            "presenter", null,
            SmsPresenter::class.java
        ) {
        override fun bind(target: SmsActivity, presenter: MvpPresenter<*>) {
            // The cast requires Moxy to pass the SmsPresenter built by providePresenter.
            target.presenter = presenter as SmsPresenter
        }

        override fun providePresenter(delegated: SmsActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
