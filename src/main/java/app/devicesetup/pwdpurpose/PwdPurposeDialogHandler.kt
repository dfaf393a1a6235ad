/*
 * Dialog callback that ignores its three arguments and acts on the purpose fragment according to a
 * case index fixed at construction. Cases 0 to 2, 4 to 6, 8 and 9 dismiss the current dialog. Case
 * 3 shows the dialog mapped to key 504, if one exists. Case 7 logs the forbidden-device FAQ event
 * and then opens its URL; any other index opens that URL without logging.
 */
package app.devicesetup.pwdpurpose

import app.util.ContextUtils
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.dalretia.url.LinkPageURL

class PwdPurposeDialogHandler(
    val fragment: PwdPurposeFragment,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Returns the chosen branch's value. Case 3 gives null when key 504 has no entry, and the else
     * branch gives null when the fragment has no context.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                fragment.dismissDialog()
            }

            1 -> {
                fragment.dismissDialog()
            }

            2 -> {
                fragment.dismissDialog()
            }

            // The 504 lookup has no fallback, so a missing entry leaves the current dialog as it
            // is.
            3 -> {
                (fragment.lazyPurposeItems.value)[504]
                    ?.let { fragment.showDialog(it) }
            }

            4 -> {
                fragment.dismissDialog()
            }

            5 -> {
                fragment.dismissDialog()
            }

            6 -> {
                fragment.dismissDialog()
            }

            7 -> {
                LinkPageURL.DEVICE_FORBIDDEN.apply {
                    logFAQEvent()
                    // The URL opens only while the fragment has a context, but the FAQ event is
                    // logged either way.
                    fragment.context?.run {
                        ContextUtils.openUrl(this, URL)
                    }
                }
            }

            8 -> {
                fragment.dismissDialog()
            }

            9 -> {
                fragment.dismissDialog()
            }

            else -> {
                fragment.context?.apply {
                    ContextUtils.openUrl(this, LinkPageURL.DEVICE_FORBIDDEN.URL)
                }
            }
        }
    }
}
