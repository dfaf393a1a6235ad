/*
 * Fetches a device's channel list and emits it wrapped in an NDDalretiaResponse, or the response's
 * error on failure; unlike the other blocks it emits no loading state and writes nothing locally.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel

internal suspend fun LiveDataScope<NDDalretiaResponse<List<PwdChannel>>>.createCallBlock(
    repository: PwdChannelRepository,
    deviceId: String
) {
    repository.service.getBrateLin(deviceId).let {
        if (it.isSuccessful) {
            emit(NDDalretiaResponse(it.body!!.channels))
        } else {
            emit(NDDalretiaResponse(it.ensureNDError()))
        }
    }

}
