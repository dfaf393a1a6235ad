/*
 * Turns a device-association Resource into the scan screen's next step. Mode 0 treats it as
 * success and opens the scan target for the returned device uuid and profile id. Any other mode
 * treats it as an error: a 409 starts observing the gateway list with a gateway-mode
 * ScanResultObserver, and every other code is shown as an error.
 */
package app.devicesetup3

import app.customtabs.Resource
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult

class AssociationAction(
    val result: Resource<*>,
    val fragment: ScanDeviceFragment,
    val profileId: String,
    val mode: Int
): Function0<Any?> {

    override operator fun invoke() {
        when(mode) {
            0 -> {
                try {
                    val response = result.data as NDDeviceAssociationResult?
                    val deviceUuid = response?.uuid

                    // A null or empty uuid throws IllegalArgumentException, which the catch turns
                    // into the generic EXCEPTION_ERROR; after this check deviceUuid is smart-cast
                    // to non-null.
                    require(!(deviceUuid.isNullOrEmpty()))
                    fragment.openScanTarget(deviceUuid, profileId)
                } catch (exception: IllegalArgumentException) {
                    exception.printStackTrace()
                    fragment.showError(EXCEPTION_ERROR)
                }
            }
            else -> {
                when (val errorCode = result.errorCode) {
                    409 -> fragment.deviceSetupViewModel.getGatewayList().observe(fragment.viewLifecycleOwner, ScanResultObserver(profileId, fragment))
                    else -> fragment.showError(errorCode)
                }
            }
        }
    }
}
