/*
 * Gives the location screen one way out, to the set-location screen, as an action with no
 * arguments that is built on each call.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

/**
 * Navigation actions leaving the device location screen.
 */
public class DeviceLocationFragmentDirections private constructor() {
  public companion object {
    public fun actionLocationFragmentToSetLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_locationFragment_to_setLocationFragment)
  }
}
