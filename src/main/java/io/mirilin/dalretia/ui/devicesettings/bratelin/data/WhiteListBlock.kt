/*
 * Loads a device's whitelist from the server and passes it to observers without caching it
 * locally, emitting LOADING and then either SUCCESS or ERROR.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteList

internal suspend fun LiveDataScope<OneShot<Resource<PwdWhiteList>>>.whiteListBlock(
    repository: PwdChannelRepository,
    deviceId: String
) {
    emit(OneShot(Resource(Status.LOADING, null)))
    repository.service.getWhiteList(deviceId).let {
        if (it.isSuccessful) {
            // The body is passed on without a null check, unlike the channel list fetch, which
            // asserts a non-null body.
            emit(OneShot(Resource(Status.SUCCESS, it.body)))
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
