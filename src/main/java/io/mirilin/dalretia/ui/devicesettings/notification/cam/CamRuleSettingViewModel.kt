/*
 * Fetches and saves the camera notification rule for one device through the notification service,
 * and exposes each request as LiveData that emits a loading state and then success or error.
 * Loading caches the fetched rule and copies its mute flag into the public mute field, which can
 * be changed before saving. Saving builds a fresh rule from that flag and a link id, preferring
 * the cached rule's link, so a prior load shapes what is saved. Both requests run on the IO
 * dispatcher in the view model's scope.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.cam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.notification.NotificationService
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule.CameraRule
import kotlinx.coroutines.Dispatchers

class CamRuleSettingViewModel: SettingBaseViewModel<CameraRule>() {
    val notificationService: NotificationService =
        NDDalretia.getInstance().handler.notificationService

    /**
     * Starts false and is overwritten only by a successful load; a missing rule or mute value
     * leaves it false, and buildLiveData sends whatever value it holds then.
     */
    var mute = false
    private var cameraRule : CameraRule? = null

    override fun loadLiveData(uuid: String): LiveData<Resource<CameraRule>> = liveData(
        context = viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(Resource(Status.LOADING, null))
        val response = notificationService.getNotificationRule(uuid)
        if (response.isSuccessful){
            // A null body or camera section still ends in SUCCESS, with null data and the cached
            // rule cleared.
            cameraRule = response.body?.camera
            mute = cameraRule?.mute ?: false
            emit(Resource(Status.SUCCESS, cameraRule))
        } else {
            emit(Resource(Status.ERROR, null,
                response.code, Exception(response.message)))
        }
    }

    override fun buildLiveData(): LiveData<OneShot<Resource<Unit>>> = liveData(
        context = viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))
        val linkwithDeviceUuid = getLinkedWithDeviceUuid(uuid)
        // With no link the request is not sent; an ERROR with code -1 is emitted and the block
        // returns early.
        if (linkwithDeviceUuid.isNullOrEmpty()){
            emit(OneShot(Resource(Status.ERROR, null,
                -1, Exception(""))))
            return@liveData
        }
        // Only link and mute are sent: loading a rule with mute true and then setting mute to
        // false saves the loaded link with mute false.
        val cameraRule = CameraRule(linkWithDeviceUuid = linkwithDeviceUuid, mute = mute)
        val rule = NotificationRule(camera = cameraRule)
        val response = notificationService.setNotificationRule(uuid, rule)
        if (response.isSuccessful){
            emit(OneShot(Resource(Status.SUCCESS, Unit)))
        } else {
            emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(response.message))))
        }
    }

    // Uses the link of the loaded rule, otherwise the one stored in the accessory's camera attributes.
    private suspend fun getLinkedWithDeviceUuid(
        deviceUuid: String): String?{
        // A rule loaded by loadLiveData takes precedence, so the database is read only before
        // a sync or when the loaded rule has no link. The cast is nullable, so a missing accessory
        // yields null.
        return cameraRule?.linkWithDeviceUuid ?: (DalretiaDatabase.getInstance().deviceDao().findAccessoryInfo(
            deviceUuid
        )?.getAttributes<CameraAttrs>())?.linkwithDeviceUuid
    }
}
