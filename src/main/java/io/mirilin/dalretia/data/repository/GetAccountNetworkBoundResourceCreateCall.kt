/*
 * Produces the signed-in account and emits it as an NDDalretiaResponse. With both email and
 * password, it signs in, merges the result into any cached accountInfo, logs a login analytics
 * event and emits the account. Otherwise it exchanges the cached refresh token for a new oauth
 * token. Any thrown exception is emitted as an error response instead.
 */
package io.mirilin.dalretia.data.repository

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.analytics2.FirebaseAnalyticsHolder
import app.customtabs.OneShot
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.NDDalretiaResponse

internal suspend fun getAccountNetworkBoundResourceCreateCall(
    context: LiveDataScope<Any?>,
    email: String?,
    password: String?
) {
    try {
        // 以前登入的 email 跟這次不同時先登出
        if ((email != null && UserAgent.accountInfo != null) &&
            !email.equals(UserAgent.accountInfo?.email)
        ) {
            UserAgent.logout(true)
        }

        if (email != null && password != null) {
            val retNetworkResponse = UserRepository.signInUser(email, password)
            if (retNetworkResponse.isSuccessful) {
                var newAccountInfo = retNetworkResponse.body!!

                // email 由登入參數手動填充
                UserAgent.accountInfo?.let {
                    // Reusing the cached object keeps its other fields while taking the new tokens
                    // and name. newAccountInfo then points at that same cached instance.
                    it.oauthToken = newAccountInfo.oauthToken
                    it.refreshToken = newAccountInfo.refreshToken
                    it.name = newAccountInfo.name

                    it.email = email
                    newAccountInfo = it
                }
                val bundle = Bundle()
                bundle.putString("method", "email")
                bundle.putString("pkg_name", "io.mirilin.dalretia.enearch")
                FirebaseAnalyticsHolder.getAnalytics().logEvent("login", bundle)
                context.emit(NDDalretiaResponse(newAccountInfo))
            } else {
                context.emit(retNetworkResponse)
                return
            }
        } else {
            // With no cached refresh token, requireNotNull throws IllegalArgumentException, which
            // the catch below turns into an error response.
            requireNotNull(UserAgent.accountInfo?.refreshToken)
            val newToken =
                UserRepository.accountApi.exchangeToken(UserAgent.accountInfo?.refreshToken!!)
            // An empty token is treated as an auth failure. The session is cleared and
            // accountLiveData is signalled so that observers react.
            if (newToken.isEmpty()) {
                UserAgent.logout(true)
                UserRepository.accountLiveData.postValue(OneShot(Unit))
                context.emit(NDDalretiaResponse<AccountInfo>(IllegalStateException("ND auth fail, reason unknown")))
                return
            } else {
                UserAgent.accountInfo!!.oauthToken = newToken
                context.emit(NDDalretiaResponse(UserAgent.accountInfo!!))
            }
        }
    } catch (e: Exception) {
        context.emit(NDDalretiaResponse<AccountInfo>(e))
    }
}
