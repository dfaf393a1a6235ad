/*
 * Observes results for the service detail fragment, with three behaviours chosen by mode. Mode 0
 * takes a one-shot gallery packet and navigates to the image gallery. Mode 1 takes a one-shot
 * resource, as fed by the unsubscribe in ServiceDetailDialogAction, and also drives the service
 * item button's loading state. Other modes take a plain resource and toggle only the loading
 * indicator and the detail group.
 */
package app.gateway.callbacks

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.ui.gallery.GalleryPacket
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailFragment

@Suppress("UNCHECKED_CAST")
class ServiceDetailObserver(private val fragment: ServiceDetailFragment, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(t: Any?) {
        when (mode) {
            0 -> {
                (t as OneShot<GalleryPacket>).take()?.let { packet ->
                    fragment.findNavController().navigate(ActionServiceDetailFragmentToImageGalleryActivity(packet))
                }
            }
            1 -> {
                (t as OneShot<Resource<ServiceDetailEntity>>).take()?.let { resource ->
                    when (resource.status) {
                        // Success and error both stop the button's loading state, hide the
                        // indicator and show the details, undoing what LOADING set.
                        Status.SUCCESS -> {
                            fragment.serviceItem.button.setLoading(false)
                            fragment.loadingIndicator.isVisible = false
                            fragment.detailGroup.isVisible = true
                            // A success without data leaves the bound content unchanged.
                            resource.data?.let(fragment::bindEntity)
                        }
                        Status.ERROR -> {
                            fragment.serviceItem.button.setLoading(false)
                            fragment.loadingIndicator.isVisible = false
                            fragment.detailGroup.isVisible = true
                            with(fragment) {
                                // The error dialog's main dismiss runs ServiceDetailDialogAction
                                // mode 0, which leaves the screen through onBackPressed.
                                requireContext().createGeneralErrorConfig(
                                        resource.errorCode,
                                        mainDismissCallback = ServiceDetailDialogAction(this, 0)
                                ).let(fragment::showDialog)
                            }
                        }
                        Status.LOADING -> with(fragment) {
                            // Loading scrolls back to the top and swaps the details for the
                            // indicator while the button shows its loading state.
                            scrollview.smoothScrollTo(0, 0)
                            loadingIndicator.isVisible = true
                            detailGroup.isVisible = false
                            serviceItem.button.setLoading(true)
                        }
                        // INTERMEDIATE changes nothing in either resource mode.
                        Status.INTERMEDIATE -> Unit
                    }
                }
            }
            else -> {
                // Here the value is not wrapped in OneShot, so every delivered resource is
                // handled.
                val resource = t as Resource<ServiceDetailEntity>
                when (resource.status) {
                    Status.SUCCESS -> with(fragment) {
                        loadingIndicator.isVisible = false
                        detailGroup.isVisible = true
                        resource.data?.let(::bindEntity)
                    }
                    // Unlike mode 1, an error hides only the indicator, so a detail group hidden
                    // by LOADING stays hidden. Dismissal goes back through dialog action mode 1.
                    Status.ERROR -> {
                        fragment.loadingIndicator.isVisible = false
                        with(fragment) {
                            requireContext().createGeneralErrorConfig(
                                    resource.errorCode,
                                    mainDismissCallback = ServiceDetailDialogAction(this, 1)
                            ).let { config ->
                                fragment.showDialog(config)
                            }
                        }
                    }
                    // Loading in this mode neither scrolls nor touches the button.
                    Status.LOADING -> with(fragment) {
                        loadingIndicator.isVisible = true
                        detailGroup.isVisible = false
                    }
                    Status.INTERMEDIATE -> Unit
                }
            }
        }
    }
}
