/*
 * Holds the icon, name and connect button views of the single-gateway row, looked up once when the
 * holder is created so that binding can reuse them.
 */
package app.gateway.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton

class GatewayButtonViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = itemView.findViewById(R.id.icon)
    val nameView: TextView = itemView.findViewById(R.id.name)
    val connectButton: FilledButton = itemView.findViewById(R.id.connectButton)
}
