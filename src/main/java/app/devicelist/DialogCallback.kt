package app.devicelist

import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment

/**
 * The kind is ignored: every call shows the general error dialog with code 901, the same code used
 * for socket timeout.
 */
class DialogCallback(val fragment: PellevioDeviceFragment, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any {
        fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(901))
        return Unit
    }
}
