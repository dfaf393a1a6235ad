/*
 * Sends new settings for an existing channel to the server and, on success, overwrites the cached
 * row for that device and channel. Emissions follow the same order as the other blocks: LOADING,
 * then SUCCESS after the database write, or ERROR with the failure's code and exception.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveDataScope
import app.cache.db.updatePwdChannelInfo
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig

internal suspend fun LiveDataScope<OneShot<Resource<Unit>>>.updateChannelBlock(
    repository: PwdChannelRepository,
    deviceId: String,
    channelId: Int,
    pwdChannelConfig: PwdChannelConfig
) {
    emit(OneShot(Resource(Status.LOADING, null)))
    repository.service.updatePwdChannel(
        deviceId, channelId, pwdChannelConfig
    ).let {
        if (it.isSuccessful) {
            // Unlike the add path, the cached row is built from the submitted config and the
            // caller's channelId, because the response body is never read here.
            PwdChannelInfo(
                deviceId,
                channelId,
                pwdChannelConfig.channelCategory,
                pwdChannelConfig.channelNumber,
                pwdChannelConfig.channelName
            ).also {  dcr ->
                repository.database.updatePwdChannelInfo(dcr)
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
