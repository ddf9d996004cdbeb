/*
 * Stands between the presenter and OrderMapDetailView. Each view method wraps its call in a
 * command, registers it with viewCommands, then forwards the call to every attached view. Under
 * OneExecutionStateStrategy a command that reaches a view is dropped afterwards, while one issued
 * with no view attached stays queued until a view attaches.
 */
package uz.chinoz.taxi.ui.myorder.map_detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `OrderMapDetailView$$State`: MvpViewState<OrderMapDetailView>(), OrderMapDetailView {
    /**
     * The command carries the method name and strategy Moxy uses, and apply replays the call on a
     * view that attaches later.
     */
    inner class OnLoadingLocationsCommand : ViewCommand<OrderMapDetailView>("onLoadingLocations", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrderMapDetailView) {
            view.onLoadingLocations()
        }
    }

    override fun onLoadingLocations() {
        val onLoadingLocationsCommand = OnLoadingLocationsCommand()
        viewCommands.beforeApply(onLoadingLocationsCommand)
        // With no view attached the method returns after beforeApply, so the command stays queued
        // and afterApply never runs for it.
        if(hasNotView()) return
        views.forEach {
            it.onLoadingLocations()
        }
        // Called only after every attached view has received the call, letting the one-execution
        // strategy discard the command.
        viewCommands.afterApply(onLoadingLocationsCommand)
    }

    inner class OnErrorLocationsCommand : ViewCommand<OrderMapDetailView>("onErrorLocations", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrderMapDetailView) {
            view.onErrorLocations()
        }
    }

    override fun onErrorLocations() {
        val onErrorLocationsCommand = OnErrorLocationsCommand()
        viewCommands.beforeApply(onErrorLocationsCommand)
        if(hasNotView()) return
        views.forEach {
            it.onErrorLocations()
        }
        viewCommands.afterApply(onErrorLocationsCommand)
    }

    inner class OnSuccessLocationsCommand : ViewCommand<OrderMapDetailView>("onSuccessLocations", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrderMapDetailView) {
            view.onSuccessLocations()
        }
    }

    override fun onSuccessLocations() {
        val onSuccessLocationsCommand = OnSuccessLocationsCommand()
        viewCommands.beforeApply(onSuccessLocationsCommand)
        if(hasNotView()) return
        views.forEach {
            it.onSuccessLocations()
        }
        viewCommands.afterApply(onSuccessLocationsCommand)
    }

}
