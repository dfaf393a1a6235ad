/*
 * Holds the seven arguments of the device detail screen and rebuilds them from a Bundle through
 * fromBundle. fromBundle reads each key, fills defaults for the optional ones and throws
 * IllegalArgumentException when a required one is missing or null. equals and hashCode cover all
 * seven properties, so two instances read from bundles with the same contents compare equal. The
 * Bundle key for deviceModel is "model", and toString uses that same label.
 */
package app.devicedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.io.Serializable

class DeviceDetailActivityArgs(
  val deviceModel: NDDeviceModel,
  val hostUuid: String?,
  val deviceUuid: String,
  val showRealTime: Boolean,
  val temperatureScale: TemperatureScale,
  val name: String,
  val isChartReversed: Boolean
) : NavArgs {
  /**
   * Compares every property. hostUuid is the only nullable one, and == treats two nulls as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceDetailActivityArgs) return false
    if (deviceModel != other.deviceModel) return false
    if (hostUuid != other.hostUuid) return false
    if (deviceUuid != other.deviceUuid) return false
    if (showRealTime != other.showRealTime) return false
    if (temperatureScale != other.temperatureScale) return false
    if (name != other.name) return false
    if (isChartReversed != other.isChartReversed) return false
    return true
  }

  /**
   * Folds each property into the result with the multiplier 31. A null hostUuid contributes 0,
   * which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int {
    var result = deviceModel.hashCode()
    result = 31 * result + (hostUuid?.hashCode() ?: 0)
    result = 31 * result + deviceUuid.hashCode()
    result = 31 * result + showRealTime.hashCode()
    result = 31 * result + temperatureScale.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + isChartReversed.hashCode()
    return result
  }

  override fun toString(): String {
    return ("DeviceDetailActivityArgs(" + "model=" + deviceModel + ", " + "hostUuid=" +
        hostUuid + ", " + "deviceUuid=" + deviceUuid + ", " + "showRealTime=" + showRealTime +
        ", " + "temperatureScale=" + temperatureScale + ", " + "name=" + name + ", " +
        "isChartReversed=" + isChartReversed + ")")
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceDetailActivityArgs {
      // Sets the class loader before any read, so that stored Parcelable or Serializable values
      // can be restored with the classes this type can see.
      bundle.setClassLoader(DeviceDetailActivityArgs::class.java.classLoader)
      val __showRealTime : Boolean
      if (bundle.containsKey("showRealTime")) {
        __showRealTime = bundle.getBoolean("showRealTime")
      } else {
        // showRealTime is optional: an absent key gives true, while a present key is read as a
        // boolean.
        __showRealTime = true
      }
      val __deviceModel : NDDeviceModel?
      if (bundle.containsKey("model")) {
        // The check is made on the declared class, not on the stored value, so it gives the same
        // answer on every call. If the class were neither Parcelable nor Serializable, any bundle
        // containing "model" would throw.
        if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java) ||
            Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
          // The cast throws ClassCastException if the key holds an object of another type.
          __deviceModel = bundle.get("model") as NDDeviceModel?
        } else {
          throw UnsupportedOperationException(NDDeviceModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(__deviceModel == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // model is required, so an absent key throws.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      val __hostUuid : String?
      if (bundle.containsKey("hostUuid")) {
        // hostUuid must be present as a key, but its value may be null. This is the only argument
        // where null is accepted.
        __hostUuid = bundle.getString("hostUuid")
      } else {
        throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
      }
      val __deviceUuid : String?
      if (bundle.containsKey("deviceUuid")) {
        __deviceUuid = bundle.getString("deviceUuid")
        // deviceUuid must be both present and non-null.
        if(__deviceUuid == null) {
          throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
      }
      val __temperatureScale : TemperatureScale?
      if (bundle.containsKey("temperatureScale")) {
        if (Parcelable::class.java.isAssignableFrom(TemperatureScale::class.java) ||
            Serializable::class.java.isAssignableFrom(TemperatureScale::class.java)) {
          __temperatureScale = bundle.get("temperatureScale") as TemperatureScale?
        } else {
          throw UnsupportedOperationException(TemperatureScale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(__temperatureScale == null) {
          throw IllegalArgumentException("Argument \"temperatureScale\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent temperatureScale falls back to CELSIUS, but a key that is present with a null
        // value throws above.
        __temperatureScale = TemperatureScale.CELSIUS
      }
      val __name : String
      if (bundle.containsKey("name")) {
        // An explicit null name throws, while an absent key gives an empty name.
        __name = bundle.getString("name") ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
      } else {
        __name = ""
      }
      val __isChartReversed : Boolean
      if (bundle.containsKey("isChartReversed")) {
        __isChartReversed = bundle.getBoolean("isChartReversed")
      } else {
        // isChartReversed defaults to false when absent.
        __isChartReversed = false
      }
      // Arguments are passed in constructor order, not read order. showRealTime is read first but
      // is the fourth constructor parameter, so swapping positions here would mismatch the
      // booleans without a compile error.
      return DeviceDetailActivityArgs(__deviceModel, __hostUuid, __deviceUuid, __showRealTime,
          __temperatureScale, __name, __isChartReversed)
    }
  }
}
