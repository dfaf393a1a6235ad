/*
 * Acts as a dialog callback for MotionNtSettingFragment that ignores its arguments. With kind 0 it
 * calls NavigationHelper.navigate with this fragment and 2. With any other kind it finishes the
 * host activity, which does nothing when activity is null.
 */
package app.motion

import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesettings.notification.motion.MotionNtSettingFragment

class PermissionDialogAction(val fragment: MotionNtSettingFragment, val kind: Int) :
    (Int, DialogActionType, String?) -> Unit {
    override fun invoke(p1: Int, p2: DialogActionType, p3: String?) {
        with(fragment) {
            when(kind) {
                0 -> {
                    NavigationHelper.navigate(this, 2)
                }
                else -> {
                    activity?.finish()
                }
            }
        }
    }
}
