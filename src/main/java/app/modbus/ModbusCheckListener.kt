/*
 * Reacts to a checkbox in one of two ways picked by checkType: 0 shows or hides the network
 * section of an account entry and, when checked, reapplies the fragment's Ethernet settings; any
 * other value records the check on the adapter item at the holder's position and reports whether
 * every item is now pending.
 */
package app.modbus

import android.view.View
import android.widget.CompoundButton
import app.binding.AccountEntryBinding
import app.devicesetup3.SetupCheckAdapter
import app.devicesetup3.SetupCheckViewHolder
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment

class ModbusCheckListener(val checkType: Int, val view: Any, val targetObject: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (checkType) {
            0 -> {
                (view as AccountEntryBinding).usbNetworkView.visibility = if (isChecked) View.VISIBLE else View.GONE

                if (isChecked) {
                    (targetObject as ModbusParamsFragment).let {
                        it.applyEthernetConfigs(it.ethernetConfigs)
                    }
                }
            }
            else -> {
                val position = (view as SetupCheckViewHolder).adapterPosition
                (targetObject as SetupCheckAdapter).run {
                    mSetupCheckItems[position].pending = isChecked
                    // For example, with three items of which two are pending, this reports false;
                    // with no listener, nothing is reported.
                    listener?.onResult(mSetupCheckItems.all { it.pending })
                }
            }
        }
    }
}
