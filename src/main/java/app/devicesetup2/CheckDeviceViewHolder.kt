/*
 * Holds the title, subtitle and checkbox views of one selectable device row, looked up once so
 * each bind skips the view search.
 */
package app.devicesetup2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

class CheckDeviceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title)
    val subtitleText: TextView = view.findViewById(R.id.subtitle)
    val checkBox: AppCompatCheckBox = view.findViewById(R.id.checkbox)
}
