/*
 * Holds the title, subtitle and status icon of a non-selectable device row; the icon is found
 * under the same checkbox id.
 */
package app.devicesetup2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

/**
 * 不可选择的设备
 */
class IconDeviceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title)
    val subtitleText: TextView = view.findViewById(R.id.subtitle)
    val iconView: ImageView = view.findViewById(R.id.checkbox)
}
