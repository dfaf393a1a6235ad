package app.smartmeter.ui

import android.content.Intent
import android.util.Log
import android.view.View
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.activity.AlneRixActivity
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment

/**
 * [View.OnClickListener] for the views of [RealTimeFragment]; [index] selects the action:
 * 0 opens the date picker, 1 zooms in, 2 zooms out, 3 opens AlneRixActivity for the shown day.
 */
class RealTimeClickListener(
    val fragment: RealTimeFragment,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        when (index) {
            0 -> {
                // The picker reaches back minDateInDays days from now.
                val min = System.currentTimeMillis() - 14 * 86_400_000L
                fragment.showDatePicker(viewModel.usageSource.value ?: System.currentTimeMillis(), min)
            }
            1 -> viewModel.scaleTypeFlow.value = when (viewModel.scaleTypeFlow.value) {
                ScaleType.HOUR_6 -> ScaleType.HOUR_3
                else -> ScaleType.MIN_30
            }
            2 -> viewModel.scaleTypeFlow.value = when (viewModel.scaleTypeFlow.value) {
                ScaleType.MIN_30 -> ScaleType.HOUR_3
                else -> ScaleType.HOUR_6
            }
            else -> {
                try {
                    val intent = Intent(fragment.requireContext(), AlneRixActivity::class.java)
                    intent.putExtra("deviceUuid", fragment.navArgs.deviceUuid)
                    intent.putExtra("time", viewModel.usageSource.value ?: System.currentTimeMillis())
                    // The alert line is the watt threshold of the device's notification rule, -1
                    // when it has none.
                    intent.putExtra("alertValue", viewModel.notificationRule.value?.instanceElectricity?.watt ?: -1)
                    intent.putExtra("isChartReversed", fragment.isHighestFirst)
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Log.e("RealTimeDetail", "Failed to start AlneRixActivity", e)
                }
            }
        }
    }
}
