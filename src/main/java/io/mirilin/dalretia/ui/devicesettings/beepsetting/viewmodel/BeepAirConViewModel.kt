/*
 * Backs a multi-step air-con remote setup: three selection lists drive enabling flags, brand and
 * support lists are fetched from a service, and the chosen values are sent as an accessory config
 * update. Each network call is exposed as a LiveData that emits a LOADING resource, then one
 * SUCCESS or ERROR resource, each wrapped in OneShot. getBrands also caches the stored accessory
 * attributes, which saveAttributes later merges so the MAC address and temperature scale are
 * carried over. deviceUuid must be set before getBrands or setSetting runs. After the server
 * accepts the update, setSetting writes the new attributes and a reset dashboard state to the
 * local device table.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.DeviceService
import io.mirilin.product.dalretia.services.device.beep.BeepDBService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.Capability
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import kotlinx.coroutines.Dispatchers
import device.model.util.ToggleState
import list.ItemListAdapter

class BeepAirConViewModel(application: Application) : AndroidViewModel(application) {

    var deviceUuid: String? = null
    var brandName: String = ""
    var modelName: String = ""
    var remoteName: String = ""
    private var beepAttrs: BeepAttrs? = null
    /**
     * Only selection is handled here, so powerLive becomes true and nothing in this block sets it
     * back. In setSetting its selection supplies the brand id and the first part of the info text.
     */
    val powerItem = ItemListAdapter(singleCheck = false).apply {
        onSelect = { powerLive.value = true }
    }
    /**
     * Mode and fan lists both drive modeLive: it stays true while either list has a selection.
     * Deselecting a mode while a fan is still chosen leaves it true, and only clearing both makes
     * it false.
     */
    val modeItem: ItemListAdapter = ItemListAdapter(singleCheck = true).apply {
        onSelect = { modeLive.value = true }
        onDeselect = { modeLive.value = fanItem.selectedItem() != null }
    }
    /**
     * In setSetting its id becomes airconRemote, while its name and capability are used only when
     * no mode is selected.
     */
    val fanItem: ItemListAdapter = ItemListAdapter(singleCheck = true).apply {
        onSelect = { modeLive.value = true }
        onDeselect = { modeLive.value = modeItem.selectedItem() != null }
    }

    val powerLive = MutableLiveData<Boolean>().apply { value = false }
    /**
     * This is the same LiveData object as powerLive, not a derived copy, so observers of either
     * see identical values; modeEnabledLive and brandsResult alias the same way.
     */
    val powerEnabledLive = powerLive
    val modeLive = MutableLiveData<Boolean>().apply { value = false }
    val modeEnabledLive = modeLive
    val brandsLive = MutableLiveData<Any?>()
    val brandsResult = brandsLive

    /**
     * Each entry pairs a string resource with the ordinal of a LinkPageURL link page.
     */
    val supportItems = arrayListOf(
            ToggleState(R.string.global_menu_health_position, LinkPageURL.BEEP_IR_POSITION.ordinal, 4),
            ToggleState(R.string.global_menu_flashing_lights, LinkPageURL.BEEP_LIGHT_FLASHING.ordinal, 4),
    )

    /**
     * Groups the two single-check lists whose selections together decide modeLive.
     */
    val toggleItems = arrayOf(
            modeItem,
            fanItem
    )

    private val beepDbService: BeepDBService = NDDalretia.getInstance().handler.beepDBService
    private val deviceService: DeviceService = NDDalretia.getInstance().handler.deviceService

    private val accessoryDao: DeviceDao = DalretiaDatabase.getInstance().deviceDao()

    // Screen id -> step number within the setup flow
    val ordinalLimits = mapOf(
            R.id.brand to 1,
            R.id.operation_mode to 2,
            R.id.fan_mode to 3)

    /**
     * Writes a default control state back to the local device row: power OFF, mode AC, setpoint
     * "25" and airflow Level2. Battery, temperature, humidity, setting and generatedAt are copied
     * from the latest dashboard. Nothing is written when the accessory has no latest info or it
     * yields no beep dashboard.
     */
    suspend fun resetDashboardInfo(accessoryInfo: AccessoryInfo) {
        if (accessoryInfo.latestInfo != null) {
            (accessoryInfo.getLatestDashboardInfo<NDBeepDashboardInfo>())?.let { latestDashboard ->
                val dashboardInfo = NDBeepDashboardInfo.Info(
                        NDBeepControls.OperationStatus.OFF,
                        NDBeepControls.OperationMode.AC,
                        "25",
                        NDBeepControls.AirFlowRate.Level2,
                        latestDashboard.info?.battery,
                        latestDashboard.info?.temperature,
                        latestDashboard.info?.humidity,
                        latestDashboard.info?.setting,
                        latestDashboard.info?.generatedAt
                )
                val updatedDashboardInfo = NDBeepDashboardInfo(
                        uuid = latestDashboard.uuid,
                        name = latestDashboard.name,
                        onlineStatus = latestDashboard.onlineStatus,
                        info = dashboardInfo
                )
                // The whole dashboard object is stored as one JSON string, keyed by host uuid and
                // accessory uuid.
                val updatedDashboardInfoJson =
                        DalretiaMoshiProvider.moshi.adapter(NDBeepDashboardInfo::class.java).toJson(updatedDashboardInfo)
                accessoryDao.updateDashboardInfo(accessoryInfo.hostUuid, accessoryInfo.uuid, updatedDashboardInfoJson)
            }
        }
    }

    suspend fun saveAttributes(
            accessoryUuid: String,
            hostUuid: String,
            name: String,
            updateConfig: NDBeepUpdateConfig,
            capability: Capability?
    ) {
        // macAddress and temperatureScale come from the beepAttrs cached by getBrands. If that has
        // not run or found no record, they fall back to an empty string and CELSIUS, replacing
        // whatever was stored. The aircon fields come from the config just sent, and capability
        // comes from the chosen mode or fan entry.
        val attrs = BeepAttrs(
                macAddress = beepAttrs?.macAddress ?: "",
                temperatureScale = beepAttrs?.temperatureScale ?: TemperatureScale.CELSIUS,
                airconBrand = updateConfig.attributes?.airconBrand,
                airconModel = updateConfig.attributes?.airconModel,
                airconRemote = updateConfig.attributes?.airconRemote,
                airconInfo = updateConfig.attributes?.airconInfo,
                airconCapability = capability

        )
        val attrsJson = DalretiaMoshiProvider.moshi.adapter(BeepAttrs::class.java).toJson(attrs)
        accessoryDao.updateGatewayStatus(hostUuid, accessoryUuid, name, attrsJson)
    }

    /**
     * Runs on Dispatchers.IO because it reads the database before calling the service. The stored
     * attributes are read first so saveAttributes can reuse them later; with no deviceUuid or no
     * stored record, beepAttrs keeps its previous value.
     */
    fun getBrands() = liveData(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))
        deviceUuid?.let {
            val value = accessoryDao.findAccessoryInfo(it)
            value?.let { accessoryInfo ->
                beepAttrs = accessoryInfo.getAttributes<BeepAttrs>()!!
            }
        }

        val response = beepDbService.getBrands()
        if (response.isSuccessful) {
            emit(OneShot(Resource(Status.SUCCESS, response.body)))
        } else {
            // On failure the parsed error message is wrapped in an Exception and the HTTP code is
            // kept, while the data stays null.
            val error = response.ensureNDError()
            emit(
                    OneShot(Resource(Status.ERROR, null,
                            response.code, Exception(error.message))))
        }

    }

    /**
     * Returns the step for a screen id and the total step count, which is the size of
     * ordinalLimits. For example, R.id.operation_mode gives (2, 3), and an id not in the map falls
     * back to (1, 3).
     */
    fun getPosition(idx: Int): Pair<Int, Int> {
        return Pair(ordinalLimits[idx] ?: 1, ordinalLimits.size)
    }

    val supportListLive = MutableLiveData<Any?>()

    /**
     * Follows the same LOADING then SUCCESS or ERROR sequence as getBrands, but without switching
     * to Dispatchers.IO and without reading the database.
     */
    fun getSupportList(model: String) = liveData {
        emit(OneShot(Resource(Status.LOADING, null)))
        val response = beepDbService.getSupportList(model)
        if (response.isSuccessful) {
            emit(OneShot(Resource(Status.SUCCESS, response.body)))
        } else {
            val error = response.ensureNDError()
            emit(
                    OneShot(Resource(Status.ERROR, null, response.code, Exception(error.message)))
            )
        }
    }

    val settingLive = MutableLiveData<Any?>()

    companion object {
    // Uses no view model state; the setup observers call it on the class.
    @JvmStatic
    fun postSelectedValue(name: String, data: ItemListAdapter, liveData: MutableLiveData<Any?>): Boolean {
        // Selects the entry by name and posts its index wrapped in OneShot; postValue allows
        // calling this off the main thread. Returns false without posting when name is empty or
        // selectedIndex is still negative after select.
        if (name.isNotEmpty()) {
            data.select(name)
            val pos = data.selectedIndex
            if (pos >= 0) {
                liveData.postValue(OneShot(pos))
                return true
            }
        }
        return false
    }
    }

    val resultLive = MutableLiveData<Any?>()

    /**
     * Sends the selected brand, model and remote ids as an accessory config update. Any exception,
     * including requireNotNull failing when no accessory record is found, ends in an ERROR with
     * EXCEPTION_ERROR and no exception object.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun setSetting() = liveData {

        try {
            emit(OneShot(Resource(Status.LOADING, null)))
            val _beepAttrs = requireNotNull(accessoryDao.findAccessoryInfo(deviceUuid ?: ""))

            // airconInfo joins the power entry name with the mode name in parentheses, or with the
            // fan name when no mode is chosen. For example, power "A" with fan "B" and no mode
            // gives "A (B)".
            val updateConfig = NDBeepUpdateConfig(
                    hostUuid = _beepAttrs.hostUuid,
                    attributes = NDBeepUpdateConfig.UpdateAttributes(
                            airconBrand = powerItem.selectedItem()?.id,
                            airconModel = modeItem.selectedItem()?.id,
                            airconRemote = fanItem.selectedItem()?.id,
                            airconInfo = powerItem.selectedItem()?.name + " (" + (
                                    modeItem.selectedItem()?.name
                                            ?: fanItem.selectedItem()?.name ?: "") + ")"
                    )
            )
            val response = deviceService.updateAccessoryConfig(deviceUuid!!, updateConfig)

            when {
                response.isSuccessful -> {
                    // Capability prefers the mode entry and falls back to the fan entry.
                    val cap = modeItem.selectedItem()?.capability ?: fanItem.selectedItem()?.capability
                    // Local writes happen only after the server has accepted the update.
                    // saveAttributes runs before resetDashboardInfo, and both use the record read
                    // at the start of this block.
                    saveAttributes(_beepAttrs.uuid, _beepAttrs.hostUuid, _beepAttrs.name, updateConfig, cap)
                    resetDashboardInfo(_beepAttrs)
                    emit(
                            OneShot(Resource(Status.SUCCESS, response.body))
                    )
                }
                else -> emit(
                        OneShot(Resource(Status.ERROR, null, response.code, Exception(response.ensureNDError().message)))
                )
            }
        } catch (error: Exception) {
            error.printStackTrace()
            emit(
                    OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null))
            )
        }

    }
}
