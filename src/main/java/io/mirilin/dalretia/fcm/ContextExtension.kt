/*
 * Gets a Firebase instance ID token when Google Play services are usable and subscribes it with
 * the backend notification service. requestFcmToken checks availability first. On success the
 * token goes to sendRegistrationToServer, which sends it along with the app and OS versions on an
 * IO coroutine.
 */
package io.mirilin.dalretia.fcm

import android.app.Activity
import android.content.Context
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId

import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationSubscribePayload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Context.sendRegistrationToServer(token: String) {
    // The new scope is not kept anywhere, so the request cannot be cancelled and its result is not
    // reported back to the caller.
    CoroutineScope(Dispatchers.IO).launch {
        NDDalretia.getInstance().handler.notificationService.subscribe(
            NotificationSubscribePayload(
                appVersion = "1.4.9603",
                platformVersion = Build.VERSION.RELEASE,
                token = token,
            )
        )
    }
}

internal fun Context.requestFcmToken() {
    val gApi = GoogleApiAvailability.getInstance()
    val result = gApi.isGooglePlayServicesAvailable(this)

    // Only SUCCESS fetches a token, and only its success listener registers it; a failed token
    // task does nothing.
    if (result == ConnectionResult.SUCCESS) {
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
            .addOnSuccessListener { token ->
                this.sendRegistrationToServer(token.token)
            }
    } else if (gApi.isUserResolvableError(result) && this is Activity) {
        // 9000 is passed as the request code; the dialog can be null, in which case nothing is
        // shown.
        val dialog = gApi.getErrorDialog(this, result, 9000)
        dialog?.show()
    }
}
