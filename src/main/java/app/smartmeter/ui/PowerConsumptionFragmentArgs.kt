/*
 * Moves the power consumption chart's arguments to and from a Bundle: toBundle writes the three
 * values under their keys and fromBundle reads them back, so a round trip gives an equal instance.
 * Only deviceUuid is required, and the flag and the model fall back to false and UNKNOWN when
 * absent.
 */
package app.smartmeter.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Navigation arguments of the smart meter power consumption chart: the device and whether the
 * chart is drawn reversed.
 */
public data class PowerConsumptionFragmentArgs(
  public val deviceUuid: String,
  public val isChartReversed: Boolean = false,
  // The device detail activity hands every start destination the device's model under "model".
  public val deviceModel: NDDeviceModel = NDDeviceModel.UNKNOWN,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deviceUuid", this.deviceUuid)
    result.putBoolean("isChartReversed", this.isChartReversed)
    // The model is an enum constant and so Serializable, which lets putSerializable take it and
    // fromBundle cast it back.
    result.putSerializable("model", this.deviceModel)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PowerConsumptionFragmentArgs {
      // The loader is set before any read so the Bundle resolves stored classes, such as the model
      // enum, with this app's class loader.
      bundle.setClassLoader(PowerConsumptionFragmentArgs::class.java.classLoader)
      val __deviceUuid : String?
      if (bundle.containsKey("deviceUuid")) {
        __deviceUuid = bundle.getString("deviceUuid")
        // A key that is present but holds null fails just as a missing key does, so deviceUuid is
        // never null in the result.
        if (__deviceUuid == null) {
          throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
      }
      val __isChartReversed : Boolean
      if (bundle.containsKey("isChartReversed")) {
        __isChartReversed = bundle.getBoolean("isChartReversed")
      } else {
        __isChartReversed = false
      }
      // A missing key and a stored null both give UNKNOWN, while a value of another type fails the
      // cast with ClassCastException.
      val __deviceModel = bundle.getSerializable("model") as NDDeviceModel? ?: NDDeviceModel.UNKNOWN
      return PowerConsumptionFragmentArgs(__deviceUuid, __isChartReversed, __deviceModel)
    }
  }
}
