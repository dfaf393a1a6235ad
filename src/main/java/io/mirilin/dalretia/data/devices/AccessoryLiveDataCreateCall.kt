/*
 * Fetches one accessory by its id from the device service and emits the result as a value of the
 * LiveData block that owns the scope.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.product.dalretia.NDDalretiaResponse

internal suspend fun accessoryLiveDataCreateCall(
    scope: LiveDataScope<Any>,
    r: HemsDeviceRepository,
    accessoryId: String
) {
    scope.emit(r.deviceService.getAccessory(accessoryId))
}
