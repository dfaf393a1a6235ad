/*
 * Carries SetLocationFragment's arguments through a navigation Bundle. fromBundle validates and
 * reads the keys, and toBundle writes them back. equals, hashCode and toString all cover all four
 * values. The keys uuid, name and steps must be present, though name and steps may hold null. The
 * type key is optional and defaults to LocationType.NONE. A round trip through toBundle and then
 * fromBundle yields an equal object as long as LocationType is Parcelable or Serializable.
 */
package app.location.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType
import java.io.Serializable

class SetLocationFragmentArgs(
    val uuid: String,
    val name: String?,
    val steps: String?,
    val type: LocationType
) : NavArgs {
    /**
     * For callers that have no type, this constructor uses LocationType.NONE.
     */
    constructor(uuid: String, name: String?, steps: String?) : this(
        uuid, name, steps, LocationType.NONE
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetLocationFragmentArgs {
            // Sets the class loader so that a Parcelable or Serializable type value can be
            // unmarshalled with this app's classes.
            bundle.classLoader = SetLocationFragmentArgs::class.java.classLoader
            // uuid must be both present and non-null. A missing key and a null value each throw
            // IllegalArgumentException.
            if (!bundle.containsKey("uuid")) {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            val uuid = bundle.getString("uuid") ?: throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
            // For name and steps only the key's presence is enforced, so a stored null is
            // accepted.
            if (!bundle.containsKey("name")) {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val name = bundle.getString("name")
            if (!bundle.containsKey("steps")) {
                throw IllegalArgumentException("Required argument \"steps\" is missing and does not have an android:defaultValue")
            }
            val steps = bundle.getString("steps")
            val type = if (bundle.containsKey("type")) {
                // This check looks at the LocationType class, not at the value. It throws
                // UnsupportedOperationException before the value is read if the class is neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(LocationType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LocationType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        LocationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key that holds null is rejected instead of falling back to NONE.
                val t = bundle.get("type") as LocationType?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                t
            } else {
                LocationType.NONE
            }
            return SetLocationFragmentArgs(uuid, name, steps, type)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", uuid)
        result.putString("name", name)
        result.putString("steps", steps)
        // Parcelable is tried first. If LocationType implements neither interface, no type key is
        // written, so fromBundle reads it back as NONE.
        if (Parcelable::class.java.isAssignableFrom(LocationType::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocationType::class.java)) {
            result.putSerializable("type", type)
        }
        return result
    }

    /**
     * Uses the usual multiply-by-31 fold, with a null name or steps contributing 0. It combines
     * the same four fields that equals compares, so equal arguments hash equally.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (steps?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Compares field by field; null name or steps are equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetLocationFragmentArgs) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (steps != other.steps) return false
        return type == other.type
    }

    override fun toString(): String {
        return "SetLocationFragmentArgs(uuid=$uuid, name=$name, steps=$steps, type=$type)"
    }
}
