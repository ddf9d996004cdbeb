/*
 * Connects NewOrderActivity to Moxy's presenter handling. getPresenterFields returns one field
 * entry, named "presenter". Its providePresenter delegates to the activity's providePresenter, and
 * bind assigns the resulting presenter to the activity's lateinit presenter property.
 */
package uz.chinoz.taxi.ui.order.neww

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `NewOrderActivity$$PresentersBinder` : moxy.PresenterBinder<NewOrderActivity>() {

    inner class PresenterBinder : PresenterField<NewOrderActivity>(
        "presenter",
        null,
        NewOrderPresenter::class.java
    ) {
        override fun bind(target: NewOrderActivity, presenter: MvpPresenter<*>?) {
            // The cast assumes Moxy hands back the NewOrderPresenter that providePresenter
            // created.
            target.presenter = presenter as NewOrderPresenter
        }

        override fun providePresenter(target: NewOrderActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    public override fun getPresenterFields(): MutableList<PresenterField<in NewOrderActivity>> {
        val presenters = ArrayList<PresenterField<in NewOrderActivity>>(1)
        PresenterBinder().apply { presenters.add(this) }
        return presenters
    }
}
