/*
 * Runs a scan-screen dialog action chosen by kind. Kinds 0 and 5 log an FAQ event and, when a
 * context exists, open a help page; kind 3 restarts the countdown and scan; every other kind
 * navigates up.
 */
package app.devicesetup3

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.dalretia.url.LinkPageURL

import app.util.ContextUtils

class ScanDeviceDialogAction(val fragment: ScanDeviceFragment, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        (p0 as Int).toInt()
        val actionType = p1 as DialogActionType
        val text = p2 as String?

        when (kind) {
            0 -> {
                val url = LinkPageURL.GATEWAY_SKU_NOT_MATCH
                url.logFAQEvent()
                val ctx = this.fragment.context
                if (ctx != null) {
                    ContextUtils.openUrl(ctx, url.URL)
                }
            }
            1 -> this.fragment.navigateUp()
            2 -> this.fragment.navigateUp()
            3 -> this.fragment.startCountdownAndScan()
            4 -> this.fragment.navigateUp()
            5 -> {
                val url = LinkPageURL.DEVICE_FORBIDDEN
                url.logFAQEvent()
                val ctx = this.fragment.context
                if (ctx != null) {
                    ContextUtils.openUrl(ctx, url.URL)
                }
            }
            6 -> this.fragment.navigateUp()
            else -> this.fragment.navigateUp()
        }
        return Unit
    }
}
