/*
 * Lets Moxy fill CurrentOrderActivity's presenter field. getPresenterFields returns one
 * PresenterField for the field named "presenter", with a null tag. Its providePresenter creates a
 * new CurrentOrderPresenter, and its bind casts and assigns whatever presenter Moxy hands back.
 */
package uz.chinoz.taxi.ui.order.current

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CurrentOrderActivity$$PresentersBinder` : moxy.PresenterBinder<CurrentOrderActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CurrentOrderActivity>> {
        val presenters = mutableListOf<PresenterField<in CurrentOrderActivity>>()
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<CurrentOrderActivity>(
        "presenter",
        null,
        CurrentOrderPresenter::class.java
    ) {
        override fun bind(target: CurrentOrderActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CurrentOrderPresenter
        }

        override fun providePresenter(target: CurrentOrderActivity): MvpPresenter<*> =
            CurrentOrderPresenter()

    }
}
