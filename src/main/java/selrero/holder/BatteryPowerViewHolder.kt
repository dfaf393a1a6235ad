package selrero.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartValue

/**
 * Row holding a battery power chart; its chart's selection (start, end, picked value) is passed on
 * to [selectionListener] (FragmentActionCallback kind 1).
 */
class BatteryPowerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var selectionListener: ((Long, Long, ChartValue) -> Unit)? = null
}
