/*
 * RecyclerView adapter that shows one checkbox row per ToggleState. The checkbox reflects pending,
 * and the title comes from the string resource in code. Checkbox changes go to ModbusCheckListener
 * with index 1. Taps on the info icon go to ClickDispatcher with index 22, which is given the
 * item.
 */
package app.devicesetup3

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.modbus.ModbusCheckListener
import app.ui.click.ClickDispatcher
import device.model.util.ToggleState
import io.mirilin.dalretia.R

class SetupCheckAdapter(
    val context: Context,
    val mSetupCheckItems: List<ToggleState>,
    val listener: ResultListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = mSetupCheckItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SetupCheckViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_device_setup_check, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SetupCheckViewHolder
        val item = mSetupCheckItems[position]
        val checked = item.pending
        // The old listener is removed before setting isChecked, so a recycled row does not report
        // the programmatic change as a user toggle.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checked
        ModbusCheckListener(1, holder, this).also {
            holder.checkBox.setOnCheckedChangeListener(it)
        }
        val title = context.getString(item.code)
        holder.titleText.text = title
        // When offset is 0 or negative, the icon is hidden and its listener is cleared, so a
        // recycled row does not keep a click bound to another item.
        if (item.offset > 0) {
            holder.iconImage.visibility = View.VISIBLE
            holder.iconImage.setOnClickListener(ClickDispatcher(
                22,
                this,
                item,
            ))
        } else {
            holder.iconImage.visibility = View.GONE
            holder.iconImage.setOnClickListener(null)
        }
        // LinkMovementMethod makes any link spans in the title clickable.
        holder.titleText.movementMethod = LinkMovementMethod.getInstance()
    }
}
