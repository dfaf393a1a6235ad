/*
 * Rebuilds the Modbus parameters screen's arguments from a Bundle and insists on a non-null
 * ModbusModelNumber under the "model" key, throwing in every other case.
 */
package app.modbus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import java.io.Serializable

data class ModbusParamsFragmentArgs(
  val model: ModbusModelNumber
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModbusParamsFragmentArgs {
      // The class loader is set first so that a Parcelable value can be unmarshalled when the
      // Bundle is read.
      bundle.setClassLoader(ModbusParamsFragmentArgs::class.java.classLoader)
      val __modbusModel : ModbusModelNumber?
      if (bundle.containsKey("model")) {
        // This type check runs on each call; a type that is neither Parcelable nor Serializable
        // fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ModbusModelNumber::class.java) ||
            Serializable::class.java.isAssignableFrom(ModbusModelNumber::class.java)) {
          __modbusModel = bundle.get("model") as ModbusModelNumber?
        } else {
          throw UnsupportedOperationException(ModbusModelNumber::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails the same way as a missing key, with
        // IllegalArgumentException.
        if (__modbusModel == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return ModbusParamsFragmentArgs(__modbusModel)
    }
  }
}
