/*
 * Maps the cloud Wi-Fi setting screen's dialog results to one of four actions chosen by index. The
 * actions are going back, rescanning, connecting the selected network with the entered text, or
 * opening the device QR scan screen with the same uuid.
 */
package app.hilt.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment

// Dialog callbacks of the cloud Wi-Fi setting screen; index selects which one runs.
class WiFiSettingCloudDialogCallback(private val fragment: WiFiSettingCloudFragment, private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (index) {
        0 -> {
            // Each branch first casts its arguments to Int, DialogActionType and String?, which
            // throws if the dialog passes other types; only the third argument is used afterwards.
            p1 as Int
            p2 as DialogActionType
            p3 as String?

                    fragment.navigateUp()
                    return Unit
        }
        1 -> {
            p1 as Int
            p2 as DialogActionType
            p3 as String?

                    fragment.rescan()
                    return Unit
        }
        2 -> {
            p1 as Int
            p2 as DialogActionType
            p3 as String?
                    val network = fragment.selectedNetwork
                    // Without a selected network or entered text the dialog result is dropped and
                    // no loading indicator is shown.
                    if (network == null || p3 == null) return Unit

                    fragment.showLoading(null)

                    val ssid = network.ssid
                    val viewModel = fragment.viewModel.value
                    val uuid = fragment.args.value.uuid
                    // The connect result is observed with the view lifecycle owner, so resultApi
                    // receives it only while the fragment's view exists.
                    viewModel.deviceRepository.connectWifi(uuid, ssid, p3).observe(
                        fragment.viewLifecycleOwner,
                        fragment.resultApi
                    )


                    return Unit
        }
        else -> {
            p1 as Int
            p2 as DialogActionType
            p3 as String?

                    val uuid = fragment.args.value.uuid

                    val bundle = Bundle().apply {
                        putString("uuid", uuid)
                    }
                    fragment.findNavController().navigate(R.id.action_to_appDevicesQrScanFragment, bundle)
            return Unit
        }
        }
    }
}
