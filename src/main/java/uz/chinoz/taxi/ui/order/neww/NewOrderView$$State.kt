/*
 * Sits between the presenter and any attached NewOrderView, recording each call as a command
 * object before forwarding it. Every method follows the same order: build the command, hand it to
 * viewCommands.beforeApply, stop if no view is attached, otherwise call every attached view and
 * then afterApply. All commands use OneExecutionStateStrategy. A call made while no view is
 * attached therefore stays queued and is delivered once to the next view that attaches. A call
 * that already reached a view is dropped rather than replayed.
 */
package uz.chinoz.taxi.ui.order.neww

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse

class `NewOrderView$$State` : MvpViewState<NewOrderView>(), NewOrderView {

    override fun onLoadingOrder() {
        val command = OnLoadingOrderCommand()
        // beforeApply has to run before the early return so that the command is held for a view
        // that attaches later.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in the queue and afterApply is skipped.
        if (hasNotView()) return

        for (view in views) {
            view.onLoadingOrder()
        }

        // afterApply runs only after every view has been called; with this strategy it removes the
        // command, so a view that reattaches does not see it again.
        viewCommands.afterApply(command)
    }

    override fun onErrorOrder() {
        val command = OnErrorOrderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onErrorOrder()
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessOrder(order: Order) {
        // The order is captured in the command, so a queued success can still be delivered with
        // its data later.
        val command = OnSuccessOrderCommand(order)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSuccessOrder(order)
        }

        viewCommands.afterApply(command)
    }

    override fun onLoadingAccept() {
        val command = OnLoadingAcceptCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onLoadingAccept()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The interface default is not repeated here; callers that omit the argument pass null, which
     * is stored in the command and forwarded unchanged.
     */
    override fun onErrorAccept(description: String?) {
        val command = OnErrorAcceptCommand(description)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onErrorAccept(description)
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessAccept(orderAcceptResponse: OrderAcceptResponse) {
        val command = OnSuccessAcceptCommand(orderAcceptResponse)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSuccessAccept(orderAcceptResponse)
        }

        viewCommands.afterApply(command)
    }

    override fun onLoadingCancel() {
        val command = OnLoadingCancelCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onLoadingCancel()
        }

        viewCommands.afterApply(command)
    }

    override fun onErrorCancel() {
        val command = OnErrorCancelCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onErrorCancel()
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessCancel() {
        val command = OnSuccessCancelCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSuccessCancel()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command's name string matches the view method it replays, and its apply repeats that
     * call with the captured arguments when the queue is restored to a view.
     */
    inner class OnSuccessCancelCommand :
        ViewCommand<NewOrderView>("onSuccessCancel", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onSuccessCancel()
        }
    }

    inner class OnErrorCancelCommand :
        ViewCommand<NewOrderView>("onErrorCancel", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onErrorCancel()
        }
    }

    inner class OnLoadingCancelCommand :
        ViewCommand<NewOrderView>("onLoadingCancel", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onLoadingCancel()
        }
    }

    inner class OnSuccessAcceptCommand(@JvmField val orderAcceptResponse: OrderAcceptResponse) :
        ViewCommand<NewOrderView>("onSuccessAccept", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onSuccessAccept(orderAcceptResponse)
        }
    }

    inner class OnErrorAcceptCommand(@JvmField val description: String?) :
        ViewCommand<NewOrderView>("onErrorAccept", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onErrorAccept(description)
        }
    }

    inner class OnLoadingAcceptCommand :
        ViewCommand<NewOrderView>("onLoadingAccept", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onLoadingAccept()
        }
    }

    inner class OnSuccessOrderCommand(@JvmField val order: Order) :
        ViewCommand<NewOrderView>("onSuccessOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onSuccessOrder(order)
        }
    }

    inner class OnErrorOrderCommand :
        ViewCommand<NewOrderView>("onErrorOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onErrorOrder()
        }
    }

    /**
     * Like the other commands without arguments, this one holds no data; a new instance is made on
     * each call, so each call is queued separately.
     */
    inner class OnLoadingOrderCommand :
        ViewCommand<NewOrderView>("onLoadingOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NewOrderView) {
            view.onLoadingOrder()
        }
    }

}
