package devicelink

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.devicelink.DeviceLinkState
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R

/**
 * The motion devices a camera can be linked with. A row tap goes to ClickDispatcher kind 2, which
 * flips that row, unchecks the others and sends the camera's new link; [listener] is the screen's
 * callback for the accessory it shows.
 */
class DeviceLinkAdapter : RecyclerView.Adapter<DeviceLinkViewHolder>() {

    var listener: ((Any?) -> Unit)? = null

    /** Position of the checked row as last bound, NO_POSITION before one is. */
    var selected: Int = RecyclerView.NO_POSITION

    /** Replacing the list redraws every row. */
    var items: List<DeviceLinkState> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceLinkViewHolder {
        val holder = DeviceLinkViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_device_link, parent, false)
        )
        holder.itemView.setOnClickListener(ClickDispatcher(2, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: DeviceLinkViewHolder, position: Int) {
        val item = items[position]
        if (item.checked) selected = position
        holder.bind(item)
    }
}
