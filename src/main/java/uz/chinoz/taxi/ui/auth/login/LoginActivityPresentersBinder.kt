/*
 * Tells Moxy how to fill LoginActivity's presenter field through a single entry named "presenter"
 * with a null tag. Its providePresenter creates a new LoginPresenter, and bind casts the instance
 * Moxy hands back and stores it in target.presenter.
 */
package uz.chinoz.taxi.ui.auth.login

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `LoginActivity$$PresentersBinder` : moxy.PresenterBinder<LoginActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in LoginActivity>> {
        val presenterFields: MutableList<PresenterField<in LoginActivity>> =
            ArrayList<PresenterField<in LoginActivity>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<LoginActivity>(
            "presenter", null,
            LoginPresenter::class.java
        ) {
        override fun bind(
            target: LoginActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies any other presenter type.
            target.presenter =
                presenter as LoginPresenter
        }

        override fun providePresenter(target: LoginActivity): MvpPresenter<*> {
            return LoginPresenter()
        }
    }
}
