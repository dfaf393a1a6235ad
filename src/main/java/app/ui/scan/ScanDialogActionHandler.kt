/*
 * Handles dialog button, timeout and cancel callbacks for the scan screen, with caseIndex choosing
 * the action. The first argument must be an Int and the second a DialogActionType; the third is
 * read as a nullable String. Cases 0, 3 and 13 restart the scan. Case 1 logs an FAQ event and
 * opens the forbidden-device page, and case 4 opens it without the log. Cases 8 and 11 show the
 * dialog stored under key 3, and cases 15 and 16 clear the stored device and close the activity.
 * Every other case, and any unknown index, navigates up.
 */
package app.ui.scan

import androidx.navigation.fragment.findNavController
import app.util.openUrl
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.dalretia.url.LinkPageURL

class ScanDialogActionHandler(private val fragment: GDPScanBleFragment, private val caseIndex: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // A null or non-Int first argument throws here, before any case runs, so no action
        // happens.
        p1 as Int
        when (caseIndex) {
            0 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.startScan()
            }

            1 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                run {
                    LinkPageURL.DEVICE_FORBIDDEN.logFAQEvent()
                    // context is null once the fragment is detached, and then no page opens,
                    // though the FAQ event above is still logged.
                    fragment.context?.openUrl(LinkPageURL.DEVICE_FORBIDDEN.URL)
                }
            }
            2 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            3 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.startScan()
            }
            4 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                run {
                    fragment.context?.openUrl(LinkPageURL.DEVICE_FORBIDDEN.URL)
                }
            }
            5 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            6 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            7 -> {
                val actionButtonType = p2 as DialogActionType
                // Unlike the other back cases, this pops the nav controller directly instead of
                // calling navigateUp.
                val inputText = p3 as String?
                fragment.findNavController().navigateUp()
            }
            8 -> {
                val actionButtonType = p2 as DialogActionType
                // Case 8 is the association loading dialog's timeout. If no config is stored under
                // key 3, the timeout shows nothing.
                val inputText = p3 as String?
                val dialogConfig = fragment.getMap()[3] as DialogConfig?
                if (dialogConfig != null) {
                    fragment.showDialog(dialogConfig)
                }
            }
            9 -> {
                // Cases 9 and 10 are the main and secondary dismiss callbacks of the generic error
                // dialog built in ScanBleErrorHandler.
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            10 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            11 -> {
                // Timeout of the auto-connect loading dialog; it uses the same key-3 lookup as
                // case 8.
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                val dialogConfig = fragment.getMap()[3] as DialogConfig?
                if (dialogConfig != null) {
                    fragment.showDialog(dialogConfig)
                }
            }
            12 -> {
                // Cancel of the auto-connect loading dialog leaves the screen.
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            13 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.startScan()
            }
            14 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            15 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                run {
                    fragment.bleViewModel.also { userViewModel ->
                        val id = userViewModel.deviceId
                        // The stored device is cleared only when deviceId is set; the activity
                        // closes either way.
                        if (id != null) {
                            userViewModel.repository.clearDevice(id)
                        }
                    }
                    // finish runs after clearDevice is called, and is skipped when the fragment
                    // has no activity.
                    fragment.activity?.finish()
                }
            }
            16 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                run {
                    fragment.bleViewModel.also { userViewModel ->
                        val id = userViewModel.deviceId
                        if (id != null) {
                            userViewModel.repository.clearDevice(id)
                        }
                    }
                    fragment.activity?.finish()
                }
            }
            17 -> {
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
            else -> {
                // Any index above 17 or below 0 also navigates up.
                val actionButtonType = p2 as DialogActionType
                val inputText = p3 as String?
                fragment.navigateUp()
            }
        }
        return Unit
    }
}
