/*
 * Moxy view-state proxy that the presenter calls in place of the real view. Each method wraps the
 * call in a command, records it with beforeApply, forwards it to every attached view and then
 * calls afterApply. Because each command keeps its arguments, a view that attaches later can still
 * receive it through apply.
 */
package uz.chinoz.taxi.ui.auth.login

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {
    override fun onLoadingRegistration() {
        val onLoadingRegistrationCommand = OnLoadingRegistrationCommand()
        viewCommands.beforeApply(onLoadingRegistrationCommand)
        // With no view attached, the method returns after beforeApply and skips afterApply, so the
        // command stays queued until a view attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onLoadingRegistration()
        }
        // Under the one-execution strategy, afterApply drops the command so that a view attaching
        // later does not get it again.
        viewCommands.afterApply(onLoadingRegistrationCommand)
    }

    override fun onErrorRegistration() {
        val onErrorRegistrationCommand = OnErrorRegistrationCommand()
        viewCommands.beforeApply(onErrorRegistrationCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onErrorRegistration()
        }
        viewCommands.afterApply(onErrorRegistrationCommand)
    }

    override fun onSuccessRegistration(smsPassword: String?) {
        val onSuccessRegistrationCommand = OnSuccessRegistrationCommand(smsPassword)
        viewCommands.beforeApply(onSuccessRegistrationCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onSuccessRegistration(smsPassword)
        }
        viewCommands.afterApply(onSuccessRegistrationCommand)
    }

    /**
     * smsPassword is kept in the command so that a delayed delivery passes the same value.
     */
    inner class OnSuccessRegistrationCommand(val smsPassword: String?) : ViewCommand<LoginView>(
        "onSuccessRegistration", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.onSuccessRegistration(this.smsPassword)
        }
    }

    inner class OnErrorRegistrationCommand : ViewCommand<LoginView>(
        "onErrorRegistration", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.onErrorRegistration()
        }
    }

    inner class OnLoadingRegistrationCommand : ViewCommand<LoginView>(
        "onLoadingRegistration", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.onLoadingRegistration()
        }
    }
}
