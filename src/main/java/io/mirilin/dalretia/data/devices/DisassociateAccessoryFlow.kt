/*
 * Disassociates an accessory on the server and reports progress as one-shot resources: a loading
 * value first, then exactly one success or error value depending on the response.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import app.cache.db.deleteAllValuesForAccessoryId
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError

internal suspend fun disassociateAccessoryFlow(
    scope: LiveDataScope<OneShot<Resource<Unit>>>,
    repo: HemsDeviceRepository,
    accessoryId: String
) {
    scope.emit(OneShot(Resource(Status.LOADING, data = null)))
    val response = repo.associationService.disassociateAccessory(accessoryId)
    // Local history and cached values for the accessory are deleted, and gateways re-synced, only
    // after the server accepts the request, so a failed call leaves local data untouched.
    if (response.isSuccessful) {
        repo.cloudDao.deleteHistory(accessoryId)
        repo.ecnDao.deleteAllValuesForAccessoryId(accessoryId)
        repo.syncGateways()
        scope.emit(OneShot(Resource(Status.SUCCESS, data = null)))
    } else {
        val ndError = response.ensureNDError()
        // The error keeps the HTTP status code and wraps the NDError message in a plain Exception.
        scope.emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(ndError.message))))
    }
}
