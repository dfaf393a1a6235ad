/*
 * Shows gateways in a RecyclerView in one of two layouts chosen by list size: exactly one gateway
 * gets the button layout, and any other count gets the text layout. onCreateViewHolder and
 * onBindViewHolder both test gateways.size, so the holder class cast in binding matches the one
 * created. Each bound row gets a GatewayClickListener whose type tells it which holder class to
 * expect.
 */
package app.gateway.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

// A single gateway is shown with its icon and a connect button; several are shown as a plain list.
class GatewayAdapter(
    val gateways: ArrayList<GatewayInfo>,
    val listener: GatewaySelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = gateways.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must have been created while the list held exactly one gateway, since this
        // cast shares its size test with onCreateViewHolder.
        if (gateways.size == 1) {
            holder as GatewayButtonViewHolder
            holder.iconView.setImageResource(when (gateways[position].model) {
                NDDeviceModel.CUBE -> R.drawable.ng_ic_cube_long
                NDDeviceModel.ATTO -> R.drawable.ng_ic_atto_lg
                NDDeviceModel.EDGE_US,
                NDDeviceModel.EDGE_1_WIFI,
                NDDeviceModel.EDGE_X1_LTE,
                NDDeviceModel.EDGE_MX1_LTE -> R.drawable.ng_ic_edge_dl_1
                else -> 0
            })
            holder.nameView.text = gateways[position].name
            // Type 0 makes the listener expect a GatewayButtonViewHolder.
            holder.connectButton.setOnClickListener(GatewayClickListener(holder, this, 0))
        } else {
            holder as GatewayTextViewHolder
            holder.nameView.text = gateways[position].name
            // A null or empty network shows an empty line; otherwise it is prefixed, e.g. "Home"
            // becomes "Wi-Fi: Home".
            holder.networkView.text = if (gateways[position].network.isNullOrEmpty()) {
                ""
            } else {
                "Wi-Fi: ${gateways[position].network}"
            }
            // Here the whole row takes the click, and type 1 sends the listener to its text-holder
            // branch.
            holder.itemView.setOnClickListener(GatewayClickListener(holder, this, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; only the list size picks the layout.
        return if (this.gateways.size == 1) {
            GatewayButtonViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choosegateway_button, parent, false))
        } else {
            GatewayTextViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choosegateway_text, parent, false))
        }
    }
}
