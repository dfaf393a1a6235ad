package app.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

/**
 * Row of view_ssid_item: the network name and the icon shown for networks that need a password.
 */
class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView? = view.findViewById(R.id.text)
    val iconView: ImageView? = view.findViewById(R.id.icon)
}
