package app.state

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.imaging.ImageLoader
import listener.ItemClickListener

/**
 * A strip of remote images, one per item; cornerRadiusDp rounds each image's corners.
 */
class BannerAdapter(private val cornerRadiusDp: Int = 0) : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

    // Setting a new list redraws the whole strip.
    var items: List<BannerItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Told of a tap on an image with its position and item.
    var onItemSelected: ItemClickListener? = null

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adjustViewBounds = true
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ImageLoader.load(holder.imageView, items[position].url, null, cornerRadiusDp)
        holder.imageView.setOnClickListener { onItemSelected?.onItemClick(it, position, items[position]) }
    }

    override fun getItemCount(): Int = items.size
}
