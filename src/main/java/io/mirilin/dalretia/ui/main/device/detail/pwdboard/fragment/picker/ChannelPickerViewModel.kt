package io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.picker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo

class ChannelPickerViewModel(application: Application) : AndroidViewModel(application) {
    var selectedIndex: Int = 0
    var channels: List<PwdChannelInfo> = emptyList()

    // Gets the picked channel when the done button is pressed.
    var channelSource: Function1<Any?, Any?>? = null

    /**
     * One label per channel, its name, or its number when it has no name.
     */
    fun getLabels(): Array<String> {
        return channels.map {
            it.channelName ?: it.channelNumber
        }.toTypedArray()
    }
}
