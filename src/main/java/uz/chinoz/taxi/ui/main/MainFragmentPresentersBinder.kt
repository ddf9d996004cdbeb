/*
 * Moxy binder for MainFragment: it declares one presenter field, creates a new MainPresenter when
 * Moxy asks for one, and puts the instance Moxy hands back into the fragment's presenter property.
 */
package uz.chinoz.taxi.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainFragment$$PresentersBinder` : moxy.PresenterBinder<MainFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        return mutableListOf(
                PresenterBinder()
            )
    }

    inner class PresenterBinder : PresenterField<MainFragment>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever creates MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(target: MainFragment): MvpPresenter<*> {
            return MainPresenter()
        }
    }
}
