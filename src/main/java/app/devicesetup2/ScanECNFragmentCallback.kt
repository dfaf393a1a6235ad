package app.devicesetup2

import app.callback2.ThreeArgFunction
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment

/**
 * Dialog callback of the ECN scan screen; kind picks the action: 15 (try again) scans again, and
 * every other kind (0 association timeout, 12 scan timeout, 13 scan cancelled, 14 close) leaves
 * the screen.
 */
class ScanECNFragmentCallback(val fragment: ScanECNFragment, val kind: Int) : ThreeArgFunction {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (kind) {
            15 -> fragment.startScan()
            else -> fragment.navigateUp2()
        }
        return Unit
    }
}
