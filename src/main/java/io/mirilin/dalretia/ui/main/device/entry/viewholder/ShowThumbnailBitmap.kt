/*
 * Hands an already loaded thumbnail bitmap, possibly null, to the cam view holder for display.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.graphics.Bitmap

class ShowThumbnailBitmap(
        private val viewHolder: CamViewHolder,
        private val bitmap: Bitmap?
){

    fun run() {
        viewHolder.showThumbnail(bitmap)
    }

}
