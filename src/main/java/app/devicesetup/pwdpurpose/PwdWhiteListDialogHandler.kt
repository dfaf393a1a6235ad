/*
 * Dialog callback for the whitelist fragment that ignores its three arguments and picks one action
 * by case index. Most indices call navigateNext. Case 2 opens the forbidden-device URL, and case 8
 * shows the dialog mapped to key 504 if present. Any index outside 0 to 9 logs the FAQ event
 * before opening the same URL.
 */
package app.devicesetup.pwdpurpose

import app.util.ContextUtils
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.dalretia.url.LinkPageURL

class PwdWhiteListDialogHandler(
    val fragment: PwdWhiteListFragment,
    val caseIndex:Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                fragment.navigateNext()
            }

            1 -> {
                fragment.navigateNext()
            }

            2 -> {
                // Unlike the else branch, this opens the URL without logging the FAQ event, and it
                // does nothing when the fragment has no context.
                fragment.context?.apply {
                    ContextUtils.openUrl(this, LinkPageURL.DEVICE_FORBIDDEN.URL)
                }
            }

            3 -> {
                fragment.navigateNext()
            }

            4 -> {
                fragment.navigateNext()
            }

            5 -> {
                fragment.navigateNext()
            }

            6 -> {
                fragment.navigateNext()
            }

            7 -> {
                fragment.navigateNext()
            }

            // No fallback dialog is shown when key 504 has no entry; the branch then returns null.
            8 -> {
                (fragment.lazyItems.value)[504]?.apply {
                    fragment.showDialog(this)
                }
            }

            9 -> {
                fragment.navigateNext()
            }

            else -> {
                // The FAQ event is logged even when the fragment has no context and the URL is
                // never opened.
                LinkPageURL.DEVICE_FORBIDDEN.apply {
                    logFAQEvent()
                    fragment.context?.apply {
                        ContextUtils.openUrl(this, URL)
                    }
                }
            }
        }
    }
}
