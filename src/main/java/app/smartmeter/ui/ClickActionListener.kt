package app.smartmeter.ui

import android.view.View
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment

/**
 * Click handler whose action is picked by kind: 1 is the not-found button of the BLE scan screen,
 * which scans again; any other kind is a list row that hands the click to its holder.
 */
class ClickActionListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> (owner as GDPScanBleFragment).startScan()
            else -> (owner as ClickableViewHolder).onClick(view)
        }
    }
}
