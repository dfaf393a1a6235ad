/*
 * A one-argument function whose behaviour is chosen by kind: kind 0 loads service detail for the
 * given service, and every other kind recomputes whether all permissions are granted, ignoring its
 * argument.
 */
package app.gateway.callbacks

import io.mirilin.dalretia.data.services.ServiceDetailResource
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionViewModel
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServicePermissionViewModelFunction(
    private val viewModel: ServicePermissionViewModel, private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?) = when (kind) {
        // Here o must be an NDServiceV2, or the cast throws ClassCastException.
        0 -> ServiceDetailResource(
            viewModel.serviceRepository.store,
            false,
            (o as NDServiceV2).uuid
        ).getResult()


        1 -> viewModel.updateAllPermissionsGranted()

        else -> viewModel.updateAllPermissionsGranted()

    }

}
