package io.mirilin.dalretia.ui.main.device.detail

import androidx.lifecycle.LiveData
import app.customtabs.EmptyLiveData

// Maps a timestamp to the device existence check; a missing timestamp yields an empty result.
class DetailSwitchMapFunction(
    val viewModel: BaseDetailViewModel,
    val deviceUuid: String,
    val hostUuid: String,
) : (Any?) -> LiveData<Any> {
    override operator fun invoke(input: Any?): LiveData<Any> {
        // Any non-null input that is not a Long throws here.
        val timestampData = input as Long?
        return if (timestampData != null) {
            viewModel.checkDeviceExist(deviceUuid, hostUuid, timestampData)
        } else {
            // A null timestamp skips the existence check until a timestamp arrives.
            EmptyLiveData()
        }
    }
}
