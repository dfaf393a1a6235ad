/*
 * One click listener serves two controls on the service permission screen, chosen by kind. Kind 0
 * goes back through the host activity. Any other kind subscribes the shown service and watches the
 * result with the fragment's view lifecycle owner.
 */
package app.gateway.callbacks

import android.view.View
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

class ServicePermissionClickListener(
    private val fragment: ServicePermissionFragment, private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Does nothing when the fragment has no activity.
                fragment.activity?.onBackPressed()
            }

            else -> {
                // Each click calls subscribeService again and registers another observer.
                fragment.viewModel.serviceRepository.store
                    .subscribeService(fragment.service.uuid)
                    .observe(fragment.viewLifecycleOwner, { ret ->
                    when (ret.status) {
                        Status.LOADING -> {

                        }
                        Status.SUCCESS -> {
                            // Only success marks the view model as pending; loading and error
                            // states are ignored.
                            fragment.viewModel.isPending.postValue(true)
                        }
                        Status.ERROR -> {

                        }
                        else -> {}
                    }
                })

            }
        }
    }

}
