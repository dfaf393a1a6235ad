/*
 * Caches the row's name label and drag handle, found once when the row view is created.
 */
package dalretia.networkpriority

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

class NetworkInterfaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = itemView.findViewById(R.id.text_name)
    val dragHandle: ImageView = itemView.findViewById(R.id.iv_drag_handler)
}
