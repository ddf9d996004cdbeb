/*
 * Connects OrderMapDetailActivity's presenter property to Moxy: its one PresenterField gets a new
 * instance from the activity's presenterProvider and later writes the bound presenter back into
 * the activity's presenter field.
 */
package uz.chinoz.taxi.ui.myorder.map_detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `OrderMapDetailActivity$$PresentersBinder` : moxy.PresenterBinder<OrderMapDetailActivity>() {
    override fun getPresenterFields() = listOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<OrderMapDetailActivity>("presenter", null, OrderMapDetailPresenter::class.java) {

        override fun bind(target: OrderMapDetailActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderMapDetailPresenter
        }

        override fun providePresenter(activity: OrderMapDetailActivity) = activity.presenterProvider()
    }
}
