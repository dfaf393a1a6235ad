/*
 * Holds the three values PwdChannelConfigFragment is opened with and rebuilds them from a
 * navigation Bundle; only uuid is required, and the two numbers fall back to defaults. equals,
 * hashCode and toString all cover the same three fields, so two args objects are equal exactly
 * when every field matches.
 */
package app.bratelin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for PwdChannelConfigFragment: device uuid, channel id and channel range.
 */
class PwdChannelConfigFragmentArgs(
    val uuid: String,
    val channelId: Int,
    val range: Int
) : NavArgs {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PwdChannelConfigFragmentArgs) {
            return false
        } else if (uuid != other.uuid) {
            return false
        } else if (channelId != other.channelId) {
            return false
        } else {
            return range == other.range
        }
    }

    public override fun hashCode(): Int {
        // Folds the fields in order with multiplier 31; with channelId 5 and range 32 the result
        // is 961 * uuid.hashCode() + 187, wrapping on Int overflow.
        return (uuid.hashCode() * 31 + channelId) * 31 + range
    }

    public override fun toString(): String {
        return "PwdChannelConfigFragmentArgs(" +
            "uuid=" +
            uuid +
            ", channelId=" +
            channelId +
            ", range=" +
            range +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PwdChannelConfigFragmentArgs {
            // Sets the loader the bundle uses to unparcel its contents, before the first read
            // below.
            bundle.setClassLoader(PwdChannelConfigFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("uuid")) {
                val uuid: String? = bundle.getString("uuid")
                if (uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                } else {
                    // A missing channelId gives 0 and a missing range gives 32; a key that is
                    // present is read as the Int stored.
                    return PwdChannelConfigFragmentArgs(
                        uuid,
                        if (bundle.containsKey("channelId")) bundle.getInt("channelId") else 0,
                        if (bundle.containsKey("range")) bundle.getInt("range") else 32
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
