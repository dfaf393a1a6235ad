/*
 * Collects fragment helpers: a biometric prompt, orientation locking, and running an action only
 * when the chosen connectivity is up. When connectivity is missing, an error dialog is shown
 * instead.
 */
package ui.helpers

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.util.ConnectivityUtil

object ErrorHandler {

    fun authenticateWithBiometric(fragment: NDBaseFragment, callback: BiometricPrompt.AuthenticationCallback) {
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())

        // Without strong biometrics available, nothing is shown and the callback is never called.
        if (BiometricManager.from(fragment.requireActivity())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
            // A negative button text is required here, because device credentials are not an
            // allowed authenticator. build() throws without it.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(R.string.biometric_prompt_title))
                .setSubtitle(fragment.getString(R.string.biometric_prompt_text))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setConfirmationRequired(false)
                .setNegativeButtonText(fragment.getString(R.string.do_not_use))
                .build()

            // The callback runs on the main executor taken from the fragment's context.
            BiometricPrompt(fragment, executor, callback).apply { authenticate(promptInfo) }
        }
    }

    /**
     * Maps option 0, 1 and 3 to fixed orientations. Any other value, including 2, locks the
     * current orientation.
     */
    fun setOrientation(fragment: NDBaseFragment, option: Int) {
        fragment.requireActivity().requestedOrientation =
            when (option) {
                0 -> { ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT }
                1 -> { ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE }
                3 -> { ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE }
                else -> {
                    if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        // This reuses the configuration value directly: portrait is 1, which
                        // matches SCREEN_ORIENTATION_PORTRAIT.
                        fragment.resources.configuration.orientation
                    }
                }
            }
    }

    fun showConfirmDialog(fragment: NDBaseFragment, requestCode: Int) {
        // The request code becomes the dialog id, so callers can tell which request the dialog
        // belongs to.
        fragment.showMessageDialog(
            dialogId = requestCode,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = fragment.getString(R.string.connectivity_error_dialog_title),
            message = fragment.getString(R.string.connectivity_error_dialog_description),
            mainAction = StyledDialogParams(
                fragment.getString(R.string.yes), null
            )
        )
    }

    /**
     * Defaults to checking both connection kinds and to a request code of -1.
     */
    fun runIfConnected(
        fragment: NDBaseFragment,
        type: ConnectivityUtil.Type = ConnectivityUtil.Type.BOTH,
        action: () -> Any?,
        requestCode: Int = -1
    ) {
        try {
            // When connected, the action runs and no dialog is shown.
            if (ConnectivityUtil.isConnected(fragment.requireContext(), type)) {
                action.invoke()
                return
            }
            // A missing Wi-Fi connection gets its own message. Any other missing type falls
            // through to the generic confirm dialog.
            if (type == ConnectivityUtil.Type.WIFI) {
                fragment.showMessageDialog(
                    dialogId = requestCode,
                    type = NDDialog.Type.VERTICAL_ACTION,
                    title = fragment.getString(R.string.connectivity_error_dialog_title),
                    message = fragment.getString(R.string.device_wifi_disconnected),
                    mainAction = StyledDialogParams(
                        fragment.getString(R.string.yes), null
                    )
                )
                return
            }
            showConfirmDialog(fragment, requestCode)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
