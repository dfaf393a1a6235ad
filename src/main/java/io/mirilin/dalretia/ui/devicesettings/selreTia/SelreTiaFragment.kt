package io.mirilin.dalretia.ui.devicesettings.selreTia

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * Settings screen for a smart meter's B-route ID and password. Its request result is handled by
 * ViewStateConsumer kind 26: loading shows the loading dialog, success closes the screen
 * (DispatchingFunction kind 24) and an error shows the general error dialog (FragmentAction kind 1).
 */
class SelreTiaFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.fragment_broute_config

    override val menuResId: Int? = null
}
