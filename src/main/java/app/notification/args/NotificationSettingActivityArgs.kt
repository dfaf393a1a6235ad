/*
 * Navigation arguments for the notification settings screen: a device uuid and an NDDeviceModel.
 * fromBundle checks that each key is present and non-null and throws IllegalArgumentException
 * otherwise.
 */
package app.notification.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

data class NotificationSettingActivityArgs(
    val uuid: String, val model: NDDeviceModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationSettingActivityArgs {
            // The bundle's class loader is set so that parcelled or serialized model values are
            // read with the app's classes.
            bundle.classLoader = NotificationSettingActivityArgs::class.java.getClassLoader()
            if (!bundle.containsKey("uuid")) {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            val uuid: String?
            uuid = bundle.getString("uuid")
            if (uuid == null) {
                throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            // This depends only on the type, so it either throws on every call or never; enums are
            // Serializable and pass.
            if (!Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)
                && !Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)
            ) {
                throw UnsupportedOperationException(
                    NDDeviceModel::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of another type throws ClassCastException here rather than
            // IllegalArgumentException.
            val model = bundle.get("model") as NDDeviceModel? ?: throw IllegalArgumentException(
                "Argument \"model\" is marked as non-null but was passed a null value."
            )
            return NotificationSettingActivityArgs(uuid, model)
        }
    }
}
