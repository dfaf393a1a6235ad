package item.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

/**
 * Row of item_view_labeled_flag: a title, a subtitle and the radio icon that shows the selection.
 */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    val iconView: ImageView = itemView.findViewById(R.id.icon)
}
