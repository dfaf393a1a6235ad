package io.mirilin.dalretia.ui.devicesetup.ecn

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

/**
 * Navigation actions leaving the ECN scan: device naming, with the chosen ECN's uuid (empty when
 * none was chosen).
 */
public class ScanECNFragmentDirections private constructor() {
  private data class ActionToDeviceNaming(
    public val uuid: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scanECNFragment_to_deviceSetupNameFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("uuid", this.uuid)
        return result
      }
  }

  public companion object {
    public fun actionToDeviceNaming(uuid: String): NavDirections = ActionToDeviceNaming(uuid)
  }
}
