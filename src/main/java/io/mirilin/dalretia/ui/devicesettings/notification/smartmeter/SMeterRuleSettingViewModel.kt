/*
 * Loads and saves one smart-meter electricity notification rule for a settings screen.
 * loadLiveData fetches the rule by uuid, copies its mute flag, amp and watt limits and selection
 * into the four mutable fields, and emits loading, then success or error. The screen edits those
 * fields, and buildLiveData packs their current values into a new NotificationRule and sends it
 * for the id held in trigger. Both service calls run on Dispatchers.IO as children of
 * viewModelScope, so they end when the view model is cleared, and loading or editing must come
 * before buildLiveData for the sent rule to reflect them.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.smartmeter

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.notification.NotificationService
import io.mirilin.product.dalretia.services.notification.model.v1.ElecRuleSelection
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule
import kotlinx.coroutines.Dispatchers
import app.customtabs.OneShot
import app.customtabs.Resource

class SMeterRuleSettingViewModel : SettingBaseViewModel<NotificationRule>() {

    val notificationService: NotificationService =
        DalretiaSingleton.getInstance().handler.notificationService

    /**
     * Each default equals the fallback loadLiveData writes when the loaded rule lacks that value;
     * for example, a missing amp gives 25 and a missing watt gives 2500.
     */
    var notifyEnabled: Boolean = true
    var ampere: Int = 25
    var watt: Int = 2500
    var selection: ElecRuleSelection = ElecRuleSelection.AMPERE

    override fun loadLiveData(uuid: String): LiveData<Resource<NotificationRule>> {
        return liveData<Resource<NotificationRule>>(
            context = viewModelScope.coroutineContext + Dispatchers.IO
        ) {
            emit(Resource(Status.LOADING, null))

            notificationService.getNotificationRule(uuid).let { result ->
                if (result.isSuccessful) {
                    // With a null body the fields keep their current values, yet SUCCESS is still
                    // emitted, carrying null data.
                    result.body?.let {
                        // notifyEnabled holds the mute flag, as the switch and the rule sent do
                        notifyEnabled = it.instanceElectricity?.mute ?: true
                        ampere = it.instanceElectricity?.amp?.toInt() ?: 25
                        watt = it.instanceElectricity?.watt?.toInt() ?: 2500
                        selection = it.instanceElectricity?.selection ?: ElecRuleSelection.AMPERE
                    }
                    emit(Resource(Status.SUCCESS, result.body))
                } else {
                    emit(Resource(Status.ERROR, null, result.code, Exception(result.message)))
                }
            }
        }
    }

    override fun buildLiveData(): LiveData<OneShot<Resource<Unit>>> {
        // The rule is built here, outside the coroutine, so it holds the field values at call
        // time; edits made after this call do not reach this request.
        val rule = NotificationRule(
            instanceElectricity = Rule.InstanceElectricityRule(
                selection,
                ampere,
                watt,
                notifyEnabled,
            )
        )

        return liveData<OneShot<Resource<Unit>>>(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))
            // With no value in trigger the service is never called and ERROR is emitted with code
            // -1.
            val homeId = trigger.value ?: run {
                emit(OneShot(Resource(Status.ERROR, null, -1, Exception(""))))
                return@liveData
            }

            notificationService.setNotificationRule(homeId, rule).let { result ->
                if (result.isSuccessful) {
                    emit(OneShot(Resource(Status.SUCCESS, Unit)))
                } else {
                    emit(
                        OneShot(
                            Resource(
                                Status.ERROR,
                                null,
                                result.code,
                                Exception(result.message)
                            )
                        )
                    )
                }
            }
        }
    }
}
