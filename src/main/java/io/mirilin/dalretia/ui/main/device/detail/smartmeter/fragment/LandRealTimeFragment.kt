package io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment

import app.smartmeter.ui.HiltNDBaseFragment
import io.mirilin.dalretia.R

/**
 * The instant-power chart AlneRixActivity shows in landscape.
 */
class LandRealTimeFragment : HiltNDBaseFragment() {

    override val layoutResId: Int? = R.layout.fragment_land_realtime
}
