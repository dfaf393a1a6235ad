/*
 * Single-argument callback for the beep settings screen whose kind decides how to read the
 * argument. Kind 0 treats it as a Boolean toggle and passes it to updateState. Any other kind
 * treats it as a string resource id and shows a two-button dialog naming that permission.
 */
package app.settings2

import app.ui.callbacks.FragmentActionCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.Type
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsFragment

class BeepSettingsCallback(val fragment: BeepSettingsFragment, val kind: Int): Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any {

        when (kind) {
            0  -> {
                // A non-Boolean argument throws ClassCastException here.
                val toggle = arg as Boolean
                BeepSettingsFragment.DEFAULT_VALUE
                fragment.updateState(toggle)
            }

            else  -> {
                BeepSettingsFragment.DEFAULT_VALUE
                val permissionNameId = arg as Int
                // Falls back to an empty name when the fragment has no context, so the title and
                // message still format.
                val permissionName = fragment.context?.getString(permissionNameId) ?: ""
                val type = Type.HORIZONTAL_ACTION
                val title = String.format(fragment.getString(R.string.device_status_check_title_2), permissionName)
                val message = String.format(fragment.getString(R.string.device_status_check_text), permissionName)
                val cancelText = fragment.getString(R.string.common_cancel)
                val cancelAction = StyledDialogParams(cancelText)
                cancelAction.callback = FragmentActionCallback(fragment, 14)
                val confirmText = fragment.getString(R.string.dispatching_function_right_button_text)
                // Only the cancel button carries a callback, and the confirm button is built
                // without one.
                fragment.showMessageDialog(0, type, title, message, cancelAction, StyledDialogParams(confirmText))
            }
        }

        return Unit
    }
}
