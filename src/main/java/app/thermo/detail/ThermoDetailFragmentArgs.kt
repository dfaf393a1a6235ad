/*
 * Holds the navigation arguments of the thermo detail screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and requires hostUuid, deviceUuid and model. It falls back to
 * CELSIUS when temperatureScale is absent, which matches the constructor's default. A missing
 * required key, or any key present with a null value, ends in IllegalArgumentException. As a
 * result, a returned instance has every field set.
 */
package app.thermo.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.io.Serializable

data class ThermoDetailFragmentArgs(
    val hostUuid: String,
    val deviceUuid: String,
    val model: NDDeviceModel,
    val temperatureScale: TemperatureScale = TemperatureScale.CELSIUS
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThermoDetailFragmentArgs {
            // The bundle's class loader is set to this class's loader before any read, so that
            // bundle.get can unpack the model and scale objects stored in it.
            bundle.classLoader = ThermoDetailFragmentArgs::class.java.classLoader
            val __hostUuid: String
            if (bundle.containsKey("hostUuid")) {
                __hostUuid = bundle.getString("hostUuid") ?: throw IllegalArgumentException("Argument \"hostUuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
            }
            val __deviceUuid: String
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid") ?: throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            val __temperatureScale : TemperatureScale
            if (bundle.containsKey("temperatureScale")) {
                // Both object types are read with bundle.get and a cast, which is allowed only
                // when the class is Parcelable or Serializable. Otherwise
                // UnsupportedOperationException is raised, even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(TemperatureScale::class.java) || Serializable::class.java.isAssignableFrom(TemperatureScale::class.java)) {
                    // A stored value of another type makes the cast throw ClassCastException,
                    // rather than the IllegalArgumentException used for null.
                    __temperatureScale = bundle.get("temperatureScale") as TemperatureScale? ?: throw IllegalArgumentException("Argument \"temperatureScale\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TemperatureScale::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __temperatureScale = TemperatureScale.CELSIUS
            }
            // The model is read after temperatureScale, but the constructor call below takes it
            // third, in declaration order.
            val __model: NDDeviceModel
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java) || Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                    __model = bundle.get("model") as NDDeviceModel? ?: throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NDDeviceModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ThermoDetailFragmentArgs(__hostUuid, __deviceUuid, __model, __temperatureScale)
        }
    }
}
