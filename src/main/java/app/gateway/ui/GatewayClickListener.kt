package app.gateway.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customtabs.OneShot
import io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayBottomView

// type 0: connect button of the single-gateway row; any other value: a row of the gateway list
class GatewayClickListener(
    val holder: RecyclerView.ViewHolder,
    val adapter: GatewayAdapter,
    val type: Int,
) : View.OnClickListener {

    /**
     * The cast of the listener assumes a ChooseGatewayBottomView, so any other
     * GatewaySelectionListener throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // type must match the holder class the adapter created: 0 for
                // GatewayButtonViewHolder, otherwise GatewayTextViewHolder.
                holder as GatewayButtonViewHolder
                // The position is read at click time rather than bind time, so the gateway matches
                // the row as it stands when tapped.
                val position = holder.bindingAdapterPosition
                val gateway = adapter.gateways[position]
                (adapter.listener as ChooseGatewayBottomView)
                    .viewModel.selectedGateway.value = OneShot(gateway)
            }

            else -> {
                holder as GatewayTextViewHolder
                val position = holder.bindingAdapterPosition
                val gateway = adapter.gateways[position]
                (adapter.listener as ChooseGatewayBottomView)
                    .viewModel.selectedGateway.value = OneShot(gateway)
            }
        }
        // The gateway is chosen: the sheet closes (BottomSheetView.select, the sheet's own close).
        (adapter.listener as ChooseGatewayBottomView).select(null)
    }
}
