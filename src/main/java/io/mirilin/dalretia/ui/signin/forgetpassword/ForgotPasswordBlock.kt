/*
 * Runs the forgot-password request inside a liveData block and emits its progress as one-shot
 * Resource events: LOADING, then SUCCESS or ERROR.
 */
package io.mirilin.dalretia.ui.signin.forgetpassword

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<Unit>>>.forgotPasswordBlock(
    email: String,
    viewModel: ForgetPasswordViewModel
) {
    emit(OneShot(Resource(Status.LOADING, null)))

    val response = UserRepository.accountApi.forgotPassword(email, viewModel.currentLocaleLang)

    if (response.isSuccessful) {
        emit(OneShot(Resource(Status.SUCCESS, Unit)))
    } else {
        // A response whose isSuccessful is false yields ERROR carrying the code from
        // ensureNDError; exceptions thrown by the call are not caught here.
        val errorCode = response.ensureNDError().code
        emit(OneShot(Resource(Status.ERROR, null, errorCode, null)))
    }
}
