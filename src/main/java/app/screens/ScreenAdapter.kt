package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.grid.ClickableViewHolder
import gallery.GalleryImage

/**
 * Pager adapter over a list of images: subclasses make the page holder (onCreate) and prepare it
 * after the image is bound (onBind). Assigning images redraws every page.
 */
abstract class ScreenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var images: List<GalleryImage> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun onCreate(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder

    abstract fun onBind(holder: ClickableViewHolder)

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreate(LayoutInflater.from(parent.context), parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageHolder = holder as ClickableViewHolder
        val image = images[position]
        pageHolder.item = image
        pageHolder.bind(image)
        onBind(pageHolder)
    }
}
