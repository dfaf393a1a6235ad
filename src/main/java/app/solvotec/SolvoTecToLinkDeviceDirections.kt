/*
 * Describes the navigation action from the camera detail screen to the link device settings
 * activity. actionId names the destination, and arguments packs uuid, hostUuid and model into a
 * new Bundle on each read. equals, hashCode and toString cover all three fields.
 */
package app.solvotec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

class ActionSolvoTecFragmentToLinkDeviceSettingActivity(
        val uuid: String,
        val model: NDDeviceModel,
        val hostUuid: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_cam_detail_fragment_to_link_device_setting_activity

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("uuid", this.uuid)
        result.putString("hostUuid", this.hostUuid)
        // The model goes in as Parcelable if its class implements it, else as Serializable; a
        // class with neither makes arguments throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NDDeviceModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(NDDeviceModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check rejects subclasses, so equals stays
        // symmetric.
        if (other?.javaClass != javaClass) return false

        other as ActionSolvoTecFragmentToLinkDeviceSettingActivity

        if (uuid != other.uuid) return false
        if (hostUuid != other.hostUuid) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields equals compares, with multiplier 31, so equal actions
        // hash alike.
        var result = uuid.hashCode()
        result = 31 * result + hostUuid.hashCode()
        result = 31 * result + model.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionSolvoTecFragmentToLinkDeviceSettingActivity(uuid=$uuid, hostUuid=$hostUuid, model=$model)"
    }
}
