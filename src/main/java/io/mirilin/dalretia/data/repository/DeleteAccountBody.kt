/*
 * Deletes the given account on the server and reports progress as one-shot resources. It emits
 * LOADING first, then SUCCESS with the response body, or ERROR with the code and exception taken
 * from ensureNDError.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.network.retrofit.ensureNDError
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.product.dalretia.services.account.model.v1.DeleteAccountData

internal suspend fun deleteAccountBody(context: LiveDataScope<Any?>, account: String) {
    context.emit(OneShot(Resource(Status.LOADING, null)))
    val api = DalretiaSingleton.getInstance().handler.accountService

    val response = api.deleteAccount(DeleteAccountData(account))

    if (response.isSuccessful) {
        // The local session is dropped only after the server confirms, so a failed request leaves
        // the user signed in.
        UserAgent.logoutWithoutUnsubscribe()
        context.emit(OneShot(Resource(Status.SUCCESS, response.body)))
    } else {
        val ndError = response.ensureNDError()
        context.emit(OneShot(Resource(Status.ERROR, null, ndError.code, ndError.exception)))
    }
}
