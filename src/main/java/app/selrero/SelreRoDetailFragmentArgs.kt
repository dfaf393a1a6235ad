/*
 * Builds the detail screen's navigation arguments from a Bundle and throws as soon as a required
 * value is absent.
 */
package app.selrero

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

data class SelreRoDetailFragmentArgs(
    val deviceUuid: String,
    val model: NDDeviceModel,
    val showRealTime: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelreRoDetailFragmentArgs {
            // Set before reading, so the Bundle can unmarshal the NDDeviceModel value it carries.
            bundle.classLoader = SelreRoDetailFragmentArgs::class.java.classLoader
            // deviceUuid must be present and non-null; a missing key and a null value raise
            // different IllegalArgumentException messages.
            val deviceUuid = if (bundle.containsKey("deviceUuid")) bundle.getString("deviceUuid") else throw IllegalArgumentException(
                "Required argument \"deviceUuid\" is missing and does not have an android:defaultValue"
            )
            if (deviceUuid == null) {
                throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            // The model is read only if NDDeviceModel is Parcelable or Serializable; otherwise
            // every call throws UnsupportedOperationException, even when the key exists.
            if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java) ||
                Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)
            ) {
                val model = bundle["model"] as NDDeviceModel?
                if (model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                } else {
                    // showRealTime is optional and defaults to false when the key is absent.
                    val showRealTime =
                        if (bundle.containsKey("showRealTime")) bundle.getBoolean("showRealTime") else false
                    return SelreRoDetailFragmentArgs(deviceUuid, model, showRealTime)
                }
            } else {
                throw UnsupportedOperationException(
                    NDDeviceModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
