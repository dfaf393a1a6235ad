package devicelink

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.devicelink.DeviceLinkState
import io.mirilin.dalretia.R

/** One motion device row of the camera link list: its name and whether it is the linked one. */
class DeviceLinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val nameText: TextView = view.findViewById(R.id.device_link_name)
    private val checkBox: CheckBox = view.findViewById(R.id.device_link_check)

    fun bind(state: DeviceLinkState) {
        nameText.text = state.name
        checkBox.isChecked = state.checked
    }
}
