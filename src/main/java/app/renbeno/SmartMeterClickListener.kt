/*
 * Handles button clicks on the smart meter detail screen. Action 0 starts the detail activity for
 * the shared selected timestamp, and actions 1 and 2 step the chart scale through the fragment's
 * touch handler. The tab actions set the chart type first, then refresh the tabs, show the chart
 * and reload data, in that order.
 */
package app.renbeno

import android.content.Intent
import android.util.Log
import android.view.View
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.activity.AlneRixActivity

/**
 * [View.OnClickListener] for the buttons of [SmartMeterDetailFragment].
 *
 * [index] selects the action:
 *
 *   - 0 → opens AlneRixActivity for the selected time
 *   - 1 → steps the chart scale up
 *   - 2 → steps the chart scale down
 *   - 3 → shows the ELECTRICITY_BALANCE chart
 *   - other → shows the POWER_HISTORY chart
 */
class SmartMeterClickListener(
    val fragment: SmartMeterDetailFragment,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The timestamp is read outside the try block, so a failure here is not caught.
                val currentTimestamp = fragment.sharedDateViewModel.getSelectedTimestamp()
                // A failure from requireContext on a detached fragment, or from startActivity, is
                // only logged and no screen opens.
                try {
                    val intent = Intent(fragment.requireContext(), AlneRixActivity::class.java)
                    intent.putExtra("deviceUuid", fragment.deviceUuid)
                    intent.putExtra("time", currentTimestamp)
                    // The activity receives -1 as alertValue along with the device id, the time
                    // and the reversal flag.
                    intent.putExtra("alertValue", -1)
                    intent.putExtra("isChartReversed", fragment.isChartReversed)
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Log.e("SmartMeterDetail", "Failed to start AlneRixActivity", e)
                }
            }
            1 -> fragment.chartTouchHandler.stepScaleUp()
            2 -> fragment.chartTouchHandler.stepScaleDown()
            3 -> {
                // chartType must be set before the later calls, because they and the chart data
                // handlers read fragment.chartType.
                fragment.chartType = SmartMeterDetailFragment.SmartMeterChartType.ELECTRICITY_BALANCE
                fragment.updateTabButtons()
                fragment.showChartType(fragment.chartType)
                fragment.resetAndLoad(fragment.sharedDateViewModel.getSelectedTimestamp())
            }
            else -> {
                fragment.chartType = SmartMeterDetailFragment.SmartMeterChartType.POWER_HISTORY
                fragment.updateTabButtons()
                fragment.showChartType(fragment.chartType)
                fragment.resetAndLoad(fragment.sharedDateViewModel.getSelectedTimestamp())
            }
        }
    }
}
