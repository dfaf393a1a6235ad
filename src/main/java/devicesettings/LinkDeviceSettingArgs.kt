/*
 * Holds the navigation arguments for a linked device's settings screen and rebuilds them from a
 * Bundle. fromBundle requires the keys uuid, hostUuid and model to be present. It rejects a null
 * uuid or model, allows a null hostUuid, and reads startDestination without any check.
 */
package devicesettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

data class LinkDeviceSettingArgs(
    val uuid: String,
    val hostUuid: String?,
    val model: NDDeviceModel,
    val startDestination: Int,
) : NavArgs {
    override fun toString(): String =
        "DeviceSettingsActivityArgs(uuid=$uuid, hostUuid=$hostUuid, model=$model, startDestination=$startDestination)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkDeviceSettingArgs {
            // Sets the class loader before any read, so the Parcelable or Serializable model value
            // can be unmarshalled.
            bundle.setClassLoader(LinkDeviceSettingArgs::class.java.classLoader)

            val uuid = if (bundle.containsKey("uuid")) {
                bundle.getString("uuid")
                    ?: throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }

            // The key must exist, but its value may be null; an explicit null hostUuid is
            // accepted.
            if (!bundle.containsKey("hostUuid")) {
                throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
            }
            val hostUuid = bundle.getString("hostUuid")

            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }

            return LinkDeviceSettingArgs(
                uuid,
                hostUuid,
                if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java) || Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
                    @Suppress("DEPRECATION")
                    bundle.get("model") as NDDeviceModel?
                        ?: run { throw IllegalArgumentException("""Argument "model" is marked as non-null but was passed a null value.""") }
                } else {
                    throw UnsupportedOperationException(NDDeviceModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                },
                bundle.getInt("startDestination"),
            )
        }
    }
}
