package uz.chinoz.taxi.ui.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Stands between the presenter and its views: every call becomes a command that is queued,
 * delivered to each attached view, then released according to its strategy.
 */
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun onLoadingProfile() {
        val inner = OnLoadingProfileCommand()

        // The command is recorded before the view check, so a call made while no view is attached
        // is kept and delivered once when a view attaches.
        viewCommands.beforeApply(inner)
        // With no view, afterApply is skipped, so the command stays queued instead of being
        // dropped.
        if (hasNotView()) {
            return
        }
        // One command instance is applied to every attached view in turn.
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        // Under the one-execution strategy this removes the command from the queue, so a later
        // reattach does not repeat it.
        viewCommands.afterApply(inner)
    }

    /**
     * Same queue-then-deliver sequence as onLoadingProfile; only the command differs.
     */
    override fun onErrorProfile() {
        val inner = OnErrorProfileCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    override fun onSuccessProfile() {
        val inner = OnSuccessProfileCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    /**
     * The payment-info and profile-active methods follow the same sequence.
     */
    override fun onLoadingAccountPaymentInfo() {
        val inner = OnLoadingAccountPaymentInfoCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    override fun onErrorAccountPaymentInfo() {
        val inner = OnErrorAccountPaymentInfoCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    override fun onSuccessAccountPaymentInfo() {
        val inner = OnSuccessAccountPaymentInfoCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    override fun onLoadingProfileActive() {
        val inner = OnLoadingProfileActiveCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    override fun onErrorProfileActive() {
        val inner = OnErrorProfileActiveCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    override fun onSuccessProfileActive() {
        val inner = OnSuccessProfileActiveCommand()

        viewCommands.beforeApply(inner)
        if (hasNotView()) {
            return
        }
        val each = views.iterator()
        while (each.hasNext()) {
            inner.apply(each.next())
        }
        viewCommands.afterApply(inner)
    }

    /**
     * The tag string matches the view method name, and the strategy class matches the interface
     * annotation, so every command is handled as one-execution.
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

    inner class OnLoadingProfileCommand internal constructor() :
        ViewCommand<ProfileView>("onLoadingProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ProfileView) {
            mvpView.onLoadingProfile()
        }
    }
}
