/*
 * Sits between the presenter and the attached views. Every MyOrderListView call becomes a command
 * object that is queued first and then applied to each attached view. With no view attached, the
 * command stays queued and runs when a view attaches, so a load that finishes while the screen is
 * being recreated still reaches the new activity.
 */
package uz.chinoz.taxi.ui.myorder

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MyOrderListView$$State` : MvpViewState<MyOrderListView>(), MyOrderListView{
    override fun onRefresh() {
        val command = OnRefreshCommand()
        // Under OneExecutionStateStrategy, beforeApply adds the command to the queue and
        // afterApply removes it, so the command is kept only until some view has run it. The other
        // three methods follow the same steps.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued for replay.
        if (hasNotView()) return
        for (view in views) view.onRefresh()
        viewCommands.afterApply(command)
    }

    override fun onLoadingOrderList() {
        val command = OnLoadingOrderListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onLoadingOrderList()
        viewCommands.afterApply(command)
    }

    override fun onErrorOrderList() {
        val command = OnErrorOrderListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onErrorOrderList()
        viewCommands.afterApply(command)
    }

    override fun onSuccessOrderList() {
        val command = OnSuccessOrderListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onSuccessOrderList()
        viewCommands.afterApply(command)
    }


    /**
     * Each command's apply replays its queued call on a view that attaches later.
     */
    inner class OnRefreshCommand : ViewCommand<MyOrderListView>("onRefresh", OneExecutionStateStrategy::class.java){
        override fun apply(view: MyOrderListView) {
            view.onRefresh()
        }
    }

    inner class OnLoadingOrderListCommand : ViewCommand<MyOrderListView>("onLoadingOrderList", OneExecutionStateStrategy::class.java){
        override fun apply(view: MyOrderListView) {
            view.onLoadingOrderList()
        }
    }

    inner class OnErrorOrderListCommand : ViewCommand<MyOrderListView>("onErrorOrderList", OneExecutionStateStrategy::class.java){
        override fun apply(view: MyOrderListView) {
            view.onErrorOrderList()
        }
    }

    inner class OnSuccessOrderListCommand : ViewCommand<MyOrderListView>("onSuccessOrderList", OneExecutionStateStrategy::class.java){
        override fun apply(view: MyOrderListView) {
            view.onSuccessOrderList()
        }
    }
}
