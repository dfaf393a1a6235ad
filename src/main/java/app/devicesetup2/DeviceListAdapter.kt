/*
 * Shows scanned devices as two kinds of rows: type 0 items get a read-only icon row, and other
 * types get a checkbox row. The item's type drives getItemViewType, which picks the layout and
 * holder in onCreateViewHolder, and onBindViewHolder then branches on the holder's class. Icon
 * clicks go to ClickDispatcher with action 21. Checkbox clicks go through CheckClickListener,
 * which writes the item's checkState and then calls onCheckChanged.
 */
package app.devicesetup2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.ecn.CheckState
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel.*
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice

class DeviceListAdapter(callback: DiffUtil.ItemCallback<DeviceItem>) : ListAdapter<DeviceItem, RecyclerView.ViewHolder>(callback) {

    /**
     * Set by the owner to hear of checkbox toggles; CheckClickListener calls it after updating the
     * item, and nothing is called while it is null.
     */
    var onCheckChanged: ((DeviceItem, Boolean) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets the checkbox layout, so type 1 and any unknown type bind
        // as CheckDeviceViewHolder.
        if (viewType == 0) {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_unable_device, parent, false)
            return IconDeviceViewHolder(itemView)
        } else {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_able_device, parent, false)
            return CheckDeviceViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IconDeviceViewHolder) {
            val item: DeviceItem = getItem(position)

            holder.titleText.text = item.device.manufacturer
            holder.subtitleText.text = "IP: ${item.device.ip}"

            holder.iconView.apply {
                // Each of the three check states picks its own drawable, so INDETERMINATE is shown
                // apart from unchecked.
                when (item.checkState) {
                    CheckState.INDETERMINATE -> setImageResource(R.drawable.ic_singlecheck_transparent2)
                    CheckState.CHECKED -> setImageResource(R.drawable.ic_singlecheck_check)
                    CheckState.UNCHECKED -> setImageResource(R.drawable.ic_singlecheck)
                }

                // A new dispatcher is attached on every bind, so a recycled view reports the item
                // it now shows, not the one it showed before.
                setOnClickListener(ClickDispatcher(21, item, this@DeviceListAdapter))
            }
        } else if (holder is CheckDeviceViewHolder) {
            val item: DeviceItem = getItem(position)

            // set name if match
            holder.view.apply {
                val device: ScannedECNDevice = item.device
                // Known camera models map to localized titles, and any other model shows its enum
                // constant's name as the title.
                val name: String = when (device.model) {
                    NPB_CAM_EC5_ON -> context.getString(R.string.ec5_overcast)
                    NPB_CAM_EC8_2, NPB_CAM_EC8_ON -> context.getString(R.string.ec8_overcast)
                    NPB_CAM_EC10_ON -> context.getString(R.string.ec10_overcast)
                    NPB_CAM_EC12 -> context.getString(R.string.overcast_by_ec12)
                    NPB_CAM_EC16P -> context.getString(R.string.ec16p_overcast)
                    NPB_CAM_EC17P -> context.getString(R.string.ec17p_overcast)
                    NPB_CAM_EC16P_ON -> context.getString(R.string.overcast_by_ec16p)
                    NPB_CAM_EC17P_ON -> context.getString(R.string.overcast_by_ec17p)
                    NPB_CAM_EC5_20 -> context.getString(R.string.ec52_sofbank)
                    NPB_CAM_EC8_3 -> context.getString(R.string.ec8_softbank)
                    NPB_CAM_EC6_1 -> context.getString(R.string.ec6_softbank)
                    NPB_CAM_EC6Q -> context.getString(R.string.softbank_semitransparent)
                    NPB_CAM_EC6C -> context.getString(R.string.industry_32)
                    NPB_CAM_EC17X_1 -> context.getString(R.string.industry_31_34)
                    NPB_CAM_EC6R -> context.getString(R.string.industry_6r)
                    else -> device.model.name
                }
                holder.titleText.text = name
                // A null product code counts as empty, which hides the subtitle with GONE so it
                // takes no space in the row.
                val productCode: String = device.productCode ?: ""
                val visible: Boolean = productCode.isNotEmpty()
                holder.subtitleText.apply {
                    visibility = if (visible) View.VISIBLE else View.GONE
                    text = productCode
                }
                tag = item
            }

            // check
            val checked: Boolean = (item.checkState == CheckState.CHECKED)
            holder.checkBox.apply {
                // The box is set from the item before the listener is attached, and setting
                // isChecked in code fires no OnClickListener, so binding reports no change.
                isChecked = checked

                // The listener reads the holder's position again at click time, so the item at the
                // row's current place is updated.
                setOnClickListener(CheckClickListener(this@DeviceListAdapter, holder, item))
            }
        }
    }
}
