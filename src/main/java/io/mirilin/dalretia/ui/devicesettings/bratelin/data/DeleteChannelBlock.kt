/*
 * Deletes a channel on the server and then removes the matching local row, emitting LOADING and
 * then SUCCESS or ERROR into the LiveData scope.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveDataScope
import app.cache.db.deleteDeviceChannel
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError

internal suspend fun LiveDataScope<OneShot<Resource<Unit>>>.deleteChannelBlock(
    repository: PwdChannelRepository,
    deviceId: String,
    channelId: Int
) {
    emit(OneShot(Resource(Status.LOADING, null)))
    repository.service.deletePwdChannel(deviceId, channelId).let {
        if (it.isSuccessful) {
            // The local delete runs only after the server reports success, so a failed request
            // leaves the cached channel in place and observers receive ERROR instead.
            repository.database.deleteDeviceChannel(
                deviceId,
                channelId
            )
            emit(OneShot(Resource(Status.SUCCESS, Unit)))
        } else {
            it.ensureNDError().let { error ->
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR, null,
                            error.code, error.exception
                        )
                    )
                )
            }
        }
    }
}
