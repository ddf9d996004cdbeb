/*
 * Holds MainTabView commands for replay, but this view declares none to hold.
 */
package uz.chinoz.taxi.ui.main_tab

import moxy.viewstate.MvpViewState

class `MainTabView$$State` : MvpViewState<MainTabView>(), MainTabView
