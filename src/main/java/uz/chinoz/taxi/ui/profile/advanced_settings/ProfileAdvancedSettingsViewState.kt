/*
 * Relays the six advanced-settings callbacks to every attached ProfileAdvancedSettingsView through
 * Moxy's command queue. Each method follows one order: register a command, call each attached
 * view, then release the command. Under OneExecutionStateStrategy a command delivered to live
 * views leaves the queue at once. A command issued while no view is attached stays queued, and its
 * apply runs when a view next attaches.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ProfileAdvancedSettingsView$$State` :
    MvpViewState<ProfileAdvancedSettingsView>(),
    ProfileAdvancedSettingsView {
    override fun onLoadingAccountAdvencedSettingsList() {
        val command = OnLoadingAccountAdvencedSettingsListCommand()
        // beforeApply lets the OneExecutionStateStrategy append the command to the queue, and it
        // must run before the early return so a call made while detached is not lost.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and skips afterApply, so the command stays
        // queued; for example, an error reported while the view is detached still reaches the view
        // that attaches next.
        if (hasNotView()) return

        // Each attached view gets the call directly; the command object is not applied on this
        // path.
        for (view in views) {
            view.onLoadingAccountAdvencedSettingsList()
        }

        // afterApply lets the strategy drop the command now that it was delivered, so a later
        // attach does not replay it.
        viewCommands.afterApply(command)
    }

    /**
     * The same register, call, release order as above; the other four methods repeat it for their
     * own commands.
     */
    override fun onErrorAccountAdvencedSettingsList() {
        val command = OnErrorAccountAdvencedSettingsListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onErrorAccountAdvencedSettingsList()
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessAccountAdvencedSettingsList() {
        val command = OnSuccessAccountAdvencedSettingsListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSuccessAccountAdvencedSettingsList()
        }

        viewCommands.afterApply(command)
    }

    override fun onLoadingAdvencedSettingsUpdate() {
        val command = OnLoadingAdvencedSettingsUpdateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onLoadingAdvencedSettingsUpdate()
        }

        viewCommands.afterApply(command)
    }

    override fun onErrorAdvencedSettingsUpdate() {
        val command = OnErrorAdvencedSettingsUpdateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onErrorAdvencedSettingsUpdate()
        }

        viewCommands.afterApply(command)
    }

    override fun onSuccessAdvencedSettingsUpdate() {
        val command = OnSuccessAdvencedSettingsUpdateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSuccessAdvencedSettingsUpdate()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command class carries its method name as a tag and the OneExecutionStateStrategy class;
     * apply is what the queue calls to replay the method on a view that attaches later.
     */
    inner class OnSuccessAdvencedSettingsUpdateCommand :
        ViewCommand<ProfileAdvancedSettingsView>(
            "onSuccessAdvencedSettingsUpdate",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileAdvancedSettingsView) {
            view.onSuccessAdvencedSettingsUpdate()
        }
    }

    inner class OnErrorAdvencedSettingsUpdateCommand :
        ViewCommand<ProfileAdvancedSettingsView>(
            "onErrorAdvencedSettingsUpdate",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileAdvancedSettingsView) {
            view.onErrorAdvencedSettingsUpdate()
        }
    }

    inner class OnLoadingAdvencedSettingsUpdateCommand :
        ViewCommand<ProfileAdvancedSettingsView>(
            "onLoadingAdvencedSettingsUpdate",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileAdvancedSettingsView) {
            view.onLoadingAdvencedSettingsUpdate()
        }
    }

    inner class OnSuccessAccountAdvencedSettingsListCommand :
        ViewCommand<ProfileAdvancedSettingsView>(
            "onSuccessAccountAdvencedSettingsList",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileAdvancedSettingsView) {
            view.onSuccessAccountAdvencedSettingsList()
        }
    }

    inner class OnErrorAccountAdvencedSettingsListCommand :
        ViewCommand<ProfileAdvancedSettingsView>(
            "onErrorAccountAdvencedSettingsList",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileAdvancedSettingsView) {
            view.onErrorAccountAdvencedSettingsList()
        }
    }

    inner class OnLoadingAccountAdvencedSettingsListCommand :
        ViewCommand<ProfileAdvancedSettingsView>(
            "onLoadingAccountAdvencedSettingsList",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ProfileAdvancedSettingsView) {
            view.onLoadingAccountAdvencedSettingsList()
        }
    }
}
