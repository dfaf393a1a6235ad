/*
 * Declares suspending calls to list dealers and to assign one dealer to a gateway, both identified
 * by string IDs.
 */
package io.mirilin.product.dalretia.services.device.dealer

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer.Dealers

interface DealerService {
    suspend fun getDealers(): NDDalretiaResponse<Dealers>

    suspend fun setDealer(
        gatewayId: String,
        dealerId: String
    ): NDDalretiaResponse<Unit>
}
