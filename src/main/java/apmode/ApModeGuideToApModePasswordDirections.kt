/*
 * Navigation action from the AP mode guide screen to the AP mode password screen. The uuid travels
 * in the arguments Bundle under "uuid", which is the key ApModePasswordFragmentArgs.fromBundle
 * expects.
 */
package apmode

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class ApModeGuideToApModePasswordDirections(
  public val uuid: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_apModeGuideFragment_to_APModePasswordFragment

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on each read, so a change to one returned Bundle never reaches later
      // reads.
      val result = Bundle()
      result.putString("uuid", this.uuid)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ApModeGuideToApModePasswordDirections) return false
    if (this.uuid != other.uuid) return false
    return true
  }

  public override fun hashCode(): Int = uuid.hashCode()

  public override fun toString(): String = "ActionApModeGuideFragmentToApModePasswordFragment(uuid=$uuid)"
}
