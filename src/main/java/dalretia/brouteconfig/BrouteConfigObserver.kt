package dalretia.brouteconfig

import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment

/**
 * One observer class serves three streams of BrouteConfigFragment, chosen by kind at construction.
 * Kinds 0 and 1 each update one validity flag, and the submit button is enabled only while both
 * flags are true. Any other kind reacts to an association request's Resource. It shows a loading
 * dialog, or it queues a BrouteConfigResultAction that later navigates or shows the error.
 */
class BrouteConfigObserver(val fragment: BrouteConfigFragment, val kind: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null from take() counts as invalid, so the button stays disabled.
                fragment.isInputValid = (value as OneShot<Boolean?>).take() ?: false
                if (fragment.isInputValid) {
                    fragment.binding.input.requestFocus()
                }
                // Both flags must be true, so entering valid text here alone cannot enable
                // submission.
                fragment.binding.submitButton.isEnabled =
                    fragment.isInputValid and fragment.isOtherInputValid
            }
            1 -> {
                fragment.isOtherInputValid =
                    value as Boolean? ?: false
                fragment.binding.submitButton.isEnabled =
                    fragment.isOtherInputValid and fragment.isInputValid
            }
            else -> {
                val action = value as OneShot<*>
                // A null resource gives a null status, which falls through to the empty else
                // branch and does nothing.
                val resource = action.take() as Resource<*>?
                when (resource?.status) {
                    Status.LOADING -> {
                        fragment.showLoadingDialog(
                            0,
                            timeout = 1000L * 60,
                            timeoutCallback = BrouteConfigDialogAction(fragment, 2)
                        )
                    }
                    // Argument order picks the constructor: (resource, fragment) builds the
                    // success action, kind 0.
                    Status.SUCCESS -> fragment.enqueueDialog(
                        BrouteConfigResultAction(
                            resource,
                            fragment
                        )
                    )
                    // Reversed order (fragment, resource) builds the failure action, kind 1.
                    Status.ERROR -> fragment.enqueueDialog(
                        BrouteConfigResultAction(
                            fragment,
                            resource
                        )
                    )
                    else -> {
                    }
                }
            }
        }

    }

}
