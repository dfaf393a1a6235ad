/*
 * Manages a thermo accessory's notification rules for the device settings screen. loadLiveData
 * fetches the rule for a uuid and reads the temperature scale from the local device table. It then
 * fills four thresholds and four mute flags, using defaults wherever a rule is missing. The screen
 * edits these public fields, and buildLiveData packs their current values into a new
 * NotificationRule that updateSettings sends for the id held in trigger. If loading has not
 * finished, the defaults are what gets sent.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.thermo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.services.notification.NotificationService
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.Rule
import io.mirilin.product.dalretia.services.notification.model.v1.humidityGTRule
import io.mirilin.product.dalretia.services.notification.model.v1.humidityLTRule
import io.mirilin.product.dalretia.services.notification.model.v1.temperatureGTRule
import io.mirilin.product.dalretia.services.notification.model.v1.temperatureLTRule
import kotlinx.coroutines.Dispatchers

class ThermoRuleSettingViewModel : SettingBaseViewModel<NotificationRule>() {

    /**
     * These defaults repeat the fallbacks in loadLiveData, so a change to one must be made in both
     * places.
     */
    var temperatureHighThreshold = 35f
    var temperatureLowThreshold = 15f
    var humidityHighThreshold = 80f
    var humidityLowThreshold = 50f

    /**
     * A rule the server does not return loads as muted.
     */
    var temperatureHighMute = true
    var temperatureLowMute = true
    var humidityHighMute = true
    var humidityLowMute = true

    /**
     * Stays null until a load succeeds, and getTemperatureScale treats null as Celsius.
     */
    internal var temperatureScale: TemperatureScale? = null

    private val notificationService: NotificationService =
        NDDalretia.getInstance().handler.notificationService

    private val accessoryInfoDao: DeviceDao =
        DalretiaDatabase.getInstance().deviceDao()

    /**
     * Runs on the IO dispatcher within viewModelScope and emits LOADING first. On a failed
     * response it emits ERROR with the response code and stops. On success it emits a rule rebuilt
     * from the fields, so it always holds exactly two temperature entries and two humidity
     * entries.
     */
    override fun loadLiveData(uuid: String) : LiveData<Resource<NotificationRule>> = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(Resource(Status.LOADING, null))
        val response = notificationService.getNotificationRule(uuid)
        if(!response.isSuccessful) {
            emit(Resource(Status.ERROR, null, response.code, Exception(response.message)))
            return@liveData
        }

        // The scale is read only after a successful fetch, and a missing device record or missing
        // attributes gives Celsius.
        val accessoryInfo = accessoryInfoDao.findAccessoryInfo(uuid)
        val accessoryAttrs: ThermoAttrs? = accessoryInfo?.getAttributes<ThermoAttrs>()
        temperatureScale = accessoryAttrs?.temperatureScale ?:  TemperatureScale.CELSIUS

        var rule: NotificationRule? = response.body

        val temperatureRules = arrayListOf<Rule.ThermoRule>()
        val humidityRules = arrayListOf<Rule.ThermoRule>()

        val temperatureGTRule = rule?.temperatureGTRule()
        val temperatureLTRule = rule?.temperatureLTRule()
        val humidityGTRule = rule?.humidityGTRule()
        val humidityLTRule = rule?.humidityLTRule()

        // For example, if the server has only a temperature GT rule of 30 with mute false, the
        // high threshold becomes 30 and unmuted, while the low threshold stays 15 and muted.
        temperatureHighThreshold = temperatureGTRule?.GT ?: 35f
        temperatureHighMute = temperatureGTRule?.mute ?: true
        temperatureLowThreshold = temperatureLTRule?.LT ?: 15f
        temperatureLowMute = temperatureLTRule?.mute ?: true
        humidityHighThreshold = humidityGTRule?.GT ?: 80f
        humidityHighMute = humidityGTRule?.mute ?: true
        humidityLowThreshold = humidityLTRule?.LT ?: 50f
        humidityLowMute = humidityLTRule?.mute ?: true

        // The rebuilt entries use named GT and LT arguments, which shows which slot each threshold
        // belongs in.
        temperatureRules.add(Rule.ThermoRule(GT = temperatureHighThreshold, mute = temperatureHighMute))
        temperatureRules.add(Rule.ThermoRule(LT = temperatureLowThreshold, mute = temperatureLowMute))
        humidityRules.add(Rule.ThermoRule(GT = humidityHighThreshold, mute = humidityHighMute))
        humidityRules.add(Rule.ThermoRule(LT = humidityLowThreshold, mute = humidityLowMute))
        rule = NotificationRule(temperature = temperatureRules, humidity = humidityRules)
        emit(Resource(Status.SUCCESS, rule))
    }

    override fun buildLiveData(): LiveData<OneShot<Resource<Unit>>> {
        val temperatureRules = arrayListOf<Rule.ThermoRule>()
        val humidityRules = arrayListOf<Rule.ThermoRule>()
        // The arguments are positional, with the low value first, the high value second and mute
        // third, matching the named form in loadLiveData. Swapping them would save high and low
        // thresholds reversed.
        temperatureRules.add(Rule.ThermoRule(null, temperatureHighThreshold, temperatureHighMute))
        temperatureRules.add(Rule.ThermoRule(temperatureLowThreshold, null, temperatureLowMute))
        humidityRules.add(Rule.ThermoRule(null, humidityHighThreshold, humidityHighMute))
        humidityRules.add(Rule.ThermoRule(humidityLowThreshold, null, humidityLowMute))
        return updateSettings(NotificationRule(null, temperatureRules, humidityRules))
    }

    private fun updateSettings(body: NotificationRule) : LiveData<OneShot<Resource<Unit>>> = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))
        // With no trigger value, no request is made and ERROR is emitted with code -1.
        val triggerValue = trigger.value
        if(triggerValue == null) {
            emit(OneShot(Resource(Status.ERROR, null, -1, Exception(""))))
            return@liveData
        }

        val response = notificationService.setNotificationRule(triggerValue, body)
        if(response.isSuccessful) {
            emit(OneShot(Resource(Status.SUCCESS, Unit)))
        } else {
            emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(response.message))))
        }
    }

    /**
     * Gives Celsius before any load and whenever the scale is unknown.
     */
    fun getTemperatureScale(): TemperatureScale = temperatureScale ?: TemperatureScale.CELSIUS
}
