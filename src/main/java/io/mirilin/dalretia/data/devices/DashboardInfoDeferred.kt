/*
 * Fetches one accessory's dashboard info from the device service on the IO dispatcher and, on
 * success, stores it as a JSON string in the database row keyed by host UUID and device UUID. The
 * work runs as a Deferred in the caller's scope, so awaiting it means the write, if any, has
 * finished.
 */
package io.mirilin.dalretia.data.devices

import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun CoroutineScope.dashboardInfoDeferred(
    repository: HemsDeviceRepository,
    accessoryInfo: AccessoryInfo
) = async(Dispatchers.IO) {
    val response = repository.deviceService.getSelveVioInfo(accessoryInfo.uuid)
    if (response.isSuccessful) {
        val dashboardInfo = response.body
        // Only the nested info is tested, so a failed response, a null body or a body with null
        // info makes no DAO call.
        if (dashboardInfo?.info != null) {
            // The whole NDSelveVioInfo is saved as one Moshi JSON string, so reading it
            // back needs the same adapter type.
            repository.dbDao.updateDashboardInfo(
                hostUuid = accessoryInfo.hostUuid,
                deviceUuid = accessoryInfo.uuid,
                dashboardInfo = DalretiaMoshiProvider.moshi.adapter(
                    NDSelveVioInfo::class.java
                ).toJson(dashboardInfo)
            )
        }
    }
}
