/*
 * Shows SelreRo detail rows in a RecyclerView. View type 0 inflates the chart layout and any other
 * type inflates the plain row layout, and binding chooses what to show by the item's class. The
 * chart row passes tab clicks to tabSelected and feeds the day's statuses to the two-way bar
 * chart. The other rows print their latest value, or "--" when there is none.
 */
package app.callback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.TwoWayBarChartView
import app.selrero.BatteryPowerRow
import app.selrero.ChartEnergyRow
import app.selrero.ChartSeries
import app.selrero.SelreRoDetailItem
import app.selrero.TimelineItem
import app.ui.nav.setCalendarTime
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.ui.component.chart.EVBarChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.StatusDisplayInfo
import java.util.Calendar
import java.util.Locale

/**
 * The rows of the SelreRo detail list. The chart row holds the date picker (nd_calendarView) the
 * fragment binds when the row is attached, the tabs (handed to [tabSelected], MultiActionLambda 9) and
 * the EV bar chart of the day's statuses.
 */
class DetailPageAdapter : RecyclerView.Adapter<DetailPageAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both layouts need a view with this id, because every row writes its text into it.
         */
        val title: TextView = view.findViewById(R.id.title)
    }

    private var items: List<SelreRoDetailItem> = emptyList()

    /**
     * Stays null until a caller sets it, and until then a tab click does nothing.
     */
    var tabSelected: Function1<Any?, Any?>? = null

    fun setItems(items: List<SelreRoDetailItem>) {
        this.items = items
        // Every visible row is bound again, whatever changed.
        notifyDataSetChanged()
    }

    /** Binds the rows again, also when the list is the same one. */
    fun rebindItems(items: List<SelreRoDetailItem>) {
        setItems(items)
    }

    override fun getItemCount() = items.size

    /**
     * The item's own type code chooses the layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 0) R.layout.item_selre_ro_chart else R.layout.item_selre_ro_row
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val context = holder.itemView.context
        // An item of none of these four classes leaves the title as it was. The battery row prints
        // its last value with one decimal in the default locale, so 3.46 becomes "3.5 kW".
        when (val item = items[position]) {
            is ChartSeries -> {
                holder.title.setText(item.titleResId)
                holder.itemView.findViewById<View>(R.id.remain_tab)
                    .setOnClickListener { tabSelected?.invoke(SelreRoCacheData.SelectedTab.REMAIN) }
                holder.itemView.findViewById<View>(R.id.power_tab)
                    .setOnClickListener { tabSelected?.invoke(SelreRoCacheData.SelectedTab.POWER) }
                // The chart's start time comes from the timestamp of the last status, or from null
                // when the list is empty, as setCalendarTime applies it.
                val dayStart = Calendar.getInstance().apply { setCalendarTime(item.statuses.lastOrNull()?.timestamp) }
                (holder.itemView.findViewById<EVBarChartWrapper>(R.id.bar_chart_wrapper).chartView as TwoWayBarChartView)
                    .setData(item.statuses, initStartTime = dayStart.timeInMillis)
            }
            is TimelineItem -> holder.title.text =
                (item.statusInfo as? StatusDisplayInfo)?.let { context.getString(it.asStringRes()) } ?: "--"
            is ChartEnergyRow -> holder.title.text = item.items.lastOrNull()
                ?.let { context.getString(item.statusMapper.statusOf(it.value.toInt()).asStringRes()) } ?: "--"
            is BatteryPowerRow -> holder.title.text =
                item.data.lastOrNull()?.let { String.format(Locale.getDefault(), "%.1f kW", it.value) } ?: "--"
        }
    }
}
