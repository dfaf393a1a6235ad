/*
 * Holds the service detail activity's arguments: a service uuid, an optional service and a
 * destination id. fromBundle hands the whole Bundle to BaseUseCase.fromBundle to build the
 * instance.
 */
package app.gateway.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs
import app.util4.BaseUseCase
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

data class ServiceDetailActivityArgs(
        val serviceUuid: String,
        val service: NDServiceV2?,
        val destinationId: Int
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceDetailActivityArgs {
            return BaseUseCase.fromBundle(bundle)
        }
    }
}
