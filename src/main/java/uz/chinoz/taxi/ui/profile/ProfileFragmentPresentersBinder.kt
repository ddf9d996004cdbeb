/*
 * Tells Moxy how to fill ProfileFragment's presenter field. The single field entry builds a fresh
 * ProfilePresenter with no arguments, and bind casts it and assigns it to the fragment.
 */
package uz.chinoz.taxi.ui.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Binds the injected presenter field of ProfileFragment.
class `ProfileFragment$$PresentersBinder`: moxy.PresenterBinder<ProfileFragment>() {
  inner class PresenterBinder : PresenterField<ProfileFragment>(
    "presenter",
    null,
    ProfilePresenter::class.java) {
    public override fun bind(fragment: ProfileFragment, presenter: MvpPresenter<*>) {
      fragment.presenter = presenter as ProfilePresenter
    }

    public override fun providePresenter(fragment: ProfileFragment): MvpPresenter<*> =
        ProfilePresenter()
  }

  /**
   * The list holds exactly one entry, matching the one injected field.
   */
  public override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> =
      mutableListOf<PresenterField<in ProfileFragment>>(PresenterBinder())
}
