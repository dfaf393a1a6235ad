/*
 * Holds the remove row and finds its title TextView once, which SettingMenuAdapter fills with the
 * item's title string.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

class TextItemViewHolder(
    val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    val titleView: TextView

    init {
        titleView = rootView.findViewById(R.id.text_row_title)
    }
}
