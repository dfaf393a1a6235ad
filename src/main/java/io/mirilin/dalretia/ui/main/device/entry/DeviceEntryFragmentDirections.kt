/*
 * Builds the NavDirections for the two screens reached from the device list. Each is a private
 * data class whose arguments getter packs its fields into a new Bundle on every read. Callers
 * reach them only through the two companion factories, which return the plain NavDirections type.
 */
package io.mirilin.dalretia.ui.main.device.entry

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

/**
 * Navigation actions leaving the device list: the device detail screen and the POC screen. The
 * bundle keys are the ones DeviceDetailActivityArgs and DarfonPocArgs read.
 */
public class DeviceEntryFragmentDirections private constructor() {
  private data class ActionDeviceEntryFragmentToDeviceControlFragment(
    public val deviceModel: NDDeviceModel,
    public val deviceHostUuid: String?,
    public val deviceUuid: String,
    public val colorToChange: Boolean = true,
    public val isChartReverse: Boolean = false,
    public val temperatureScale: TemperatureScale = TemperatureScale.CELSIUS,
    public val deviceName: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_device_entry_to_nav_device_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both enums go in with putSerializable, so the receiver must read them as serializables
        // under model and temperatureScale.
        result.putSerializable("model", this.deviceModel)
        // A null deviceHostUuid is stored as null; the hostUuid key is still present.
        result.putString("hostUuid", this.deviceHostUuid)
        result.putString("deviceUuid", this.deviceUuid)
        // Keys differ from the property names: colorToChange goes out as showRealTime,
        // isChartReverse as isChartReversed, deviceModel as model and deviceName as name.
        result.putBoolean("showRealTime", this.colorToChange)
        result.putBoolean("isChartReversed", this.isChartReverse)
        result.putSerializable("temperatureScale", this.temperatureScale)
        result.putString("name", this.deviceName)
        return result
      }
  }

  private data class ActionDeviceEntryFragmentToPocFragment(
    public val uuid: String,
    public val deviceHostUuid: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_deviceEntryFragment_to_darfonPOCActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This action uses the key uuid, not deviceUuid, and shares the hostUuid key with the
        // detail action.
        result.putString("uuid", this.uuid)
        result.putString("hostUuid", this.deviceHostUuid)
        return result
      }
  }

  public companion object {
    /**
     * With only the model and the two uuids given, the bundle carries showRealTime true,
     * isChartReversed false, CELSIUS and an empty name.
     */
    public fun actionDeviceEntryFragmentToDeviceControlFragment(
      deviceModel: NDDeviceModel,
      deviceHostUuid: String?,
      deviceUuid: String,
      colorToChange: Boolean = true,
      isChartReverse: Boolean = false,
      temperatureScale: TemperatureScale = TemperatureScale.CELSIUS,
      deviceName: String = "",
    ): NavDirections = ActionDeviceEntryFragmentToDeviceControlFragment(deviceModel, deviceHostUuid,
        deviceUuid, colorToChange, isChartReverse, temperatureScale, deviceName)

    public fun actionDeviceEntryFragmentToPocFragment(uuid: String, deviceHostUuid: String?):
        NavDirections = ActionDeviceEntryFragmentToPocFragment(uuid, deviceHostUuid)
  }
}
