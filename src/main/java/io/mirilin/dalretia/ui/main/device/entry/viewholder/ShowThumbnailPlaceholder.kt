/*
 * Clears the view holder's thumbnail by passing null, the same call a null bitmap makes.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

class ShowThumbnailPlaceholder(private val viewHolder: CamViewHolder){

    fun run(){
        viewHolder.showThumbnail(null)
    }

}
