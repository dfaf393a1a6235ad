/*
 * Reacts to explore-screen LiveData for a ServiceExploreFragment by navigating or by filling its
 * list adapter. Navigation payloads arrive wrapped in OneShot and are taken once. List payloads
 * arrive as a Resource whose data is submitted only on success.
 */
package app.service.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.main.service.ServiceExploreFragment
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * kind selects: 0 goes to the All services page (the explore list's "more"), 1 opens a
 * service's detail, anything else receives the list resource.
 */
class ServiceExploreObserver(
    val fragment: ServiceExploreFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val value = it as OneShot<Unit?>
                // The navigation action id used here targets the my-services fragment.
                value.take()?.let { _ ->
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_serviceExploreFragment_to_myServiceFragment))
                }
                return Unit
            }
            1 -> {
                val value = it as OneShot<NDServiceV2?>
                value.take()?.let { service ->
                    ServiceDetailDirections(
                        service.uuid, service, R.id.service_detail_nav_graph
                    ).let { fragment.findNavController().navigate(it) }
                }
                return Unit
            }
            else -> {
                val resource = it as Resource<*>
                // Resources in any status other than success leave the list unchanged. A
                // successful resource with null data submits an empty list. The elements are cast
                // unchecked to ListItem.
                if (resource.status == Status.SUCCESS) {
                    fragment.uiAdapter.submitList((resource.data as List<*>? ?: listOf<NDServiceV2>()) as List<app.grid.ListItem>)
                }
                return Unit
            }
        }
    }
}
