/*
 * Describes the navigation action from the device location screen to the set-location screen,
 * carrying a device uuid and a location type. Its arguments bundle, equality, hash and text form
 * all treat steps as null and name as empty, so only uuid and type vary between instances.
 */
package app.location.nav

import io.mirilin.dalretia.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType
import java.io.Serializable

class ActionDeviceLocationFragmentToSetLocationFragment(val uuid: String, val type: LocationType) : NavDirections {

    override val actionId: Int = R.id.action_device_location_fragment_to_set_location_action_id

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ActionDeviceLocationFragmentToSetLocationFragment) {
            false
        } else {
            val matches = this.uuid == other.uuid && type == other.type
            matches
        }
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("uuid", uuid)
            bundle.putString("steps", null)
            bundle.putString("name", "")
            // Type is stored as Parcelable if LocationType implements it, else as Serializable; if
            // it implements neither, the bundle has no type entry.
            if (Parcelable::class.java.isAssignableFrom(LocationType::class.java)) {
                bundle.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocationType::class.java)) {
                bundle.putSerializable("type", type as Serializable)
            }
            return bundle
        }

    override fun hashCode(): Int {
        // steps (null) and name ("") both hash to 0.
        var code = uuid.hashCode()
        // 29791 is 31 cubed, so uuid hash 1 and type hash 2 give 29793, the same as folding uuid,
        // steps, name and type with factor 31.
        val i = code * 29791
        code = i + type.hashCode()
        return code
    }

    override fun toString(): String {
        val uuid = uuid
        val locationType = type
        val s = "ActionDeviceLocationFragmentToSetLocationFragment(uuid=${uuid}, steps=${null}, name=${""}, type=$locationType)"
        return s
    }
}
