/*
 * Describes a navigation action from the PWD channel list to one channel. It carries uuid and
 * channelId, plus a fixed range, in the Bundle the navigation component gives the destination.
 */
package app.bratelin

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

internal class PwdChannelListToChannelDirections(
    public val uuid: String,
    public val channelId: Int,
) : NavDirections {
    override public val actionId: Int = R.id.action_PwdChannelListFragment_to_pwdChannelFragment

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("uuid", this.uuid)
            result.putInt("channelId", this.channelId)
            // range is always 32 and is not a constructor parameter, so every instance sends the
            // same value.
            result.putInt("range", 32)
            return result
        }

    /**
     * Only uuid and channelId are compared, since range is the same constant on every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PwdChannelListToChannelDirections

        if (uuid != other.uuid) return false
        if (channelId != other.channelId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + channelId
        // Adding the constant 32 keeps the hash in step with the three keys in the Bundle without
        // changing which instances are equal.
        result = 31 * result + 32
        return result
    }

    override fun toString(): String = "ActionPwdChannelListFragmentToPwdChannelFragment(uuid=$uuid, channelId=$channelId, range=32)"
}
