/*
 * Holds the name and network text views of one gateway list row, looked up once when the holder is
 * built.
 */
package app.gateway.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R

class GatewayTextViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = itemView.findViewById(R.id.name)
    val networkView: TextView = itemView.findViewById(R.id.network)
}
