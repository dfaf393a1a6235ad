/*
 * Creates a channel on the server for a device, copies the channel the server returns into the
 * local database, and reports progress to a LiveData builder scope. It first emits a LOADING
 * resource. It then emits SUCCESS with Unit after the local row is written, or ERROR carrying the
 * code and exception taken from the failed response.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveDataScope
import app.cache.db.updatePwdChannelInfo
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig

internal suspend fun LiveDataScope<OneShot<Resource<Unit>>>.addChannelBlock(
    repository: PwdChannelRepository,
    deviceId: String,
    pwdChannelConfig: PwdChannelConfig
) {
    emit(OneShot(Resource(Status.LOADING, null)))
    repository.service.createPwdChannel(deviceId, pwdChannelConfig).let {
        if (it.isSuccessful) {
            // The cast assumes a successful body is a PwdChannel; a null or differently typed body
            // throws here, before anything is stored or SUCCESS is emitted.
            val channel = it.body as PwdChannel
            // Fields come from the server's reply rather than the submitted config, so the cached
            // row holds the channelId the server assigned.
            PwdChannelInfo(
                deviceId,
                channel.channelId,
                channel.channelCategory,
                channel.channelNumber,
                channel.channelName
            ).also { channelInfo ->
                repository.database.updatePwdChannelInfo(channelInfo)
            }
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
