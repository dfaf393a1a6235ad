/*
 * Holds the outcome of a device-association request and acts on it when invoked.
 */
package dalretia.brouteconfig

import android.util.Log
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

/**
 * Kind is never passed explicitly. The constructor's argument order sets it, so swapping the
 * arguments turns a success handler into an error handler.
 */
class BrouteConfigResultAction: Function0<Any?> {
    val kind: Int
    val fragment: BrouteConfigFragment
    val result: Resource<*>

    constructor(result: Resource<*>, fragment: BrouteConfigFragment) {
        this.kind = 0
        this.fragment = fragment
        this.result = result
    }

    constructor(fragment: BrouteConfigFragment, result: Resource<*>) {
        this.kind = 1
        this.fragment = fragment
        this.result = result
    }


    override operator fun invoke() {
        when (kind) {
            0 -> {

                // On success the device can be named only when both identifiers are present.
                val data = result.data as NDDeviceAssociationResult?
                val uuid = data?.uuid
                val hostUuid = data?.hostUuid
                if (uuid != null && hostUuid != null) {
                    // The default name is the smart-meter string resource.
                    val toHomeNavigator =
                        ToDeviceSetupNameDirections(
                            uuid,
                            hostUuid,
                            fragment.getString(R.string.usage_name_select_default_name_smart_meter)
                        )
                    fragment.findNavController().navigate(toHomeNavigator)
                } else {
                    Log.w(
                        "BrouteConfigFragment", "if associate device success, the uuid/hostUuid should not be null."
                    )
                    // A success without ids is treated as the generic EXCEPTION_ERROR failure.
                    fragment.showErrorDialog(EXCEPTION_ERROR)
                }
            }
            else -> {
                // Shows the dialog for the server's error code, then logs the code and any
                // exception message.
                fragment.showErrorDialog(result.errorCode)
                Log.e("ScanBleDeviceFragment", "Associate device error: ${result.errorCode} / ${result.exception?.message}")
            }

        }

    }

}
