package io.mirilin.dalretia.ui.main.account

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.account.AccountService
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Collects per-field validity from the form and sends profile changes to accountService, reporting
 * progress through updateStatus.
 */
class EditProfileViewModel(
    private val accountService: AccountService,
) : ViewModel() {

    val firstNameValid = MutableStateFlow(true)
    /**
     * Last name and email start invalid; no field of the edit form reports to them, so formValid
     * reads the flags the form sets below instead.
     */
    val lastNameValid = MutableStateFlow(false)
    val emailValid = MutableStateFlow(false)
    val kanaValid = MutableStateFlow(true)
    val middleNameValid = MutableStateFlow(true)
    val phoneValid = MutableStateFlow(true)

    // Validity of each name field of the edit form; the locale's layout holds only some of them,
    // and a field that is absent keeps its initial true
    val nameValid = MutableStateFlow(true)
    val nameKanjiValid = MutableStateFlow(true)
    val nameFuriganaValid = MutableStateFlow(true)
    val lastnameKanjiValid = MutableStateFlow(true)
    val lastnameFuriganaValid = MutableStateFlow(true)

    // True only while every field is valid
    val formValid = combine(
        nameValid,
        nameKanjiValid,
        nameFuriganaValid,
        lastnameKanjiValid,
        lastnameFuriganaValid,
        middleNameValid,
        phoneValid
    ) { values ->
        values.all { it }
    }

    /**
     * Snapshot of UserAgent.accountInfo taken once, when the ViewModel is created; null if no
     * account info was loaded.
     */
    val userConfig = MutableStateFlow(UserAgent.accountInfo?.let {
        NDUserConfig(
            name = it.name,
            firstName = it.firstName,
            lastName = it.lastName,
            middleName = it.middleName,
            firstNameKana = it.firstNameKana,
            lastNameKana = it.lastNameKana
        )
    }).asStateFlow()

    // The form's starting values, from the same account snapshot; the account holds no phone
    // number, so that field starts empty
    val nameKanji = MutableStateFlow(userConfig.value?.name)
    val nameFurigana = MutableStateFlow(userConfig.value?.firstNameKana)
    val lastnameKanji = MutableStateFlow(userConfig.value?.lastName)
    val lastnameFurigana = MutableStateFlow(userConfig.value?.lastNameKana)
    val phoneNumber = MutableStateFlow<String?>(null)


    /**
     * Null until the first update is requested; every state after that is wrapped in a new
     * OneShot.
     */
    val updateStatus: MutableStateFlow<OneShot<Resource<Any?>>?> =
        MutableStateFlow(null)

    val updateStatusFlow = updateStatus.asStateFlow()

    fun updateUserConfig(
        name: String,
        firstName: String,
        lastName: String,
        middleName: String,
        firstNameKana: String,
        lastNameKana: String
    ) {
        viewModelScope.launch {
            // LOADING is published before the request so the UI can show progress while it runs.
            updateStatus.value = OneShot(Resource(Status.LOADING, null))
            try {
                val config = NDUserConfig(
                    name, firstName, lastName, middleName, firstNameKana, lastNameKana
                )
                val result = accountService.setUserConfig(config)
                if (result.isSuccessful) {
                    // The local repository is updated only after the server accepts the change, so
                    // the local copy never gets ahead of the server.
                    UserRepository.updateUserConfig(
                        NDUserConfig(name, firstName, lastName, middleName, firstNameKana, lastNameKana)
                    )
                    updateStatus.value = OneShot(Resource(Status.SUCCESS, null))
                } else {
                    // The error code comes from the parsed error body, while the exception text is
                    // the HTTP status message.
                    val error = result.ensureNDError()
                    updateStatus.value = OneShot(Resource(
                        Status.ERROR,
                        null,
                        error.code,
                        java.lang.Exception(result.message)))
                }
            } catch (ex: Exception) {
                // Request failed before a response could be evaluated
                updateStatus.value = OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null))
            }
        }
    }

}
