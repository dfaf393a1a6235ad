package app.devicesetup.pwdpurpose

import app.devicesetup2.DeviceItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PurposeType
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment

/**
 * caseIndex 0 shows the device in the header and clears the selection;
 * any other index applies a selected purpose to the item views.
 */
class PurposeSelectionHandler(
    val fragment: PwdPurposeFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Expects a DeviceItem; any other argument throws ClassCastException.
            0 -> {
                p1 as DeviceItem

                fragment.apply {
                    mainHeader.apply {
                        // The description string must contain exactly one format placeholder,
                        // which receives the device's model name (the name the scan list gives it).
                        subtitle = String.format(
                            getString(R.string.pwd_purpose_page_desc),
                            p1.device.model.name
                        )
                    }

                    // Both purposes start unselected, so the next button keeps whatever state it
                    // had before.
                    totalConsumptionItem.setItemSelected(false)
                    zehSubsidyItem.setItemSelected(false)

                }
            }

            else -> {
                // Expects a PurposeType; any other argument throws ClassCastException.
                p1 as PurposeType

                with(fragment) {
                    // At most one purpose is selected at a time, and the next button is enabled
                    // only while one is.
                    when (p1) {
                        PurposeType.TOTAL_CONSUMPTION -> {
                            totalConsumptionItem.setItemSelected(true)
                            zehSubsidyItem.setItemSelected(false)
                            nextButton.isEnabled = true
                        }

                        PurposeType.NONE -> {
                            totalConsumptionItem.setItemSelected(false)
                            zehSubsidyItem.setItemSelected(false)
                            nextButton.isEnabled = false
                        }

                        PurposeType.ZEH -> {
                            totalConsumptionItem.setItemSelected(false)
                            zehSubsidyItem.setItemSelected(true)
                            nextButton.isEnabled = true
                        }
                    }
                }
            }
        }
    }

}
