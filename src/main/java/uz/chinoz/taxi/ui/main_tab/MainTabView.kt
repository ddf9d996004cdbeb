/*
 * Declares no commands; any added here would run once and not be replayed on reattach.
 */
package uz.chinoz.taxi.ui.main_tab

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface MainTabView : MvpView
