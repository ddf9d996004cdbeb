package uz.chinoz.taxi.ui.main_tab

class `MainTabActivity$$PresentersBinder` : moxy.PresenterBinder<MainTabActivity>() {
    override fun getPresenterFields(): List<moxy.presenter.PresenterField<in MainTabActivity>> {
        val presenterFields: MutableList<moxy.presenter.PresenterField<in MainTabActivity>> = java.util.ArrayList<moxy.presenter.PresenterField<in MainTabActivity>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    /**
     * "presenter" must match the annotated property name in MainTabActivity.
     */
    inner class PresenterBinder : moxy.presenter.PresenterField<MainTabActivity>("presenter", null, uz.chinoz.taxi.ui.main_tab.MainTabPresenter::class.java) {
        override fun bind(activity: MainTabActivity, presenter: moxy.MvpPresenter<*>) {
            activity.presenter = presenter as uz.chinoz.taxi.ui.main_tab.MainTabPresenter
        }

        override fun providePresenter(activity: MainTabActivity): moxy.MvpPresenter<*> {
            // A new MainTabPresenter is built whenever Moxy asks for one.
            return uz.chinoz.taxi.ui.main_tab.MainTabPresenter()

        }
    }
}
