/*
 * Observer callback for a service permission screen, where branch picks how each observed value
 * updates the fragment. Resource statuses either show a loading dialog or enqueue
 * ServiceInfoUpdater or ActionListener work. A permission list fills the primary and secondary
 * permission rows, and a boolean toggles the confirm button.
 */
package app.gateway.callbacks

import android.view.View
import android.widget.TextView
import app.actions.ActionListener
import app.customtabs.OneShot
import app.customtabs.Resource
import app.state.FlaggedValue
import app.state.PrimaryValue
import app.state.SecondaryValue
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

class PermissionStateObserver(
        private val fragment: ServicePermissionFragment,
        private val branch: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                // Branch 0 reads a plain Resource, so every emission is handled, and LOADING
                // passes true as the second argument to the loading dialog.
                val serviceDetailResource = p1 as Resource<*>
                when (serviceDetailResource.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0, true)
                    // SUCCESS queues the updater mode that fills the summary and permission text.
                    // ERROR queues mode 2, whose error dialog navigates back when dismissed.
                    Status.SUCCESS -> fragment.enqueueDialog(ServiceInfoUpdater(serviceDetailResource, fragment))
                    Status.ERROR -> fragment.enqueueDialog(ServiceInfoUpdater(fragment, serviceDetailResource, 2))
                    else -> {}
                }
            }
            1 -> {
                val oneShot = p1 as OneShot<*>
                // Branch 1 unwraps a OneShot, and a null from take() matches no status and is
                // ignored.
                val serviceDetailResource = oneShot.take() as Resource<*>?
                when (serviceDetailResource?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    Status.SUCCESS -> fragment.enqueueDialog(ActionListener(fragment, 11))
                    // Errors here use updater mode 0, which also shows the general error dialog
                    // and navigates back on dismiss.
                    Status.ERROR -> fragment.enqueueDialog(ServiceInfoUpdater(fragment, serviceDetailResource, 0))
                    else -> {}
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = p1 as List<FlaggedValue>
                (fragment.binding.hintText as TextView).text = if (permissions.isNotEmpty()) {
                    fragment.getText(R.string.ND_service_privacy_one_mind_required)
                } else {
                    fragment.getText(R.string.ND_service_privacy_no_permission)
                }
                // Nothing is hidden here, so a row becomes visible only through a matching entry.
                // A later entry of the same kind overwrites that row's checkbox and listener, and
                // other FlaggedValue kinds are skipped.
                for (permission in permissions) {
                    when (permission) {
                        is SecondaryValue -> {
                            val binding = fragment.binding.secondaryPermissionItem
                            binding.label.text = fragment.getText(R.string.ND_service_privacy_additional_consent)
                            binding.checkBox.isChecked = permission.enabled
                            // The dispatcher captures this permission object, so clicks act on the
                            // value from the latest bind.
                            binding.checkBox.setOnClickListener(ClickDispatcher(5, fragment, permission))
                            binding.icon.visibility = View.GONE
                            binding.container.visibility = View.VISIBLE
                            fragment.binding.secondaryDivider.visibility = View.VISIBLE
                        }
                        is PrimaryValue -> {
                            val binding = fragment.binding.primaryPermissionItem
                            binding.label.text = fragment.getText(R.string.ND_service_privacy_required_permission)
                            binding.checkBox.isChecked = permission.enabled
                            binding.checkBox.setOnClickListener(ClickDispatcher(6, fragment, permission))
                            binding.icon.visibility = View.GONE
                            binding.container.visibility = View.VISIBLE
                            fragment.binding.primaryDivider.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val enabled = p1 as Boolean
                // Any branch other than 0 to 2 expects a Boolean here, and a non-Boolean throws
                // ClassCastException.
                fragment.binding.confirmButton.isEnabled = enabled
            }
        }
        return Unit
    }

}
