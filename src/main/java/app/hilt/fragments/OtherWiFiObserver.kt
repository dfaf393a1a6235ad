/*
 * Acts as a LiveData observer for OtherWiFiFragment, with kind deciding what the emitted value
 * means. Kind 0 unwraps a Resource from OneShot and shows a loading, error or success dialog.
 * Kinds 1 and 2 receive the SSID and password validity flags, store them on the fragment and
 * recompute enableConfirmButton from both. Any other kind applies a boolean directly to
 * confirmButton.isEnabled.
 */
package app.hilt.fragments

import androidx.lifecycle.Observer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment
import app.solvotec.FragmentErrorHandler
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status

class OtherWiFiObserver(val fragment: OtherWiFiFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when(kind) {
            // A null from take() skips this branch entirely. On success, OtherWiFiInitializer kind
            // 1 is queued to navigate onward.
            0 -> {
                ((o as OneShot<*>).take() as Resource<*>?)?.also { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            fragment.enqueueDialog(OtherWiFiInitializer(fragment, 1))
                        }
                        Status.LOADING -> {
                            // Blocks the screen with a non-cancelable dialog for up to 60000 ms
                            // (60 s), after which handleLoadingTimeout runs.
                            fragment.showLoadingDialog(0, isCancelable = false,
                                timeout = 60000L,
                                message = fragment.getString(R.string.loading_update_otw_wifi_credential),
                                timeoutCallback = { _, _, _ ->
                                    fragment.handleLoadingTimeout()
                                })
                        }
                        Status.ERROR -> {
                            fragment.enqueueDialog(FragmentErrorHandler(12, resource, fragment))
                        }

                        // INTERMEDIATE leaves the screen unchanged.
                        Status.INTERMEDIATE -> {
                        }
                    }
                }
            }
            1 -> {
                (o as Boolean).also {
                    fragment.isAcceptableSSID = it
                    // A disabled openRadioButton means the open network is selected, so password
                    // length is then ignored. For example, with a valid SSID, open selected and a
                    // short password, confirm is enabled, but with WPA selected it is disabled.
                    fragment.enableConfirmButton.value = it and (!fragment.binding.openRadioButton.isEnabled or fragment.isAcceptablePasswordLength)
                }
            }
            2 -> {
                (o as Boolean).also {
                    fragment.isAcceptablePasswordLength = it
                    // Combines the new password flag with the SSID flag stored earlier by kind 1.
                    fragment.enableConfirmButton.value = it and fragment.isAcceptableSSID
                }
            }
            else -> {
                (o as Boolean).also {
                    // Writes straight to the view, with no further checks.
                    fragment.binding.confirmButton.isEnabled = it
                }
            }
        }
    }
}
