/*
 * Force-deletes the locally stored account by its DAO id and emits LOADING, then a result. When
 * the server accepts, the user is logged out locally before SUCCESS with the response body. A
 * server failure emits ERROR with the mapped code and exception. A missing local account, or an
 * IllegalArgumentException inside the try block, emits ERROR with EXCEPTION_ERROR and no
 * exception.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.network.retrofit.ensureNDError
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

internal suspend fun forceDeleteAccountBody(context: LiveDataScope<Any?>) {
    context.emit(OneShot(Resource(Status.LOADING, null)))

    val accountId = UserRepository.accountDao.getAccount()?.id
    try {
        // The elvis branch runs only when accountId is null. The also block returns its non-null
        // receiver, so a failed request never reaches the fallback as well.
        accountId
            ?.also {
                val api = DalretiaSingleton.getInstance().handler.accountService

                val response = api.forceDeleteAccount(it)

                if (response.isSuccessful) {
                    UserAgent.logoutWithoutUnsubscribe()
                    context.emit(OneShot(Resource(Status.SUCCESS, response.body)))
                } else {
                    val ndError = response.ensureNDError()
                    context.emit(OneShot(Resource(Status.ERROR, null, ndError.code, ndError.exception)))
                }
            }
            ?: context.emit(
                OneShot(
                    Resource(
                        Status.ERROR,
                        null,
                        EXCEPTION_ERROR,
                        null
                    )
                )
            )
    } catch (e: IllegalArgumentException) {
        context.emit(
            OneShot(
                Resource(
                    Status.ERROR,
                    null,
                    EXCEPTION_ERROR,
                    null
                )
            )
        )
    }
}
