package app.devicelist

import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment

/**
 * The kind is ignored: every call shows the general error dialog with the socket timeout code.
 */
class DialogCallback(val fragment: PellevioDeviceFragment, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any {
        fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(EXCEPTION_SOCKET_TIMEOUT_ERROR))
        return Unit
    }
}
