package io.mirilin.dalretia.ui.main.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Delegating to MainScope gives a main-thread scope with a SupervisorJob, which is not cancelled
 * when the ViewModel is cleared.
 */
class DeleteAccountViewModel: ViewModel(), CoroutineScope by MainScope() {

    /** Deletes the account on the server, confirmed with the typed password or one-time code. */
    fun deleteAccount(credential: String): LiveData<Any> = UserRepository.deleteAccount(credential)

    /** Deletes an account that has no password to confirm with. */
    fun forceDeleteAccount(): LiveData<Any> = UserRepository.forceDeleteAccount()
}
