/*
 * Shows a device's battery chart screen. onViewCreated binds the layout's views into fields, hooks
 * up the chart wrapper, scroll view and date picker, and starts observing the view model's chart
 * data and the device record for the uuid from the navigation arguments. Picking a date resets the
 * selected-value board to placeholders, hides the footer, switches the board to a single centred
 * value and then passes the timestamp to the view model. setChartLayout rewrites the board's
 * constraints for either one centred usage value or two values split by a divider. The lateinit
 * fields are assigned in onViewCreated, and onDateChanged and setChartLayout read them, so those
 * two work only after it has run.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery

import app.dispatch.ServiceLambda
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.callbacks.DarfonBatteryArgs
import app.ui.callbacks.DarfonBatteryFragmentBase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.BatteryLineChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat
import observers.ObserverDispatcher
import util.DimensionUtils

class DarfonBatteryFragment : DarfonBatteryFragmentBase() {

    override val layoutResId: Int? = R.layout.fragment_darfon_battery
    /**
     * The pattern gives 24-hour hours and minutes, so 2:05 PM formats as "14:05".
     */
    val timeFormat = SimpleDateFormat("HH:mm")
    /**
     * Read lazily from the fragment's arguments; its deviceUuid keys both the analytics event and
     * the device LiveData below.
     */
    private val navArgs: DarfonBatteryArgs by navArgs()
    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes
     * while the fragment lives.
     */
    private val viewModel: DarfonBatteryViewModel by viewModels()


    fun getOptionalLayoutId(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_fragment_x_battery)
            .setText(R.string.battery)

        // Records a view event for this device, tagged with the battery model and the line detail
        // style, once per view creation.
        BaseDetailFragment.sendViewItemEvent(navArgs.deviceUuid, NDDeviceModel.STG_BATTERY, BaseDetailFragment.DetailStyle.Line)
        val wrapper = view.findViewById<BatteryLineChartWrapper>(R.id.lineChartWrapper)
        // The same chart view is stored twice: in the inherited chartWrapper and in the
        // battery-typed lineChartWrapper used for the empty-data callback.
        chartWrapper = wrapper
        lineChartWrapper = wrapper
        setScrollView(view.findViewById<InterceptableScrollView>(R.id.svContainer))
        batteryUsageSelectedValueTextView = view.findViewById(R.id.tvBatteryUsageSelectedValueTextView)
        batteryUsageSelectedValueUnit = view.findViewById(R.id.tvBatteryUsageSelectedValueUnit)
        batteryPercentSelectedValueTextView = view.findViewById(R.id.tvBatteryPercentSelectedValueTextView)
        batteryPercentSelectedValueUnit = view.findViewById(R.id.tvBatteryPercentSelectedValueUnit)
        chartSelectedTimeTextView = view.findViewById(R.id.g_chart_time_and_stg_unit)
        footerBackground = view.findViewById(R.id.vFooterBackground)
        footerText = view.findViewById(R.id.tvFooterText)
        footerIcon = view.findViewById(R.id.ivFooterIcon)
        vDivider = view.findViewById(R.id.vDivider)
        boardBackground = view.findViewById(R.id.boardBackground)
        val group: Group = view.findViewById(R.id.groupSelectedValue)
        setDatePickerView(view.findViewById<DeviceDetailDatePickerView>(R.id.vDatePicker))
        // Each chart data emission goes to a new ObserverDispatcher built with this fragment and
        // code 5; observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.chartData.observe(viewLifecycleOwner) { data ->
            ObserverDispatcher(this, 5).onChanged(data)
        }
        // When the chart reports no data, the argument is handed to a ServiceLambda built with
        // this fragment and code 6.
        lineChartWrapper.emptyDataCallback = {
            ServiceLambda(this, 6).invoke(it)
        }
        // deviceObserver is registered against the view lifecycle, so it is removed with the view
        // and not stacked across view recreations.
        viewModel.getDeviceLiveData(navArgs.deviceUuid)
            .observe(viewLifecycleOwner, deviceObserver)
    }

    lateinit var batteryUsageSelectedValueTextView: TextView
    lateinit var batteryUsageSelectedValueUnit: TextView
    lateinit var batteryPercentSelectedValueTextView: TextView
    lateinit var batteryPercentSelectedValueUnit: TextView
    lateinit var chartSelectedTimeTextView: TextView
    lateinit var footerBackground: View
    lateinit var footerText: TextView
    lateinit var footerIcon: ImageView
    lateinit var vDivider: View
    /**
     * The ConstraintLayout whose constraints setChartLayout clones, edits and writes back.
     */
    private lateinit var boardBackground: ConstraintLayout
    lateinit var lineChartWrapper: BatteryLineChartWrapper

    override fun onDateChanged(timestamp: Long) {
        // Collapses to the single-value layout first, so stale two-column positions never show
        // while new data loads.
        setChartLayout(false)
        // Invisible
        footerBackground.visibility = View.GONE
        footerText.visibility = View.GONE
        footerIcon.visibility = View.GONE
        // Dummy data
        chartSelectedTimeTextView.text = "--"
        batteryUsageSelectedValueTextView.text = "--"
        batteryUsageSelectedValueUnit.visibility = View.GONE
        batteryPercentSelectedValueTextView.text = "--"
        // The percent value, its unit and the divider are hidden, leaving only the centred "--"
        // usage placeholder visible.
        batteryPercentSelectedValueTextView.visibility = View.GONE
        batteryPercentSelectedValueUnit.visibility = View.GONE
        vDivider.visibility = View.GONE
        // Runs after the reset, so the placeholders are in place before the view model reacts to
        // the new date.
        viewModel.setTimestamp(timestamp)
    }

    /**
     * true lays out percent and usage side by side around vDivider; false centres the usage value
     * alone with its unit trailing it.
     */
    fun setChartLayout(isWithDoubleBoard: Boolean) {
        // Cloning copies the board's current constraints, so only the anchors touched below
        // change.
        val set = ConstraintSet()
        set.clone(boardBackground)
        if (isWithDoubleBoard) {
            // Expanded
            set.connect(R.id.vDivider, ConstraintSet.START, R.id.boardBackground, ConstraintSet.START)
            set.connect(R.id.vDivider, ConstraintSet.END, R.id.boardBackground, ConstraintSet.END)
            // Old start and end anchors are cleared first so leftover centring from single mode
            // does not pull against the new connections.
            set.clear(R.id.tvBatteryUsageSelectedValueTextView, ConstraintSet.START)
            set.clear(R.id.tvBatteryUsageSelectedValueTextView, ConstraintSet.END)
            set.clear(R.id.tvBatteryPercentSelectedValueTextView, ConstraintSet.START)
            set.clear(R.id.tvBatteryPercentSelectedValueTextView, ConstraintSet.END)
            set.clear(R.id.tvBatteryPercentSelectedValueUnit, ConstraintSet.START)
            set.clear(R.id.tvBatteryPercentSelectedValueUnit, ConstraintSet.END)

            // Percent column, left of the divider: the unit ends 29dp before it, the value ends
            // 4dp before the unit and sits 6dp below the time row, and the unit's top is 5dp below
            // the value's top.
            set.connect(
                R.id.tvBatteryPercentSelectedValueUnit,
                ConstraintSet.END,
                R.id.vDivider,
                ConstraintSet.START,
                DimensionUtils.dpToPx(29f).toInt()
            )
            set.connect(
                R.id.tvBatteryPercentSelectedValueUnit,
                ConstraintSet.TOP,
                R.id.tvBatteryPercentSelectedValueTextView,
                ConstraintSet.TOP,
                DimensionUtils.dpToPx(5f).toInt()
            )
            set.connect(
                R.id.tvBatteryPercentSelectedValueTextView,
                ConstraintSet.END,
                R.id.tvBatteryPercentSelectedValueUnit,
                ConstraintSet.START,
                DimensionUtils.dpToPx(4f).toInt()
            )
            set.connect(
                R.id.tvBatteryPercentSelectedValueTextView,
                ConstraintSet.TOP,
                R.id.g_chart_time_and_stg_unit,
                ConstraintSet.BOTTOM,
                DimensionUtils.dpToPx(6f).toInt()
            )
            // Battery usage
            set.connect(
                R.id.tvBatteryUsageSelectedValueTextView,
                ConstraintSet.START,
                R.id.vDivider,
                ConstraintSet.END,
                DimensionUtils.dpToPx(29f).toInt()
            )
            // The usage column mirrors the percent column on the right: it starts 29dp after the
            // divider, with the same 6dp gap below the time row and its unit 4dp after it.
            set.connect(
                R.id.tvBatteryUsageSelectedValueTextView,
                ConstraintSet.TOP,
                R.id.g_chart_time_and_stg_unit,
                ConstraintSet.BOTTOM,
                DimensionUtils.dpToPx(6f).toInt()
            )
            set.connect(
                R.id.tvBatteryUsageSelectedValueUnit,
                ConstraintSet.START,
                R.id.tvBatteryUsageSelectedValueTextView,
                ConstraintSet.END,
                DimensionUtils.dpToPx(4f).toInt()
            )
            set.connect(
                R.id.tvBatteryUsageSelectedValueUnit,
                ConstraintSet.TOP,
                R.id.tvBatteryUsageSelectedValueTextView,
                ConstraintSet.TOP,
                DimensionUtils.dpToPx(5f).toInt()
            )
        } else {
            // Single
            set.clear(R.id.tvBatteryUsageSelectedValueTextView, ConstraintSet.START)
            set.clear(R.id.tvBatteryUsageSelectedValueTextView, ConstraintSet.END)
            // Parent id 0 centres the usage value between the board's own edges.
            set.centerHorizontally(R.id.tvBatteryUsageSelectedValueTextView, 0)
            // With its end cleared, the unit is held only by its start, sitting 4dp after the
            // value.
            set.clear(R.id.tvBatteryUsageSelectedValueUnit, ConstraintSet.END)
            set.connect(
                R.id.tvBatteryUsageSelectedValueUnit,
                ConstraintSet.START,
                R.id.tvBatteryUsageSelectedValueTextView,
                ConstraintSet.END,
                DimensionUtils.dpToPx(4f).toInt()
            )
        }
        // Nothing on screen changes until the edited set is written back to the board.
        set.applyTo(boardBackground)
    }
}
