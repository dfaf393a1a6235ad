/*
 * Fetches a device's motion notification rule and writes edited values back through the
 * notification service, exposing each call as LiveData built on the IO dispatcher. loadLiveData
 * emits LOADING, then SUCCESS or ERROR, and on success copies mute and sensitivity into the public
 * fields the screen edits. buildLiveData packs those fields into a new NotificationRule and sends
 * it for the uuid held in trigger, wrapping each status in OneShot. Load must finish before build,
 * or the defaults (unmuted, medium) are what gets sent.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.motion

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.notification.NotificationService
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule
import kotlinx.coroutines.Dispatchers
import app.customtabs.OneShot
import app.customtabs.Resource

class MotionRuleSettingViewModel: SettingBaseViewModel<NotificationRule>() {

    var muted = false
    var sensitivity = Sensitivity.VALUE_MEDIUM

    private val notificationService: NotificationService = DalretiaSingleton.getInstance().handler.notificationService

    override fun loadLiveData(uuid: String): LiveData<Resource<NotificationRule>> {
        return liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(Resource(Status.LOADING, null))
            val response: NDDalretiaResponse<NotificationRule> = notificationService.getNotificationRule(uuid)
            if (response.isSuccessful) {
                val body = response.body
                muted = body?.motion?.mute ?: false
                // A missing sensitivity falls back to medium's value 5; a stored 8 becomes
                // VALUE8_WEAK_TO_MEDIUM through fromValue.
                sensitivity = Sensitivity.fromValue(body?.motion?.sensitivity ?: Sensitivity.VALUE_MEDIUM.value)
                emit(Resource(Status.SUCCESS, response.body))
            } else {
                emit(Resource(Status.ERROR, null, response.code, Exception(response.message)))
            }
        }
    }

    override fun buildLiveData(): LiveData<OneShot<Resource<Unit>>> {
        // The request is built when this method runs, so it captures the fields at that moment and
        // later edits are not sent by the returned LiveData; the two other rule slots stay null.
        val resource = NotificationRule(
            Rule.MotionRule(
                sensitivity.value,
                muted
            ),
            null,
            null
        )
        return liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))

            // Without a uuid the block emits ERROR with code -1 and returns before any request.
            var uuid: String = trigger.value
                ?: return@liveData emit(OneShot(Resource(Status.ERROR, null, -1, Exception(""))))


            val response: NDDalretiaResponse<*> = notificationService.setNotificationRule(uuid, resource)
            if (response.isSuccessful) {
                emit(OneShot(Resource(Status.SUCCESS, Unit)))
            } else {
                emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(response.message))))
            }
        }
    }

}
