/*
 * Looks up the accessory by uuid in the repository's database when observed: if it is missing,
 * emits a one-shot ERROR Resource with code 403; otherwise forwards each value from
 * refreshChartData.
 */
package io.mirilin.dalretia.ui.main.device.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import app.customtabs.OneShot
import app.customtabs.Resource

fun BaseDetailViewModel.checkDeviceExist(
    uuid: String,
    deviceName: String?,
    timestamp: Long?
): LiveData<Any> = liveData {
    val accessoryInfo = hemsDeviceRepository.dbDao.findAccessoryInfo(uuid)
    if (accessoryInfo == null) {
        emit(OneShot(Resource(Status.ERROR, null, 403, null)))
    } else {
        emitSource(refreshChartData(uuid, deviceName, timestamp) as LiveData<Any>)
    }
}
