/*
 * Reports, as a flow of Resource results, whether strong biometrics can be used and whether
 * biometric sign-in is turned on. Each collection emits loading, reloads the stored auto sign-in
 * config into settings, checks availability, and emits one success result whose EnableStatus is
 * also kept in status.
 */
package io.mirilin.dalretia.ui.main.account.biometrics

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.lifecycle.AndroidViewModel
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.main.account.biometrics.data.EnableStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.customtabs.Resource
import ui.signin.AutoSignInInfo

class SetBiometricViewModel(application: Application) : AndroidViewModel(application) {

    var status: EnableStatus? = null
    /**
     * Holds defaults until getBiometricStatus runs; the fragment reads and replaces it when the
     * switch changes.
     */
    var settings: AutoSignInInfo = AutoSignInInfo()

    fun getBiometricStatus(): Flow<Resource<EnableStatus>> = flow {
        emit(Resource.loading())
        settings = UserRepository.getAutoSignInConfig(getApplication())
        val biometricManager = BiometricManager.from(getApplication())
        when (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                if (settings.enabled) {
                    status = EnableStatus.ON
                    emit(Resource.success(data = status))
                } else {
                    status = EnableStatus.OFF
                    emit(Resource.success(data = status))

                }
            }

            // No strong biometric is enrolled: an enabled stored config is deleted, and the result
            // is DISABLED either way.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                if (settings.enabled) {
                    UserRepository.deleteAutoSignInConfig(getApplication())

                }
                status = EnableStatus.DISABLED
                emit(Resource.success(data = status))
            }

            else -> {
                // Any other availability code, such as missing hardware, still arrives as a
                // success result.
                status = EnableStatus.UNSUPPORT
                emit(Resource.success(data = status))
            }
        }
    }

    /** Turns biometric sign-in on in local storage only; the server is not told. */
    fun enableBiometricInLocal() {
        UserRepository.setBiometricsAuthEnabled(getApplication(), true)
    }
}
