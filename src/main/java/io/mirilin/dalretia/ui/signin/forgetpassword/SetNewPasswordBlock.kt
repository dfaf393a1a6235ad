/*
 * Runs the reset-password request inside a liveData block, forwarding its three strings in order
 * to resetNewPassword, and emits LOADING, then SUCCESS or ERROR as one-shot Resource events.
 */
package io.mirilin.dalretia.ui.signin.forgetpassword

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<Unit>>>.setNewPasswordBlock(tokenInput: String, newPass:String, confirmation:String) {
    // LOADING goes out before the network call, so observers disable the submit button while it
    // runs.
    emit(OneShot(Resource(Status.LOADING, null)))

    val response = UserRepository.accountApi.resetNewPassword(tokenInput, newPass, confirmation)

    if (response.isSuccessful) {
        emit(OneShot(Resource(Status.SUCCESS, Unit)))
    } else {
        // A response whose isSuccessful is false yields ERROR with the code from ensureNDError;
        // exceptions from the call are not caught here.
        val errorCode = response.ensureNDError().code
        emit(OneShot(Resource(Status.ERROR, null, errorCode, null)))
    }
}
