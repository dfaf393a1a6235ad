/*
 * Holds the checkbox, title and info icon of a setup check row, found once when the holder is
 * created so that binding does not repeat findViewById.
 */
package app.devicesetup3

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

class SetupCheckViewHolder(
    view: View,
): RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        val titleText: TextView = itemView.findViewById(R.id.titleText)
        val iconImage: ImageView = itemView.findViewById(R.id.infoIcon)

}
