/*
 * Lets Moxy fill MyOrderListActivity's @InjectPresenter field. It declares a single presenter
 * field named presenter, creates a MyOrderListPresenter when Moxy needs one, and assigns the
 * instance Moxy hands back into the activity.
 */
package uz.chinoz.taxi.ui.myorder

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyOrderListActivity$$PresentersBinder` : moxy.PresenterBinder<MyOrderListActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MyOrderListActivity>> {
        return ArrayList<PresenterField<in MyOrderListActivity>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<MyOrderListActivity>("presenter", null, MyOrderListPresenter::class.java) {
        override fun bind(target: MyOrderListActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MyOrderListPresenter
        }

        /**
         * Moxy calls this only when it has no retained instance, so a recreated activity gets the
         * same presenter back.
         */
        override fun providePresenter(delegateTarget: MyOrderListActivity): MvpPresenter<*> = MyOrderListPresenter()
    }
}
