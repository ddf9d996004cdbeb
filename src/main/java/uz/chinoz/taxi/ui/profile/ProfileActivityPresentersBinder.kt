/*
 * Tells Moxy how to fill ProfileActivity's presenter field. The single field entry builds a fresh
 * ProfilePresenter with no arguments, and bind casts it and assigns it to the activity.
 */
package uz.chinoz.taxi.ui.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Binds the injected presenter field of ProfileActivity.
class `ProfileActivity$$PresentersBinder`: moxy.PresenterBinder<ProfileActivity>() {
  inner class PresenterBinder : PresenterField<ProfileActivity>(
    "presenter",
    null,
    ProfilePresenter::class.java) {
    public override fun bind(activity: ProfileActivity, presenter: MvpPresenter<*>) {
      activity.presenter = presenter as ProfilePresenter
    }

    public override fun providePresenter(activity: ProfileActivity): MvpPresenter<*> =
        ProfilePresenter()
  }

  /**
   * The list holds exactly one entry, matching the one injected field.
   */
  public override fun getPresenterFields(): MutableList<PresenterField<in ProfileActivity>> =
      mutableListOf<PresenterField<in ProfileActivity>>(PresenterBinder())
}
