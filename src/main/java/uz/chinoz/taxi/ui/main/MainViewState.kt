/*
 * Moxy view state placed between the presenter and the attached MainView instances. Each MainView
 * call is wrapped in a command and handed to the command queue before it runs. It is then
 * forwarded to every attached view and finally reported to the queue as applied. Each nested
 * command class replays one method when the queue delivers it later.
 */
package uz.chinoz.taxi.ui.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun onRefresh() {
            val viewCommand = OnRefreshCommand()
            viewCommands.beforeApply(viewCommand)

            // With no view attached, this return skips afterApply, so under the one-execution
            // strategy the command stays queued and runs once when a view attaches.
            if (hasNotView()) return

            for (view in this.views) {
                view.onRefresh()
            }

            // Lets the strategy remove the command now that it has reached the views, so it is not
            // delivered again.
            viewCommands.afterApply(viewCommand)
    }

    override fun onLoadingOrderList() {
            val viewCommand = OnLoadingOrderListCommand()
            viewCommands.beforeApply(viewCommand)

            if (hasNotView()) return

            for (view in this.views) {
                view.onLoadingOrderList()
            }

            viewCommands.afterApply(viewCommand)
    }

    override fun onSuccessOrderList() {
            val viewCommand = OnSuccessOrderListCommand()
            viewCommands.beforeApply(viewCommand)

            if (hasNotView()) return

            for (view in this.views) {
                view.onSuccessOrderList()
            }

            viewCommands.afterApply(viewCommand)
    }

    override fun onErrorOrderList() {
            val viewCommand = OnErrorOrderListCommand()
            viewCommands.beforeApply(viewCommand)

            if (hasNotView()) return

            for (view in this.views) {
                view.onErrorOrderList()
            }

            viewCommands.afterApply(viewCommand)
    }

    /**
     * The name identifies the command in the queue, and apply calls the matching method on a view
     * that attaches later.
     */
    inner class OnRefreshCommand : ViewCommand<MainView>("onRefresh", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.onRefresh()
        }
    }

    inner class OnLoadingOrderListCommand : ViewCommand<MainView>("onLoadingOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.onLoadingOrderList()
        }
    }

    inner class OnSuccessOrderListCommand : ViewCommand<MainView>("onSuccessOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.onSuccessOrderList()
        }
    }

    inner class OnErrorOrderListCommand : ViewCommand<MainView>("onErrorOrderList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.onErrorOrderList()
        }
    }
}
