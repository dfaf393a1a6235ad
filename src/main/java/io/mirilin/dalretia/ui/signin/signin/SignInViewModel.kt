/*
 * Keeps the sign-in form's state across view recreation: the validity flags the fragment sets, the
 * values it saves, and a LiveData carrying the combined validation result. launchAutoSignIn reads
 * the saved settings and the auto sign-in account, then checks for strong biometrics. It reports
 * either the account or the capability code, and it deletes an enabled auto sign-in setup when
 * biometrics can't be used. The repository and validators are created lazily, on first use by the
 * fragment.
 */
package io.mirilin.dalretia.ui.signin.signin

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import ui.signin.AutoSignInInfo
import ui.signin.BiometricsAuthStore
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SettingConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class SignInViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    /**
     * This is a getter, so coroutineScope, declared further down, is read only at call time, after
     * construction has finished.
     */
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    internal val repository by lazy { UserRepository.with(application) }
    internal val emailValidator by lazy { UserRepository.emailValidator }
    internal val passwordValidator by lazy { UserRepository.passwordValidator }

    private val coroutineScope = MainScope()
    private val mutableState = MutableLiveData<OneShot<Boolean>>()
    val state: LiveData<OneShot<Boolean>> = mutableState
    var initialEmail: String? = null
    var initialPassword: String? = null
    /**
     * Replaced by launchAutoSignIn; until then it holds a default AutoSignInInfo.
     */
    var savedAccount = AutoSignInInfo()
    var settingConfig: SettingConfig? = null

    /**
     * The fragment sets these from the fields' validationState and resets them to false on every
     * edit.
     */
    var isEmailValid = false
    var isPasswordValid = false
    /**
     * Both flags must be true. With the email valid and the password not yet validated, the result
     * is false, and the fragment then resets the form.
     */
    fun publishValidationResult() {
        mutableState.value = if (isEmailValid && isPasswordValid) OneShot(true) else OneShot(false)
    }

    /**
     * Enumeration of sign-in machine states.
     * @property[state] The sign-in machine state.
     */
    enum class LoginState (val state: Int) {
        /** Not found. */
        NotFound(1),
        /** Authentication failure. */
        AuthFail(2),
        /** Unknown error. */
        UnknownError(3),
    }

    /**
     * The liveData block starts once it is observed and runs on the main thread; LOADING is
     * emitted before the stored settings and account are read.
     */
    fun launchAutoSignIn(): LiveData<OneShot<Resource<AutoSignInInfo>>> = liveData {
        emit(OneShot(Resource(Status.LOADING, null)))

        settingConfig = Preference.read(getApplication<Application>(), SettingConfig::class.java)
        savedAccount = BiometricsAuthStore.lock.forContext(getApplication<Application>()).readAuthState()

        // Any result other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, takes
        // the error path.
        val canAuthenticate = BiometricManager.from(getApplication<Application>()).canAuthenticate(BIOMETRIC_STRONG)
        when (canAuthenticate) {
            // savedAccount is emitted whether or not auto sign-in is enabled; the fragment checks
            // enabled and account itself.
            BIOMETRIC_SUCCESS ->
              emit(OneShot(Resource(Status.SUCCESS, savedAccount)))

            else -> {
                /* Delete auto-sign-in configuration if biometric authentication isn't available */
                if (savedAccount.enabled) {
                    UserRepository.deleteAutoSignInConfig(getApplication<Application>())
                }
                // The ERROR resource carries the canAuthenticate code along with it.
                emit(OneShot(Resource(Status.ERROR, null, canAuthenticate, null)))
            }
        }
    }
}
