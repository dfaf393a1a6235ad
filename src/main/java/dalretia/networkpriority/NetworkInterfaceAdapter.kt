/*
 * Binds NetworkInterfaceItem rows and wires each drag handle to a touch listener.
 * PriorityDragCallback reorders the same items list directly.
 */
package dalretia.networkpriority

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

class NetworkInterfaceAdapter(val items: ArrayList<NetworkInterfaceItem>, val dragListener: NetworkPriorityMenuAction): RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemAdapter {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_interface_item, parent, false)
        return NetworkInterfaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NetworkInterfaceViewHolder.
        holder as NetworkInterfaceViewHolder
        val item = items[position]
        holder.nameText.text = item.name
        // A new listener is attached on every bind, replacing the one left from the view's
        // previous position.
        holder.dragHandle.setOnTouchListener(TouchActionListener(this, holder))
    }

    override fun getItemCount(): Int = items.size
}
