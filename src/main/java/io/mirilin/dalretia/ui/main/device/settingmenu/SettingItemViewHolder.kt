/*
 * Holds a setting row and finds its SettingItemCellView once at creation, so each rebind reuses
 * it; the layout must contain that id.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.SettingItemCellView

class SettingItemViewHolder(
    val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    val settingItemView: SettingItemCellView = rootView.findViewById(R.id.rowitem_device_settingmenu)

}
