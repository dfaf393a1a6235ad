/*
 * Holds the navigation arguments for the network setting screen and moves them into and out of a
 * Bundle under the keys uuid, hostUuid, model and setupFinished. The model is written as a
 * Parcelable or a Serializable, depending on which interface NDDeviceModel implements. fromBundle
 * throws IllegalArgumentException for a missing uuid, hostUuid or model key, and for a null uuid
 * or model. It accepts a null hostUuid and defaults setupFinished to true.
 */
package app.devicesettings2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

data class NetworkSettingActivityArgs(
        val uuid: String,
        val hostUuid: String?,
        val model: NDDeviceModel,
        val setupFinished: Boolean
) : NavArgs {
    /**
     * The same keys fromBundle reads; model is stored as a Parcelable when it is one, otherwise as
     * a Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", this.uuid)
        result.putString("hostUuid", this.hostUuid)
        // If NDDeviceModel implements neither interface, no model key is written, so fromBundle on
        // the resulting bundle throws IllegalArgumentException.
        if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        }
        result.putBoolean("setupFinished", this.setupFinished)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NetworkSettingActivityArgs {
            // The class loader is set before any get call, so the Bundle uses this class's loader
            // when it unparcels the model.
            bundle.setClassLoader(NetworkSettingActivityArgs::class.java.classLoader)
            val uuid : String?
            if (bundle.containsKey("uuid")) {
                uuid = bundle.getString("uuid")
                if (uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            // The hostUuid key has to be present, but its value may be null, unlike uuid.
            val hostUuid : String?
            if (bundle.containsKey("hostUuid")) {
                hostUuid = bundle.getString("hostUuid")
            } else {
                throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
            }
            val model : NDDeviceModel
            if (bundle.containsKey("model")) {
                // When the key exists but the value is null, the elvis operator turns it into an
                // IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                    model = bundle.get("model") as NDDeviceModel?
                            ?: throw IllegalArgumentException("Argument \"model\"" +
                                    " is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NDDeviceModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return NetworkSettingActivityArgs(
                    uuid, hostUuid, model, if (bundle.containsKey("setupFinished")) {
                bundle.getBoolean("setupFinished")
            } else {
                true
            }
            )
        }
    }
}
