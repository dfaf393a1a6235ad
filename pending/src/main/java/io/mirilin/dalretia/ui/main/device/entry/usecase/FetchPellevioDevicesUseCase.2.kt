package io.mirilin.dalretia.ui.main.device.entry.usecase

import androidx.lifecycle.liveData
import app.association.PellevioAssociationRepository
import app.mapping.truncate
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.EcoDevices
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * Syncs associated devices from the Pellevio service into local storage. Each public method returns
 * a LiveData that emits a single Unit when its work has finished, or emits nothing on an early
 * exit.
 */
class FetchPellevioDevicesUseCase(
    private val pellevioAssociationRepository: PellevioAssociationRepository,
    private val pellevioDeviceRepository: PellevioDeviceRepository,
    private val hemsDeviceRepository: HemsDeviceRepository,
) : CoroutineScope by MainScope() {
    /**
     * For each turn id, a failed request or a null body skips that gateway and does not abort the
     * loop. The buttons are stored once per device, tagged with the turn id as their gateway id.
     */
    private suspend fun updateControlDevices(mqttTurnIds: MutableList<String>) {
        for (turnId in mqttTurnIds) {
            val response: NDDalretiaResponse<EcoDevices> = pellevioDeviceRepository.getPellevioService().getEcDevices(turnId)
            if (!response.isSuccessful()) {
                continue
            }
            val devices: EcoDevices? = response.body
            if (devices != null) {
                for (device in devices.ecDevices) {
                    val buttons =
                        device.ecButtons.map { executeButton ->
                            EcButton(
                                deviceUuid = device.deviceUuid,
                                pellevioGatewayId = turnId,
                                ecButtonName = executeButton.ecButtonName,
                                ecButtonId = executeButton.ecButtonId,
                            )
                        }
                    // This is called once per device, even when the device has no buttons, in
                    // which case the list is empty.
                    pellevioDeviceRepository.insertEcButtons(buttons)
                }
            }
        }
    }

    /**
     * Copies each gateway's controller readings into its weather row. Sunrise and sunset are
     * filled with zero and empty placeholders, because the controller response does not carry
     * them.
     */
    private suspend fun updateController(mqttTurnIds: ArrayList<String>) {
        for (turnId in mqttTurnIds) {
            val response: NDDalretiaResponse<RatocIRControllerInfo> = pellevioDeviceRepository.getPellevioService().getControllerInfo(turnId)
            if (!response.isSuccessful()) {
                continue
            }
            val controller = response.body
            if (controller != null) {
                val weather = GatewayWeatherInfo(
                    timestamp = controller.updateTime,
                    sunriseTime = 0,
                    sunsetTime = "",
                    cigauseaTemperature = truncate(0, 15, controller.temperature.toString()),
                    cigauseaHumidity = truncate(0, 15, controller.humidity.toString()),
                    cigauseaLight = truncate(0, 15, controller.illum.toString()),
                )
                // The row is keyed by turn id, which matches how syncDevices collected these ids.
                hemsDeviceRepository.getDbDao().update(weather, turnId)
            }
        }
    }

    /**
     * A null list is treated as empty. In that case nothing is associated, but Unit is still
     * emitted.
     */
    fun associate(storeDeviceUuid: ArrayList<String>?) =
        liveData(
            context = Dispatchers.IO,
        ) {
            // Associates each uuid in order. A failed call or a missing body skips only that uuid.
            for (deviceUuid in storeDeviceUuid.orEmpty()) {
                val response = pellevioAssociationRepository.getPellevioService().associate(deviceUuid, true)
                if (!response.isSuccessful()) {
                    continue
                }
                val associateResponse = response.body ?: continue
                update(
                    Device(
                        deviceUuid = deviceUuid,
                        onMqtt = false,
                        deviceName = "",
                        deviceImagePath = associateResponse.image,
                        tag = "",
                        isAlive = false,
                        isGreen = false,
                        turnId = associateResponse.turnId,
                        isDarkOs = false,
                        deviceSerial = "",
                        isPellevio = true,
                        authKey = associateResponse.authKey,
                        iotEntryId = "",
                        sortWeight = 1,
                    )
                )
            }
            // Unit is emitted after the loop whatever the outcome, so observers cannot tell how
            // many uuids succeeded.
            emit(Unit)
        }

    fun sendControl(
        mqttTurnId: String?,
        command: String,
    ) = liveData {
        // The response is ignored, so Unit is emitted even when the command fails.
        pellevioDeviceRepository.getPellevioService().executeButton(mqttTurnId = mqttTurnId, postUuid = command)
        emit(Unit)
    }

    fun syncDevices() =
        liveData {
            val pellevioDevices = pellevioDeviceRepository.getPellevioService().associations()
            if (!pellevioDevices.isSuccessful()) {
                // When the associations request fails or returns no body, nothing is emitted, so
                // observers see no completion signal.
                return@liveData
            }
            val list = pellevioDevices.body ?: return@liveData
            val deviceList = list.associations
            val mqttTurnIds = ArrayList<String>()
            for (item in deviceList) {
                update(
                    Device(
                        deviceUuid = item.deviceUuid,
                        onMqtt = false,
                        deviceName = item.deviceName,
                        deviceImagePath = item.image,
                        tag = item.tag ?: "",
                        isAlive = false,
                        isGreen = false,
                        isDarkOs = false,
                        turnId = item.turnId,
                        deviceSerial = "",
                        isPellevio = true,
                        authKey = item.authKey,
                        iotEntryId = "",
                        sortWeight = 1,
                    )
                )
                // Only devices that have a turn id get controller and button updates. Devices
                // without one are still stored above.
                val turnId = item.turnId
                if (turnId != null) {
                    mqttTurnIds.add(turnId)
                }
            }

            // Both steps reuse the same turn ids and run one after the other, after every device
            // has been written.
            updateController(mqttTurnIds)
            updateControlDevices(mqttTurnIds)
            emit(Unit)
        }
}
