/*
 * Observes one-shot resources for the white list screen and turns each status into either an
 * immediate UI change or a queued PwdWhiteListAssociationAction. A null from take() means no work.
 * Kind 0 handles the white list and kind 1 any other value handles device association. Statuses
 * other than loading, success and error are ignored.
 */
package app.devicesetup.pwdpurpose

import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment

// kind 0 observes the white list, otherwise the device association result.
class PwdWhiteListObserver(
    val fragment: PwdWhiteListFragment,
    val kind: Int,
) : Observer<OneShot<Resource<*>>> {

    override fun onChanged(state: OneShot<Resource<*>>) {
        state
            .take()?.also { resource ->
                when (kind) {
                    0 -> when (resource.status) {
                        Status.LOADING -> {
                            // Reset the list to empty.
                            fragment.adapter.setItems(listOf())
                            // Clearing the adapter before the loading dialog keeps a previous
                            // model's boards off screen while the new list loads.
                            fragment.showLoadingDialog(0)
                        }
                        // Results are passed to the fragment's dialog queue instead of being
                        // applied here, with kind 0 for a loaded list and 1 for an error.
                        Status.SUCCESS ->
                            fragment.enqueueDialog(PwdWhiteListAssociationAction(fragment, resource, 0))
                        Status.ERROR ->
                            fragment.enqueueDialog(PwdWhiteListAssociationAction(fragment, resource, 1))
                        else -> Unit
                    }
                    else -> when (resource.status) {
                        Status.LOADING ->
                            fragment.showLoadingDialog(504, false, 30000L, timeoutCallback = PwdWhiteListDialogHandler(fragment, 8))
                        // The two-argument constructor gives kind 2, the association success path.
                        Status.SUCCESS ->
                            fragment.enqueueDialog(PwdWhiteListAssociationAction(resource, fragment))
                        Status.ERROR ->
                            fragment.enqueueDialog(PwdWhiteListAssociationAction(fragment, resource, 3))
                        else -> Unit
                    }
                }
            }
    }
}
