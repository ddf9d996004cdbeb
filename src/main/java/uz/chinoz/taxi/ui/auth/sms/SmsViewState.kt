package uz.chinoz.taxi.ui.auth.sms

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Stands between SmsPresenter and its attached views. Each method wraps its call in a command and
 * passes it to viewCommands.beforeApply, so the strategy can record it first. It then calls the
 * method on every attached view and reports completion with afterApply. When no view is attached,
 * the method stops after beforeApply, leaving the strategy to hold the command. The command's
 * apply method is the hook that later runs the call on a view.
 */
class `SmsView$$State` : MvpViewState<SmsView>(), SmsView {

  override fun onLoadingConfirmSms() {
    val command = OnLoadingConfirmSmsCommand()
    viewCommands.beforeApply(command)
    // With no view attached, afterApply is skipped, so the command has not been reported as
    // applied.
    if (hasNotView()) return
    for (view in views) view.onLoadingConfirmSms()
    // Runs only after every attached view has received the call.
    viewCommands.afterApply(command)
  }

  override fun onErrorConfirmSms() {
    val command = OnErrorConfirmSmsCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) view.onErrorConfirmSms()
    viewCommands.afterApply(command)
  }

  override fun onSuccessConfirmSms() {
    val command = OnSuccessConfirmSmsCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) view.onSuccessConfirmSms()
    viewCommands.afterApply(command)
  }

  /**
   * The name and strategy class given here tie the command to onLoadingConfirmSms and to the
   * strategy declared on SmsView.
   */
  inner class OnLoadingConfirmSmsCommand :
      ViewCommand<SmsView>("onLoadingConfirmSms", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: SmsView) {
      mvpView.onLoadingConfirmSms()
    }
  }

  inner class OnErrorConfirmSmsCommand :
      ViewCommand<SmsView>("onErrorConfirmSms", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: SmsView) {
      mvpView.onErrorConfirmSms()
    }
  }

  inner class OnSuccessConfirmSmsCommand :
      ViewCommand<SmsView>("onSuccessConfirmSms", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: SmsView) {
      mvpView.onSuccessConfirmSms()
    }
  }
}
