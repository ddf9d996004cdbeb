/*
 * Forwards the splash screen's three profile outcomes to every attached SplashView through Moxy's
 * command queue. Each method registers its command, calls the views, then releases the command. A
 * call made while no view is attached returns early and stays queued. The command's apply then
 * delivers it once a SplashActivity attaches, such as when the profile request finishes while the
 * activity is being recreated.
 */
package uz.chinoz.taxi.ui.splash

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `SplashView$$State` : MvpViewState<SplashView>(), SplashView {
    override fun onLoadingProfile() {
        val command = OnLoadingProfileCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onLoadingProfile()
        }

        viewCommands.afterApply(command)
    }

    override fun onErrorProfile() {
        val command = OnErrorProfileCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onErrorProfile()
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessProfile() {
        val command = OnSuccessProfileCommand()
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which is what keeps the command queued.
        if (hasNotView()) return

        for (view in views) {
            view.onSuccessProfile()
        }

        viewCommands.afterApply(command)
    }

    /**
     * apply runs when the queue replays this command to a newly attached view.
     */
    inner class OnSuccessProfileCommand : ViewCommand<SplashView>("onSuccessProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.onSuccessProfile()
        }
    }

    inner class OnErrorProfileCommand : ViewCommand<SplashView>("onErrorProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.onErrorProfile()
        }
    }

    inner class OnLoadingProfileCommand : ViewCommand<SplashView>("onLoadingProfile", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.onLoadingProfile()
        }
    }
}
