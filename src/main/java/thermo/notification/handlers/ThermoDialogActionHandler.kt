/*
 * Dialog callback for the thermo notification settings screen that ignores its three arguments:
 * action 0 navigates from the fragment through NavigationHelper, and any other action finishes the
 * hosting activity if there is one.
 */
package thermo.notification.handlers

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoNtSettingFragment

import app.ui.nav.NavigationHelper

class ThermoDialogActionHandler(
  val fragment: ThermoNtSettingFragment,
  val action: Int
) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(dialogId: Any?, actionType: Any?, data: Any?) {
    when(action){
      0 -> {
        NavigationHelper.navigateTo(fragment, 2)
      }
      else ->{
        fragment.activity?.finish()
      }
    }
  }
}
