package app.ui.battery

import android.view.View
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.ui.main.device.detail.battery.fragment.RenbeNoFragment

/**
 * [View.OnClickListener] for the tabs and date buttons of [RenbeNoFragment]; [action] 0 selects
 * the power tab, 1 the remain tab, 2 the previous day, 3 the next day. A day step goes through the
 * date picker, whose handler reloads the fragment for the new day.
 */
class BatteryDetailClickListener(
    val fragment: RenbeNoFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel.setSelectedTab(BatteryCacheData.SelectedTab.POWER)
            1 -> fragment.viewModel.setSelectedTab(BatteryCacheData.SelectedTab.REMAIN)
            else -> fragment.getDatePickerView()?.let { picker ->
                val current = picker.currentTimestamp ?: System.currentTimeMillis()
                picker.currentTimestamp = if (action == 2) current - picker.millisPerDay else current + picker.millisPerDay
            }
        }
    }
}
