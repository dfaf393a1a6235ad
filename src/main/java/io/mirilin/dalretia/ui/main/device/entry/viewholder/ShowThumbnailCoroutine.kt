/*
 * Shows a camera accessory's thumbnail in its view holder. run reads the latest cam dashboard
 * info, then either shows the placeholder or fetches the bitmap through CamImageLoader and shows
 * that. The view holder is touched only inside withContext(Dispatchers.Main), so run must be
 * called from a coroutine.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.network.camera.CamImageLoader
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamDashboardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowThumbnailCoroutine(
        private val info: AccessoryInfo,
        private val viewHolder: CamViewHolder
) {

    suspend fun run(){

        val dashboardInfo = info.getLatestDashboardInfo<NDCamDashboardInfo>()
        val fullInfo = dashboardInfo?.info as NDCamDashboardInfo.Info?
        val thumbnailUrl = fullInfo?.thumbnailUrl
        // A non-null thumbnailUrl means the info was present, which the !! casts in the loader
        // call rely on.
        if (dashboardInfo == null || thumbnailUrl == null){
            withContext(Dispatchers.Main){
                ShowThumbnailPlaceholder(viewHolder).run()
            }
            return
        }

        // The dashboard info is read again for each value passed to the loader
        val bitmap = CamImageLoader.getBitmap(
                info.hostUuid,
                (dashboardInfo.info!! as NDCamDashboardInfo.Info).id,
                (dashboardInfo.info!! as NDCamDashboardInfo.Info).thumbnailUrl!!
        )

        // The bitmap is passed on as is, so a null result looks the same as the placeholder.
        withContext(Dispatchers.Main) {
            ShowThumbnailBitmap(
                    viewHolder,
                    bitmap
            ).run()
        }
    }

}
