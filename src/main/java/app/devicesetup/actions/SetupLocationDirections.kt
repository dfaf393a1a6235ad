/*
 * Navigation directions from the PID screen to the location screen, which pack uuid, name, steps
 * and location type into the argument bundle. Equality and hashing cover all four fields, so equal
 * requests compare equal.
 */
package app.devicesetup.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType
import java.io.Serializable

class SetupLocationDirections(
    val uuid: String,
    val name: String?,
    val steps: String?,
    val type: LocationType
) : NavDirections {

    /**
     * Both properties are computed on every read; since every field is val, each read gives the
     * same action and an equal bundle.
     */
    override val actionId: Int get() = R.id.action_PIDFragment_to_locationFragment


    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("uuid", this.uuid)
        bundle.putString("name", this.name)
        bundle.putString("steps", this.steps)
        // The type is stored as Parcelable if LocationType implements it, otherwise as
        // Serializable. If it implements neither, the bundle has no "type" entry.
        if (Parcelable::class.java.isAssignableFrom(LocationType::class.java)) {
            bundle.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocationType::class.java)) {
            bundle.putSerializable("type", this.type as Serializable)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetupLocationDirections) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (steps != other.steps) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null name or steps hashes as 0, keeping hashCode consistent with equals.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (steps?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionInputPIDFragmentToSetupLocationFragment(uuid=$uuid, name=$name, steps=$steps, type=$type)"
    }

}
