/*
 * Wraps the Pellevio association, control and sync calls as LiveData that emit a LOADING event and
 * then a SUCCESS or ERROR event, each wrapped in a OneShot. After a successful association or
 * sync, the gateways are re-synced and the Pellevio controllers among them are selected. For each
 * controller, its readings and button list are fetched and written to local storage. A failure for
 * one controller is skipped, so a partial refresh still emits SUCCESS.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import io.mirilin.dalretia.data.repository.SmaliaAssociationRepository
import extensions.toControlList
import app.customtabs.OneShot
import app.customtabs.Resource

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.mapping.truncate
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.EcoDevices
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo

class FetchPellevioDevicesUseCase(
  private val pellevioAssociationRepository: SmaliaAssociationRepository,
  private val pellevioDeviceRepository: PellevioDeviceRepository,
  private val hemsDeviceRepository: HemsDeviceRepository,
) {
  /**
   * All uuids go to the association service in a single call. If that call fails, no local syncing
   * happens, and ERROR carries the response's HTTP code and the parsed error's message.
   */
  fun associate(uuids: ArrayList<String>): LiveData<OneShot<Resource<Unit>>> {
    return liveData {
      emit(OneShot(Resource(Status.LOADING, null)))

      val response = pellevioAssociationRepository.service.associateDevices(uuids)
      if (response.isSuccessful) {
        // Syncing runs before the DAO read so the filter below works on the gateway list as this
        // sync left it.
        hemsDeviceRepository.syncGateways()
        // Only Pellevio controllers take part in the controller refresh.
        val devices = hemsDeviceRepository.gatewayDao.getAllGateways()
          .filter { it.model == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER }
          .map { it.uuid }
        // Readings are updated before buttons, and both walk the same uuid list. An empty list
        // makes both loops do nothing, yet SUCCESS is still emitted.
        updateController(devices)
        updateControlDevices(devices)
        emit(OneShot(Resource(Status.SUCCESS, Unit)))
      } else {
        val error = response.ensureNDError()
        emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(error.message))))
      }
    }
  }

  /**
   * The hint is converted to a control list before the request. Unlike associate, its ERROR
   * carries the parsed error's code and no exception.
   */
  fun sendControl(accessoryUuid: String, hint: String): LiveData<OneShot<Resource<Unit>>> {
    return liveData {
      emit(OneShot(Resource(Status.LOADING, null)))

      val controls = hint.toControlList()
      val response =
        pellevioDeviceRepository.pellevioService.sendControl(accessoryUuid, controls)
      if (response.isSuccessful) {
        emit(OneShot(Resource(Status.SUCCESS, null)))
      } else {
        val error = response.ensureNDError()
        emit(OneShot(Resource(Status.ERROR, null, error.code, null)))
      }
    }
  }

  /**
   * Uses the same refresh steps as associate, but they follow the service's sync call instead of
   * an association.
   */
  fun syncDevices(): LiveData<OneShot<Resource<Unit>>> {
    return liveData {
      emit(OneShot(Resource(Status.LOADING, null)))

      val response = pellevioDeviceRepository.pellevioService.syncDevices()
      if (response.isSuccessful) {
        hemsDeviceRepository.syncGateways()
        val gateways = hemsDeviceRepository.gatewayDao.getAllGateways()
          .filter { it.model == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER }
          .map { it.uuid }
        updateController(gateways)
        updateControlDevices(gateways)
        emit(OneShot(Resource(Status.SUCCESS, null)))
      } else {
        val error = response.ensureNDError()
        emit(OneShot(Resource(Status.ERROR, null, error.code, null)))
      }
    }
  }

  /**
   * Stores one EcButton per button, keyed by the device uuid, with the controller uuid as
   * gatewayUuid. A failed response or null body skips that controller. Inserts run once per
   * device, so a controller with three devices makes three insert calls.
   */
  private suspend fun updateControlDevices(mqttTurnIds: List<String>) {
    for (turnId in mqttTurnIds) {
      val response: NDDalretiaResponse<EcoDevices> = pellevioDeviceRepository.pellevioService.getEcDevices(turnId)
      if (!response.isSuccessful) {
        continue
      }
      val devices: EcoDevices? = response.body
      if (devices != null) {
        for (device in devices.ecDevices) {
          val buttons =
            device.ecButtons.map { executeButton ->
              EcButton(
                uuid = device.deviceUuid,
                gatewayUuid = turnId,
                ecButtonName = executeButton.ecButtonName,
                ecButtonId = executeButton.ecButtonId,
              )
            }
          pellevioDeviceRepository.insertEcButtons(ArrayList(buttons))
        }
      }
    }
  }

  /**
   * Failed responses or null bodies leave that gateway's stored weather unchanged.
   */
  private suspend fun updateController(mqttTurnIds: List<String>) {
    for (turnId in mqttTurnIds) {
      val response: NDDalretiaResponse<RatocIRControllerInfo> = pellevioDeviceRepository.pellevioService.getControllerInfo(turnId)
      if (!response.isSuccessful) {
        continue
      }
      val controller = response.body
      if (controller != null) {
        // Icon and text are fixed at 0 and empty, so only the time and the three readings come
        // from the controller. Each reading is turned into a string and passed through truncate
        // with 0 and 15.
        val weather = GatewayWeatherInfo(
          time = controller.updateTime,
          icon = 0,
          text = "",
          temperature = truncate(0, 15, controller.temperature.toString()),
          humidity = truncate(0, 15, controller.humidity.toString()),
          illumination = truncate(0, 15, controller.illum.toString()),
        )
        hemsDeviceRepository.dbDao.updateGatewayWeatherInfo(weather, turnId)
      }
    }
  }
}
