/*
 * Suspends while the repository refreshes the latest-video info for the given camera accessory.
 */
package io.mirilin.dalretia.data.devices

import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getCamLatestVideoAsyncBlock(
    r: HemsDeviceRepository,
    accessory: AccessoryInfo
) {
    r.updateCamLatestVideoInfo(accessory)
}
