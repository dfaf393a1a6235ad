/*
 * Carries the smart meter detail's navigation arguments in a Bundle under the keys deviceUuid,
 * scopeNormalUsage and scopeReverseUsage, which differ from the property names. toBundle writes
 * them; fromBundle reads them back, requiring the device id and falling back to NORMAL_USAGE and
 * REVERSE_USAGE when a scope key is absent. A key that is present but holds null throws instead of
 * taking the default.
 */
package devicedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.io.Serializable

/**
 * Navigation arguments of the smart meter detail reached from the POC screen: the device and the
 * two scopes its charts read.
 */
public data class DeviceScopeArgs(
  public val deviceId: String,
  public val normalScope: NDDeviceScope = NDDeviceScope.NORMAL_USAGE,
  public val reverseScope: NDDeviceScope = NDDeviceScope.REVERSE_USAGE,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deviceUuid", this.deviceId)
    // Each scope is put as Parcelable when NDDeviceScope implements it, else as Serializable; with
    // neither, the key is skipped and fromBundle later gives the default scope.
    if (Parcelable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
      result.putParcelable("scopeNormalUsage", this.normalScope as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
      result.putSerializable("scopeNormalUsage", this.normalScope as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
      result.putParcelable("scopeReverseUsage", this.reverseScope as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
      result.putSerializable("scopeReverseUsage", this.reverseScope as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeviceScopeArgs {
      // The bundle needs this class loader to rebuild scope values stored as Parcelable when
      // bundle.get reads them.
      bundle.setClassLoader(DeviceScopeArgs::class.java.classLoader)
      val __deviceId : String?
      if (bundle.containsKey("deviceUuid")) {
        __deviceId = bundle.getString("deviceUuid")
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue")
      }
      val __normalScope : NDDeviceScope?
      if (bundle.containsKey("scopeNormalUsage")) {
        // Reading any scope back needs NDDeviceScope to be Parcelable or Serializable; otherwise
        // UnsupportedOperationException is thrown even though the key is present.
        if (Parcelable::class.java.isAssignableFrom(NDDeviceScope::class.java) ||
            Serializable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
          __normalScope = bundle.get("scopeNormalUsage") as NDDeviceScope?
        } else {
          throw UnsupportedOperationException(NDDeviceScope::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__normalScope == null) {
          throw IllegalArgumentException("Argument \"normalScope\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key takes the same default as the constructor, so reading a bundle with only
        // deviceUuid gives NORMAL_USAGE and REVERSE_USAGE.
        __normalScope = NDDeviceScope.NORMAL_USAGE
      }
      val __reverseScope : NDDeviceScope?
      if (bundle.containsKey("scopeReverseUsage")) {
        if (Parcelable::class.java.isAssignableFrom(NDDeviceScope::class.java) ||
            Serializable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
          __reverseScope = bundle.get("scopeReverseUsage") as NDDeviceScope?
        } else {
          throw UnsupportedOperationException(NDDeviceScope::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__reverseScope == null) {
          throw IllegalArgumentException("Argument \"reverseScope\" is marked as non-null but was passed a null value.")
        }
      } else {
        __reverseScope = NDDeviceScope.REVERSE_USAGE
      }
      return DeviceScopeArgs(__deviceId, __normalScope, __reverseScope)
    }
  }
}
