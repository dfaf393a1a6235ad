/*
 * Serves as one observer callback shared by the device entry screen's streams, where kind fixes
 * both the type expected in data and the reaction to it. Kind 0 reads a Resource directly, while
 * kinds 2, 7, 8, 9 and the fallback first unwrap a OneShot with take(). Kinds 1 and 6 react to an
 * empty gateway or accessory list, and kinds 3, 4 and 5 forward flags and text. Success paths hand
 * work to DeviceEntryNavigationAction or enqueueDialog, error paths open dialogs, and loading
 * shows the loading dialog.
 */
package app.device.entry

import io.mirilin.dalretia.R
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment

/**
 * The kind passed here must match what the observed stream emits. For instance, a Boolean stream
 * given kind 1 fails at the Int cast with ClassCastException.
 */
class DeviceEntryStateHandler(
    private val fragment: DeviceEntryFragment,
    private val kind: Int
): Function1<Any?, Any?> {
    override fun invoke(data: Any?) {
        when(kind) {
            0 -> {
                val response = data as Resource<*>
                when(response.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    // Both outcomes enqueue the navigating form of DeviceEntryNavigationAction. It
                    // moves on only when the Resource carries a GatewayInfo, so an error without
                    // data stops there.
                    Status.ERROR, Status.SUCCESS -> fragment.enqueueDialog(DeviceEntryNavigationAction(response, fragment)::invoke)
                    Status.INTERMEDIATE -> {}
                }
            }
            1 -> {
                val gatewaySize = data as Int
                // Only an empty list acts. With 0 gateways the back callback is enabled, the hint
                // text changes and the accessory coach (kind 1) is posted, while 3 gateways do
                // nothing.
                if(gatewaySize == 0) {
                    fragment.setBackPressedCallbackEnabled(true)
                    fragment.binding.hintText.setText(R.string.device_entry_state_text)
                    fragment.binding.hintText.post(DeviceEntryCoachRunnable(fragment, 1))
                }
            }
            2 -> {
                // When take() gives null the status is null, which falls to the empty else branch.
                val response = (data as OneShot<*>).take() as Resource<*>?
                when(response?.status) {
                    // The !! cannot fail here, since a SUCCESS status means response was non-null.
                    Status.SUCCESS -> fragment.enqueueDialog(DeviceEntryNavigationAction(response!!, fragment)::invoke)
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    // An error shows a fixed message dialog with a single main button whose
                    // callback is null.
                    Status.ERROR -> {
                        val description = fragment.getString(R.string.device_entry_state_description_2)
                        val content = fragment.getString(R.string.device_entry_state_content_2)
                        val ok = fragment.getString(R.string.dispatching_function_button_text)
                        fragment.showMessageDialog(
                            -1,
                            title = description,
                            message = content,
                            mainAction = StyledDialogParams(ok, null)
                        )
                    }
                    else -> {}
                }
            }
            3 -> {
                val showEmpty = data as Boolean
                // A true value leaves the back callback as it is, and only false turns it off.
                if(!showEmpty) fragment.setBackPressedCallbackEnabled(false)
            }
            4 -> {
                val isLoading = data as Boolean
                // Mirrors the loading flag onto the swipe refresh spinner.
                fragment.binding.srlDeviceEntry.isRefreshing = isLoading
            }
            5 -> fragment.deviceEntryViewModel.statusLiveData.value = data as String
            6 -> {
                val accessorySize = data as Int
                // Works like kind 1 but for an empty accessory list, posting the gateway coach
                // (kind 0) and also showing the empty state view.
                if(accessorySize == 0) {
                    fragment.setBackPressedCallbackEnabled(true)
                    fragment.binding.hintText.setText(R.string.device_entry_state_text_2)
                    fragment.binding.hintText.post(DeviceEntryCoachRunnable(fragment, 0))
                    fragment.setEmptyStateVisible(true)
                }
            }
            7 -> {
                // Only an ERROR status acts here, and loading and success are ignored.
                val response = (data as OneShot<*>).take() as Resource<*>?
                if(response?.status == Status.ERROR) {
                    val description = fragment.getString(R.string.device_entry_state_description)
                    val content = fragment.getString(R.string.device_entry_state_content)
                    val ok = fragment.getString(R.string.dispatching_function_button_text)
                    fragment.showMessageDialog(
                        -1,
                        title = description,
                        message = content,
                        mainAction = StyledDialogParams(ok, null)
                    )
                }
            }
            8 -> {
                // Kind 8 and kind 9 treat the taken Resource the same way.
                val response = (data as OneShot<*>).take() as Resource<*>?
                when(response?.status) {
                    Status.ERROR -> {
                        try {
                            fragment.run {
                                val errorConfig = requireContext().createGeneralErrorConfig(response!!.errorCode)
                                showDialog(errorConfig)
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                    Status.LOADING -> {
                        // This loading dialog carries the device_entry_state_label text, unlike
                        // the bare one for kinds 0 and 2.
                        fragment.showLoadingDialog(0, message = fragment.getString(R.string.device_entry_state_label))
                    }
                    Status.INTERMEDIATE -> {}
                    Status.SUCCESS -> {
                        // Success enqueues a null dialog action, which ends the loading.
                        fragment.enqueueDialog(null)
                    }
                    else -> {}
                }
            }
            9 -> {
                val response = (data as OneShot<*>).take() as Resource<*>?
                when(response?.status) {
                    Status.ERROR -> {
                        try {
                            fragment.run {
                                val errorConfig = requireContext().createGeneralErrorConfig(response!!.errorCode)
                                showDialog(errorConfig)
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                    Status.LOADING -> {
                        fragment.showLoadingDialog(0, message = fragment.getString(R.string.device_entry_state_label))
                    }
                    Status.INTERMEDIATE -> {}
                    Status.SUCCESS -> {
                        fragment.enqueueDialog(null)
                    }
                    else -> {}
                }
            }
            else -> {
                // Every other kind, including negative values or values above 9, is handled like
                // kind 7.
                val response = (data as OneShot<*>).take() as Resource<*>?
                if(response?.status == Status.ERROR) {
                    val description = fragment.getString(R.string.device_entry_state_description)
                    val content = fragment.getString(R.string.device_entry_state_content)
                    val ok = fragment.getString(R.string.dispatching_function_button_text)
                    fragment.showMessageDialog(
                        -1,
                        title = description,
                        message = content,
                        mainAction = StyledDialogParams(ok, null)
                    )
                }
            }
        }
    }
}
