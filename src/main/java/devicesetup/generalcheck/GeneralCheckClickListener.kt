/*
 * Handles clicks in the choose-device bottom view. Mode 0 answers the general check with MAIN and
 * any other mode with SECONDARY, each wrapped in a OneShot on checkResult, and the sheet is then
 * closed through select(null).
 */
package devicesetup.generalcheck

import android.view.View
import app.customtabs.OneShot
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceBottomView

class GeneralCheckClickListener(
        private val chooseDeviceView: ChooseDeviceBottomView,
        private val mode : Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when(mode) {
                0 -> {
                    // The result is set before select(null) below, so it is already in place when
                    // the sheet closes.
                    chooseDeviceView.viewModelGeneral.checkResult.value = OneShot(DialogActionType.MAIN)
                }
                else -> {
                    chooseDeviceView.viewModelGeneral.checkResult.value = OneShot(DialogActionType.SECONDARY)
                }
            }
            // The found device is answered: the sheet closes (BottomSheetView.select, the sheet's own close).
            chooseDeviceView.select(null)

        }
    }
