/*
 * Keeps locally cached Pellevio controller data in step with the cloud service and gives screens
 * that data as LiveData. Controllers are chosen from the DAO's cached gateways by model. For each
 * controller, cloud info becomes weather readings stored on its gateway row, and its EC device
 * list becomes EcButton rows. Both rename methods share one helper that emits loading and then the
 * result, and it writes the local name only after the cloud accepts the rename.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.collect.CollectToListAction
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.pellevio.PellevioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.cache.db.GatewayDaoHolder
import app.cache.db.getDevice
import app.cache.db.hasEcButtons
import app.cache.db.insertEcButton
import text.NumberFormatUtils

class PellevioDeviceRepoImpl(
    val pellevioService: PellevioService,
    private val deviceDao: DeviceDao,
    private val database: GatewayDaoHolder
) {
    /** The controller settings screen reaches the Pellevio cloud through this name. */
    val api: PellevioService get() = pellevioService

    /**
     * Returns without touching storage when the call fails or the body is null, so the previously
     * stored readings remain.
     */
    suspend fun syncControllerInfo(controllerUuid: String) {
        val response = pellevioService.getControllerInfo(controllerUuid)
        if (!response.isSuccessful) return
        val controllerInfo = response.body ?: return
        // The temperature, humidity and illuminance readings are stored as strings formatted by
        // NumberFormatUtils, not as numbers.
        val weatherInfo = GatewayWeatherInfo(
            controllerInfo.updateTime,
            0,
            "",
            NumberFormatUtils.roundToString(1, 14, controllerInfo.temperature.toString()),
            NumberFormatUtils.roundToString(1, 14, controllerInfo.humidity.toString()),
            NumberFormatUtils.roundToString(1, 14, controllerInfo.illum.toString()),
        )
        deviceDao.updateGatewayWeatherInfo(weatherInfo, controllerUuid)
    }

    suspend fun getAllControllerInfoAsync(onFinal: CollectToListAction? = null) {
        // coroutineScope returns only once its async child finishes, so controllers are synced one
        // after another. Each Deferred handed to onFinal is already complete, and onFinal runs
        // once per controller.
        deviceDao.getAll().filter { g -> g.gateway.model == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER }
            .map { it.gateway }.forEach { controller ->
                val deferred = coroutineScope { async { syncControllerInfo(controller.uuid) } }
                onFinal?.invoke(deferred)
            }
    }

    suspend fun getAllEcButtonsAsync() {
        // Uses the same sequential pattern as getAllControllerInfoAsync: each controller's EC
        // devices are fully refreshed before the next controller starts.
        deviceDao.getAll().filter { g -> g.gateway.model == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER }
            .map { it.gateway }.forEach { controller ->
                coroutineScope { async { updateControlDevices(controller.uuid) } }
            }
    }

    /**
     * The appliance settings take the stored accessory as a SUCCESS resource (null data when no
     * cached gateway holds it); readControllerInfo gives its EC buttons, which the remotes read.
     */
    fun getDeviceLiveData(uuid: String) = liveData {
        // The block runs when the LiveData becomes active, and it emits a single lookup result
        // with no loading state.
        emit(Resource(Status.SUCCESS, deviceDao.findAccessoryInfo(uuid)))
    }

    suspend fun readControllerInfo(controllerUuid: String) = database.getDevice(controllerUuid)

    suspend fun isEcButtonSynchronized(): Boolean {
        val controllers = deviceDao.getAll()
            .filter { g -> g.gateway.model == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER }
        // With no Pellevio controllers cached, there is nothing to sync, so the result is true.
        if (controllers.isEmpty()) return true
        // Only the first controller that has devices decides the result
        for (controller in controllers) {
            if (controller.devices.isNotEmpty()) {
                // Only that controller's first device is checked; its other devices and all later
                // controllers are ignored.
                return database.hasEcButtons(controller.devices[0].uuid)
            }
        }
        // Reached when every controller has an empty device list.
        return true
    }

    suspend fun updateControlDevices(controllerUuid: String) {
        val response = pellevioService.getEcDevices(controllerUuid)
        if (!response.isSuccessful) return
        val ecoDevices = response.body ?: return
        // Each device gets its own insert call. For example, a device with three buttons yields
        // one list of three EcButtons, each tagged with the device uuid and the controller uuid; a
        // device with no buttons passes an empty list.
        for (device in ecoDevices.ecDevices) {
            val buttons = ArrayList<EcButton>(device.ecButtons.size)
            device.ecButtons.forEach { ecButton ->
                buttons.add(
                    EcButton(
                        device.deviceUuid,
                        controllerUuid,
                        ecButton.ecButtonName,
                        ecButton.ecButtonId
                    )
                )
            }
            insertEcButtons(buttons)
        }
    }

    suspend fun insertEcButtons(ecButtons: ArrayList<EcButton>) {
        database.insertEcButton(ecButtons)
    }

    /**
     * The settings' save observer takes one-shot results: loading, then the cloud's answer (PATCH
     * v1/ratoc/ir/{uuid}); the stored name follows a rename the cloud took.
     */
    fun updateIRControllerName(uuid: String, name: String) =
        rename({ pellevioService.updateIRControllerName(uuid, name) }) { deviceDao.updateGatewayName(uuid, name) }

    /** As updateIRControllerName, for an appliance (PATCH v1/ratoc/ec/{uuid}). */
    fun updateIRDeviceName(uuid: String, name: String) =
        rename({ pellevioService.updateIRDeviceName(uuid, name) }) { deviceDao.updateEcDeviceName(uuid, name) }

    /**
     * The call lambda runs first; store runs only when the response succeeds.
     */
    private fun rename(call: suspend () -> NDDalretiaResponse<Unit>, store: suspend () -> Unit) =
        liveData(context = Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))
            val response = call()
            if (response.isSuccessful) store()
            // A failure carries the code from ensureNDError; both success and error emit null
            // data.
            emit(OneShot(if (response.isSuccessful) Resource(Status.SUCCESS, null) else Resource(Status.ERROR, null, response.ensureNDError().code, null)))
        }
}
