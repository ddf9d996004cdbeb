/*
 * Implements CurrentOrderView as a relay between a presenter and any number of attached views.
 * Each call wraps its arguments in a ViewCommand, queues it, forwards it to every attached view,
 * then removes it from the queue. When no view is attached, the loop and afterApply are skipped,
 * so the command stays queued and Moxy replays it once a view attaches; the one-execution strategy
 * then drops it. Every method below follows that same order, and each inner command class only
 * re-invokes its matching view method with the argument it stored.
 */
package uz.chinoz.taxi.ui.order.current

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData

/**
 * The presenter calls these overrides instead of a real view. The views and viewCommands members
 * come from MvpViewState, which tracks the attached views and the pending command queue.
 */
class `CurrentOrderView$$State` : MvpViewState<CurrentOrderView>(), CurrentOrderView {
    override  fun onLoadingOrder(){
        // A new command is created per call, so two quick calls give two queue entries rather than
        // one overwritten entry.
        val viewCommand = OnLoadingOrderCommand()
        // Queues the command before checking for views. Under OneExecutionStateStrategy it is
        // appended to the end of the queue, which keeps call order when several commands are
        // replayed later.
        viewCommands.beforeApply(viewCommand)

        // Returning here leaves the command queued. Without this return, afterApply would discard
        // a call that no view has seen yet.
        if (hasNotView())
            return

        // Each attached view gets the call in turn; with two views attached, both switch to the
        // loading state.
        for (view in views) {
            view.onLoadingOrder()
        }
        // Removes the command after delivery, so attaching a view later does not run it a second
        // time.
        viewCommands.afterApply(viewCommand)

    }

