/*
 * Turns any timestamp into a one-shot LiveData that emits the view model's current selection and
 * ignores its argument.
 */
package io.mirilin.dalretia.ui.main.device.detail.datepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

class TimestampLiveDataMapper(val viewModel: NDCalendarViewModel) :
    (Long) -> LiveData<Long?> {
    override fun invoke(timestamp: Long): LiveData<Long?> {
        return liveData {
            emit(viewModel.selectedTimestamp.value)
        }
    }
}
