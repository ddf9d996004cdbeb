/*
 * Common Moxy presenter base; it adds nothing beyond MvpPresenter itself.
 */
package uz.simple.base.ui

import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>()
