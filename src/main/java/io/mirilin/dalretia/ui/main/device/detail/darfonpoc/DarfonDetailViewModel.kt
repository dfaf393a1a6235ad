package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import devicedetail.DeviceDetailState
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class DarfonDetailViewModel constructor(
  val context: Context,
  private val repository: HemsDeviceRepository,
) : ViewModel() {

  fun getDeviceDetail(uuid: String, hostUuid: String): LiveData<Pair<DeviceInfo, DeviceDetailState?>?> {
    // Every device on this screen is paired with a fixed default accessory of this model, whatever
    // the repository returns.
    val model = NDDeviceModel.DARFON_H7
    val defaultAccessory = AccessoryInfo(
      hostUuid,
      uuid,
      model.raw,
      model,
      NDDevice.OnlineStatus.ONLINE,
      null,
      null,
      0,
      System.currentTimeMillis(),
    )
    return repository.dbDao.loadAccessory(hostUuid, uuid).map { device ->
      device?.let { it to DeviceDetailState(defaultAccessory) }
    }
  }
}
