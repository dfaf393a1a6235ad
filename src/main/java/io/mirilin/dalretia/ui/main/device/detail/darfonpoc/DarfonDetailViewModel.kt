package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.customtabs.Resource
import app.dispatch.MultiActionLambda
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

  fun getDeviceDetail(uuid: String, hostUuid: String): LiveData<Resource<*>> {
    // A default accessory of this model, split instead of the repository's row while it has none.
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
    // The PoC device's row as the device list cached it, split into its child cards (solar, battery,
    // load, ct) by MultiActionLambda kind 4.
    return repository.getCamLatestVideo(hostUuid, uuid, false).map { MultiActionLambda(4, defaultAccessory, this).invoke(it) as Resource<*> }
  }
}