    override  fun onErrorOrder(){
        val viewCommand = OnErrorOrderCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onErrorOrder()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onSuccessOrder(order : Order){
        // The Order reference is kept inside the command, so a replay after a view attaches passes
        // this same object rather than a reloaded one.
        val viewCommand = OnSuccessOrderCommand(order)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onSuccessOrder(order)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The arrived, cancel-before-arrival, cancel-after-arrival and start-driving methods below
     * repeat the onLoadingOrder sequence exactly, with no payload to store.
     */
    override  fun onLoadingArrivedSend(){
        val viewCommand = OnLoadingArrivedSendCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onLoadingArrivedSend()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onErrorArrivedSend(){
        val viewCommand = OnErrorArrivedSendCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onErrorArrivedSend()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onSuccessArrivedSend(){
        val viewCommand = OnSuccessArrivedSendCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onSuccessArrivedSend()
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Cancelling before arrival has its own loading, error and success commands, separate from
     * cancelling after arrival, so the view can react to each case differently.
     */
    override  fun onLoadingCancelBeforeArrived() {
        val viewCommand = OnLoadingCancelBeforeArrivedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onLoadingCancelBeforeArrived()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onErrorCancelBeforeArrived() {
        val viewCommand = OnErrorCancelBeforeArrivedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onErrorCancelBeforeArrived()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onSuccessCancelBeforeArrived() {
        val viewCommand = OnSuccessCancelBeforeArrivedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onSuccessCancelBeforeArrived()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onLoadingCancelAfterArrived() {
        val viewCommand = OnLoadingCancelAfterArrivedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onLoadingCancelAfterArrived()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onErrorCancelAfterArrived() {
        val viewCommand = OnErrorCancelAfterArrivedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onErrorCancelAfterArrived()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onSuccessCancelAfterArrived() {
        val viewCommand = OnSuccessCancelAfterArrivedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onSuccessCancelAfterArrived()
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Start-driving commands queue and replay independently of the arrived commands. If both are
     * pending, they replay in the order they were called.
     */
    override  fun onLoadingStartDrivingSend() {
        val viewCommand = OnLoadingStartDrivingSendCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onLoadingStartDrivingSend()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onErrorStartDrivingSend() {
        val viewCommand = OnErrorStartDrivingSendCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onErrorStartDrivingSend()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onSuccessStartDrivingSend() {
        val viewCommand = OnSuccessStartDrivingSendCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onSuccessStartDrivingSend()
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Only the finish step carries data on both error and success paths. A queued error can
     * therefore still show the finish details when it is replayed.
     */
    override  fun onLoadingFinish() {
        val viewCommand = OnLoadingFinishCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onLoadingFinish()
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onErrorFinish(orderFinishData: OrderFinishData) {
        // Stores orderFinishData in the command so that a replay delivers the same finish details
        // the presenter passed in.
        val viewCommand = OnErrorFinishCommand(orderFinishData)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onErrorFinish(orderFinishData)
        }
        viewCommands.afterApply(viewCommand)
    }

    override  fun onSuccessFinish(orderFinishData: OrderFinishData) {
        val viewCommand = OnSuccessFinishCommand(orderFinishData)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView())
            return

        for (view in views) {
            view.onSuccessFinish(orderFinishData)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each command class passes its view method name and the OneExecutionStateStrategy class to
     * ViewCommand. The view state consults that strategy to decide how the command is queued and
     * removed.
     */
    inner class OnSuccessFinishCommand(val orderFinishData: OrderFinishData)
        : ViewCommand< CurrentOrderView>("onSuccessFinish", OneExecutionStateStrategy::class.java)
    {
        /**
         * apply is what replay calls for a view that attaches late. It forwards the stored
         * OrderFinishData unchanged.
         */
        override fun apply(view: CurrentOrderView) {
            view.onSuccessFinish(orderFinishData)
        }
    }

    inner class OnErrorFinishCommand(val orderFinishData: OrderFinishData)
        : ViewCommand< CurrentOrderView>("onErrorFinish", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onErrorFinish(orderFinishData)
        }
    }

    /**
     * Commands without a payload keep no state, so any instance replays the same way.
     */
    inner class OnLoadingFinishCommand
        : ViewCommand< CurrentOrderView>("onLoadingFinish", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onLoadingFinish()
        }
    }

    /**
     * The start-driving, cancel and arrived command classes that follow differ only in the view
     * method they invoke and the name string they register.
     */
    inner class OnSuccessStartDrivingSendCommand
        : ViewCommand< CurrentOrderView>("onSuccessStartDrivingSend", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onSuccessStartDrivingSend()
        }
    }

    inner class OnErrorStartDrivingSendCommand
        : ViewCommand< CurrentOrderView>("onErrorStartDrivingSend", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onErrorStartDrivingSend()
        }
    }

    inner class OnLoadingStartDrivingSendCommand
        : ViewCommand< CurrentOrderView>("onLoadingStartDrivingSend", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onLoadingStartDrivingSend()
        }
    }

    inner class OnSuccessCancelAfterArrivedCommand
        : ViewCommand< CurrentOrderView>("onSuccessCancelAfterArrived", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onSuccessCancelAfterArrived()
        }
    }

    inner class OnErrorCancelAfterArrivedCommand
        : ViewCommand< CurrentOrderView>("onErrorCancelAfterArrived", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onErrorCancelAfterArrived()
        }
    }

    inner class OnLoadingCancelAfterArrivedCommand
        : ViewCommand< CurrentOrderView>("onLoadingCancelAfterArrived", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onLoadingCancelAfterArrived()
        }
    }

    inner class OnSuccessCancelBeforeArrivedCommand
        : ViewCommand< CurrentOrderView>("onSuccessCancelBeforeArrived", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onSuccessCancelBeforeArrived()
        }
    }

    inner class OnErrorCancelBeforeArrivedCommand
        : ViewCommand< CurrentOrderView>("onErrorCancelBeforeArrived", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onErrorCancelBeforeArrived()
        }
    }

    inner class OnLoadingCancelBeforeArrivedCommand
        : ViewCommand< CurrentOrderView>("onLoadingCancelBeforeArrived", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onLoadingCancelBeforeArrived()
        }
    }

    inner class OnSuccessArrivedSendCommand
        : ViewCommand< CurrentOrderView>("onSuccessArrivedSend", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onSuccessArrivedSend()
        }
    }

    inner class OnErrorArrivedSendCommand
        : ViewCommand< CurrentOrderView>("onErrorArrivedSend", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onErrorArrivedSend()
        }
    }

    inner class OnLoadingArrivedSendCommand
        : ViewCommand< CurrentOrderView>("onLoadingArrivedSend", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onLoadingArrivedSend()
        }
    }

    /**
     * The only command outside the finish step that holds a payload. The order field is set once
     * at construction and read on each apply.
     */
    inner class OnSuccessOrderCommand(val order : Order)
        : ViewCommand< CurrentOrderView>("onSuccessOrder", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onSuccessOrder(order)
        }
    }

    inner class OnErrorOrderCommand
        : ViewCommand< CurrentOrderView>("onErrorOrder", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onErrorOrder()
        }
    }

    /**
     * The first command sent in this flow. If no view is attached yet, it waits in the queue and
     * shows the loading state on the first view that attaches.
     */
    inner class OnLoadingOrderCommand
        : ViewCommand< CurrentOrderView>("onLoadingOrder", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: CurrentOrderView) {
            view.onLoadingOrder()
        }
    }
}
