/*
 * Runs the password-change flow. changePassword returns a LiveData whose coroutine emits LOADING,
 * calls the account API, then emits SUCCESS or ERROR. changeSucceeded and isPasswordChanging hold
 * state for the screen, and neither is written in this class.
 */
package io.mirilin.dalretia.ui.main.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import app.customtabs.Resource

class ResetPasswordViewModel(application: Application) : AndroidViewModel(application) {

    // region LiveData
    val changeSucceeded = MutableLiveData(false)
    // endregion

    // region Properties
    var isPasswordChanging = false
    // endregion

    // region Public method
    fun changePassword(currentPassword: String, newPassword: String) = liveData {
        emit(Resource(Status.LOADING, null))
        // The block runs only once the returned LiveData has an active observer.
        val response = UserRepository.accountApi.changePassword(currentPassword, newPassword)
        if (response.isSuccessful) {
            // 299 is a failure reported with a successful HTTP status
            if (response.code == 299) {
                val error = response.ensureNDError()
                emit(Resource(Status.ERROR, null, response.code, Exception(error.exception)))
            } else {
                // Save the password so that we can use it later.
                val email = UserAgent.accountInfo?.email
                // Biometric sign-in data is stored only when the account info has an email;
                // SUCCESS is emitted either way.
                if (email != null) {
                    UserRepository.setAutoSignInBiometricsData(
                        getApplication<Application>(),
                        email,
                        newPassword
                    )
                }
                emit(Resource(Status.SUCCESS, null))
            }
        } else {
            // A non-success HTTP response carries its code but no exception, unlike the 299
            // branch.
            emit(Resource(Status.ERROR, null, response.code, null))
        }
    }
    // endregion
}
