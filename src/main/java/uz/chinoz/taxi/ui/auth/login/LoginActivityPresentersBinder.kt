package uz.chinoz.taxi.ui.auth.login

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Moxy binder for the single "presenter" field of LoginActivity, with no tag.
 */
class `LoginActivity$$PresentersBinder` : moxy.PresenterBinder<LoginActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in uz.chinoz.taxi.ui.auth.login.LoginActivity>> {
        val presenterFields: MutableList<PresenterField<in uz.chinoz.taxi.ui.auth.login.LoginActivity>?> =
            ArrayList<PresenterField<in uz.chinoz.taxi.ui.auth.login.LoginActivity>?>(1)
        presenterFields.add(PresenterBinder())
        // The cast drops nullability; only the one non-null binder is ever added.
        return presenterFields as MutableList<PresenterField<in uz.chinoz.taxi.ui.auth.login.LoginActivity>>
    }

    inner class PresenterBinder :
        PresenterField<uz.chinoz.taxi.ui.auth.login.LoginActivity>(
            "presenter", null,
            LoginPresenter::class.java
        ) {
        override fun bind(
            target: uz.chinoz.taxi.ui.auth.login.LoginActivity, presenter: MvpPresenter<*>) {
            target.presenter =
                presenter as LoginPresenter
        }

        override fun providePresenter(target: uz.chinoz.taxi.ui.auth.login.LoginActivity): MvpPresenter<*> {
            // A fresh LoginPresenter each time Moxy asks for one.
            return LoginPresenter()
        }
    }
}
