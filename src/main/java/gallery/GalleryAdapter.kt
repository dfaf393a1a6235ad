/*
 * Supplies gallery item views to a ScreenAdapter. onCreate inflates the gallery_item layout into a
 * GalleryViewHolder. Binding and detaching both set the holder's image zoom back to 1, so a reused
 * holder starts unzoomed.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.grid.ClickableViewHolder
import app.screens.ScreenAdapter

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.gallery.GalleryViewHolder

class GalleryAdapter : ScreenAdapter() {
    override fun onCreate(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)

        return GalleryViewHolder(view)
    }

    override fun onBind(holder: ClickableViewHolder) {
        // This cast assumes every holder came from onCreate; any other holder type throws
        // ClassCastException.
        val thisHolder = holder as GalleryViewHolder

        thisHolder.image.currentZoom = 1f
        thisHolder.image.resetZoom()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val thisHolder = holder as GalleryViewHolder

        thisHolder.image.currentZoom = 1f
        thisHolder.image.resetZoom()
    }
}
