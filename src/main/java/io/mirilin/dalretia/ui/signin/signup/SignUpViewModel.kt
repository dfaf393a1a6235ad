package io.mirilin.dalretia.ui.signin.signup

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.account.AccountService
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.customtabs.OneShot
import app.customtabs.Resource

class SignUpViewModel : ViewModel(), CoroutineScope {

    var email: String? = null
    var password: String? = null
    /**
     * Must be assigned before any request method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentLocaleLang: String

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        // Referencing the object forces its initialisation before accountService is resolved
        // below.
        NDDalretia
    }

    private val accountService: AccountService =
            DalretiaSingleton.getInstance().handler.accountService

    // Holds status whether Email entered is valid
    val isEmailValid = MutableStateFlow(true)
    // Holds status whether Password entered is valid
    val isPasswordValid = MutableStateFlow(false)
    // Holds status whether Confirmation Code entered is valid
    val isCodeSent = MutableStateFlow(false)
    // Holds status whether user's Name entered is valid
    val isNameValid = MutableStateFlow(true)
    // Holds status whether checkbox for accepting Terms & Condition is checked
    val isTermsAccepted = MutableStateFlow(true)
    // Holds status whether the age condition is fulfilled
    val isAgeValid = MutableStateFlow(true)

    // Combine all flows: true only when all conditions are fulfilled
    val allValid = combine(isEmailValid, isPasswordValid, isCodeSent, isNameValid, isTermsAccepted, isAgeValid) { values ->
        values.all { it }
    }

    // Validity of each field of the name step; the locale's layout holds only some of them, and a
    // field that is absent keeps its initial true
    val nicknameValid = MutableStateFlow(true)
    val nameValid = MutableStateFlow(true)
    val romajiValid = MutableStateFlow(true)
    val firstNameValid = MutableStateFlow(true)
    val firstNameKatakanaValid = MutableStateFlow(true)
    val nameKatakanaValid = MutableStateFlow(true)

    // The name step's next button: true only when every name field is valid
    val nextButtonState = combine(nicknameValid, nameValid, romajiValid, firstNameValid, firstNameKatakanaValid, nameKatakanaValid) { values ->
        values.all { it }
    }

    // Confirm User
    fun confirmUser(confirmationCode: String) = liveData<OneShot<Resource<Unit>>> {
        // LOADING is always emitted first so observers can show progress before the request
        // finishes.
        emit(OneShot(Resource(Status.LOADING, null)))
        try {
            // Both credentials must be set on this view model before confirming; requireNotNull
            // throws IllegalArgumentException, handled below.
            val safeEmail = requireNotNull(email)
            val safePw = requireNotNull(password)
            val service = UserRepository.accountApi
            val result = service.confirmUser(
                safeEmail,
                safePw,
                confirmationCode,
                currentLocaleLang)
            if (result.isSuccessful) {
                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                result.ensureNDError().run {
                    emit(OneShot(Resource(Status.ERROR, null, code, null)))
                }
            }
        } catch (e: IllegalArgumentException) {
            // Reached when email or password is still null, so no request was sent; 900 is the
            // code the caller receives for that case.
            emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null)))
        }
    }

    // Resend confirmation code
    fun resendConfirmCode() = liveData<OneShot<Resource<Unit>>> {
        emit(OneShot(Resource(Status.LOADING, null)))
        try {
            val safeEmail = requireNotNull(email)
            val safePw = requireNotNull(password)
            // Resending calls signUp again with the stored credentials rather than a separate
            // resend request.
            val result = UserRepository.accountApi.signUp(safeEmail, safePw, currentLocaleLang)
            if (result.isSuccessful) {
                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                result.ensureNDError().run {
                    emit(OneShot(Resource(Status.ERROR, null, code, null)))
                }
            }
        } catch (e: Exception) {
            // Unlike confirmUser, this catches any Exception, so network failures from signUp also
            // surface as code 900 instead of ending the block.
            emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null)))
        }
    }

    // Sign up for DalreTia account
    fun signUp(email: String, password: String) = liveData<OneShot<Resource<Unit>>> {
        emit(OneShot(Resource(Status.LOADING, null)))
        // Failures thrown by this call are not caught here, so they end the liveData block after
        // LOADING with no ERROR emitted.
        val result = UserRepository.accountApi.signUp(email, password, currentLocaleLang)
        if (result.isSuccessful) {
            emit(OneShot(Resource(Status.SUCCESS, null)))
        } else {
            result.ensureNDError().run {
                emit(OneShot(Resource(Status.ERROR, null, code, null)))
            }
        }
    }

    // Update User Name
    fun updateUserName(userConfig: NDUserConfig) = liveData<OneShot<Resource<Unit>>> {
        emit(OneShot(Resource(Status.LOADING, null)))
        val result = accountService.setUserConfig(userConfig)
        when {
            result.isSuccessful -> {
                // The local copy is updated only after the server accepts the change, so a failed
                // request leaves it as it was.
                UserRepository.updateUserConfig(userConfig)
                emit(OneShot(Resource(Status.SUCCESS, null)))
            }
            else -> {
                val code = result.code
                val e = Exception(result.message)
                emit(OneShot(Resource(Status.ERROR, null, code, e)))
            }
        }
    }
}
