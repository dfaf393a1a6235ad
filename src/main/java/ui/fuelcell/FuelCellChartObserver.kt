/*
 * Pushes each new list of chart data into the chart wrapper on the fragment's binding. It sets the
 * chart's end time, its selection callback and its raw data, in that order. On empty data it also
 * turns off touch handling and switches the title, subtitle and bottom texts to their no-selection
 * styles.
 */
package ui.fuelcell

import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.callbacks.FragmentActionCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.chart.InstantFuelCellPowerChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellNowDetailFragment
import app.chart.ChartData
import ui.smartmeter.ScaleTimeChart

class FuelCellChartObserver(private val fragment: FuelCellNowDetailFragment, private val endTime: Long) : Observer<ArrayList<ChartData>>{
    /**
     * The casts throw if binding.chart is not that wrapper, or if a non-null chartView is not a
     * ScaleTimeChart. A null chartView skips each step. Non-empty data leaves the touch listener
     * and the text styles as they were.
     */
    override fun onChanged(data:ArrayList<ChartData>) {
        ((fragment.binding.chart as InstantFuelCellPowerChartWrapper).chartView as ScaleTimeChart?)?.currentEndTime = endTime
        (fragment.binding.chart as InstantFuelCellPowerChartWrapper).chartView?.selectionCallback = FragmentActionCallback(fragment, 2)
        (fragment.binding.chart as InstantFuelCellPowerChartWrapper).chartView?.rawData = data
        if (data.isEmpty()) {
            (fragment.binding.chart as InstantFuelCellPowerChartWrapper).chartView?.setOnTouchListener(null)
            if (data.isEmpty()){
                (fragment.binding.titleText as TextView).setTextAppearance(R.style.noSelectedTitle)
                (fragment.binding.subtitleText as TextView).setTextAppearance(R.style.noSelectedSubtitle)
                (fragment.binding.bottomText as TextView).setTextAppearance(R.style.NoSelectedBottom)
            } else{
                (fragment.binding.titleText as TextView).setTextAppearance(R.style.selectedTitle)
                (fragment.binding.subtitleText as TextView).setTextAppearance(R.style.selectedSubtitle)
                (fragment.binding.bottomText as TextView).setTextAppearance(R.style.selectedBottom)
            }
        }
    }
}
