/*
 * Suspends until an account refresh through AccountNetworkResource leaves the loading state, then
 * resumes with the account data or null.
 */
package io.mirilin.dalretia.data.agent

import androidx.lifecycle.Observer
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.AccountNetworkResource
import io.mirilin.dalretia.storage.db.data.AccountInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun refreshTask() {
    suspendCoroutine<AccountInfo?> { continuation ->
        val accountInfo = UserAgent.accountInfo
        // The email is null when no account is stored.
        val newData = AccountNetworkResource(accountInfo?.email, null).getResult()
        // resumes once the refresh has left the loading state
        newData.observeForever(object : Observer<Resource<Any>> {
            override fun onChanged(value: Resource<Any>) {
                if (value.status == Status.LOADING) return
                // The observer is removed before resuming so a later post cannot resume the
                // continuation a second time.
                newData.removeObserver(this)
                continuation.resume(value.data as AccountInfo?)
            }
        })
    }
}
