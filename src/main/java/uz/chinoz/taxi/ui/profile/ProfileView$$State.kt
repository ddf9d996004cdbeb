/*
 * Relays each of the nine ProfileView callbacks to every attached view through Moxy's command
 * queue, so a presenter can call them whether or not a screen is currently attached. Each override
 * builds a command object and registers it with viewCommands. It then either stops, when no view
 * is attached, or applies the command to each view before unregistering it. All commands use
 * OneExecutionStateStrategy: a command issued while no view is attached waits in the queue and is
 * delivered once when a view attaches, and a command delivered at once is not replayed later. The
 * inner command classes only forward apply to the matching ProfileView method.
 */
package uz.chinoz.taxi.ui.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters talk to this object as if it were the ProfileView; the real screens are held in the
 * inherited views collection.
 */
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun onLoadingProfile() {
        // A new command is created on each call, and commands carry no data, so only the order of
        // calls tells them apart.
        val command = OnLoadingProfileCommand()

        // This must run before the view check, because with OneExecutionStateStrategy it puts the
        // command in the queue, and that is what keeps it for a view that attaches later.
        viewCommands.beforeApply(command)
        // With no attached view, the method returns before afterApply, so the command stays queued
        // until it is delivered on attach.
        if (hasNotView()) {
            return
        }
        // When several views are attached, each one receives the same call, in the collection's
        // iteration order.
        for (view in views) {
            command.apply(view)
        }
        // Removes the delivered command from the queue, so a view that detaches and reattaches
        // does not see this call again.
        viewCommands.afterApply(command)
    }

    override fun onErrorProfile() {
        val command = OnErrorProfileCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    override fun onSuccessProfile() {
        val command = OnSuccessProfileCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the same queue-then-apply sequence as onLoadingProfile; commands for the payment-info
     * calls and the profile calls can be waiting in the queue at the same time.
     */
    override fun onLoadingAccountPaymentInfo() {
        val command = OnLoadingAccountPaymentInfoCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    override fun onErrorAccountPaymentInfo() {
        val command = OnErrorAccountPaymentInfoCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    override fun onSuccessAccountPaymentInfo() {
        val command = OnSuccessAccountPaymentInfoCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    /**
     * If loading and then success are both issued while no view is attached, both stay queued and
     * are replayed in that order, each removed after it is delivered.
     */
    override fun onLoadingProfileActive() {
        val command = OnLoadingProfileActiveCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    override fun onErrorProfileActive() {
        val command = OnErrorProfileActiveCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    override fun onSuccessProfileActive() {
        val command = OnSuccessProfileActiveCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            command.apply(view)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag is the method name and the strategy matches the interface annotation; apply passes
     * the bare call on to the real view.
     */
    inner class OnSuccessProfileActiveCommand internal constructor() :
        ViewCommand<ProfileView>("onSuccessProfileActive", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onSuccessProfileActive()
        }
    }

    inner class OnErrorProfileActiveCommand internal constructor() :
        ViewCommand<ProfileView>("onErrorProfileActive", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onErrorProfileActive()
        }
    }

    inner class OnLoadingProfileActiveCommand internal constructor() :
        ViewCommand<ProfileView>("onLoadingProfileActive", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onLoadingProfileActive()
        }
    }

    inner class OnSuccessAccountPaymentInfoCommand internal constructor() :
        ViewCommand<ProfileView>("onSuccessAccountPaymentInfo", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onSuccessAccountPaymentInfo()
        }
    }

    inner class OnErrorAccountPaymentInfoCommand internal constructor() :
        ViewCommand<ProfileView>("onErrorAccountPaymentInfo", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onErrorAccountPaymentInfo()
        }
    }

    inner class OnLoadingAccountPaymentInfoCommand internal constructor() :
        ViewCommand<ProfileView>("onLoadingAccountPaymentInfo", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onLoadingAccountPaymentInfo()
        }
    }

    inner class OnSuccessProfileCommand internal constructor() :
        ViewCommand<ProfileView>("onSuccessProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onSuccessProfile()
        }
    }

    inner class OnErrorProfileCommand internal constructor() :
        ViewCommand<ProfileView>("onErrorProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onErrorProfile()
        }
    }

    /**
     * Like every command here it holds no arguments, so delivering it repeats only the plain call.
     */
    inner class OnLoadingProfileCommand internal constructor() :
        ViewCommand<ProfileView>("onLoadingProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onLoadingProfile()
        }
    }
}
