package io.mirilin.dalretia.ui.gallery

import android.view.View
import app.grid.ClickableViewHolder
import app.grid.ListItem
import gallery.GalleryImage
import io.mirilin.dalretia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * One gallery page. Binding starts loading the page's image on the main thread; the bitmap is set
 * when it arrives (loadItemImage).
 */
class GalleryViewHolder(view: View) : ClickableViewHolder(view, 0), CoroutineScope by MainScope() {
    val image: TouchImageView = view.findViewById(R.id.gallery_image)
    private var loadJob: Job? = null

    override fun bind(listItem: ListItem?) {
        loadJob?.cancel()
        loadJob = launch {
            loadItemImage(listItem as GalleryImage?, this@GalleryViewHolder)
        }
    }
}
