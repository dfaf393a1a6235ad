/*
 * Signs out through UserAgent.logout, passing clearLocal on unchanged. It emits LOADING, then
 * SUCCESS with no data, or ERROR with the code and exception from ensureNDError when the logout
 * response fails.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.network.retrofit.ensureNDError

internal suspend fun signOutBody(context: LiveDataScope<Any?>, clearLocal: Boolean) {
    context.emit(OneShot(Resource(Status.LOADING, null)))
    val response = UserAgent.logout(clearLocal)
    if (response.isSuccessful) {
        context.emit(OneShot(Resource(Status.SUCCESS, null)))
    } else {
        val ndError = response.ensureNDError()
        context.emit(OneShot(Resource(Status.ERROR, null, ndError.code, ndError.exception)))
    }
}
