package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.graphics.Bitmap
import io.mirilin.dalretia.network.camera.CamImageLoader
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamDashboardInfo

/**
 * Camera thumbnails for the entry card, loaded through the camera image loader.
 */
internal object RemoteNas {

    /**
     * Null when the camera reports no dashboard info or thumbnail URL.
     */
    suspend fun loadThumb(info: AccessoryInfo): Bitmap? {
        val camInfo = info.getLatestDashboardInfo<NDCamDashboardInfo>()?.info
        val thumbnailUrl = camInfo?.thumbnailUrl ?: return null
        return CamImageLoader.getBitmap(info.hostUuid, camInfo.id, thumbnailUrl)
    }

    /**
     * The thumbnail is fetched as a plain download, so no player stays open for the camera and
     * there is nothing to release.
     */
    fun releasePlayer(deviceUuid: String) {
    }
}
