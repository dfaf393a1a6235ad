/*
 * Holds a check screen's observable result and its displayed texts and image, which start in the
 * standby state.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.devicesetup3.ViewInfo
import io.mirilin.dalretia.R

open class GeneralCheckViewModel (application: Application) : AndroidViewModel(application) {
    val checkResult = MutableLiveData<Any>()
    /**
     * The class is open, so subclasses can replace these standby strings and the flow-chart image.
     */
    var checkInfo: ViewInfo = ViewInfo(
        R.string.str_online_check_standby,
        R.string.check_ble_ticket_bar,
        R.drawable.ic_check_flow_chart
        , R.string.check_ble_standby_ticket_bar
    )
}
