/*
 * A fragment that shows a daily report passed in through navigation arguments, with a bar-chart
 * section and a line-chart section that are shown or hidden as units. onViewCreated must run
 * first: it sets the locale, binds every view and chart wrapper, fills the header, registers three
 * indexed ReportDataObserver instances on the view model and starts refreshChartData with
 * usageObserver. bindHeader fills the bar section's header for one selected ChartEntry and picks a
 * weather icon by matching hours. isTouchInChart reports whether a touch's y falls within
 * whichever chart section is visible.
 */
package io.mirilin.dalretia.ui.solrevio.fragment

import app.binding.AccountEntryBinding
import localization.formatTimestamp
import app.binding.EthernetModeBinding
import app.binding.SolarReportCompareHeaderBinding
import app.binding.SolarReportHeaderBinding
import app.chart.ChartEntry
import app.solrevio.ChartTouchListener
import app.solrevio.SolreVioFragment
import app.solrevio.ReportDataObserver
import app.solrevio.SolarDailySolreVioFragmentArgs
import app.solrevio.ToggleClickListener
import localization.DisplayMetricsUtil
import app.imaging.ImageLoader
import textstyle.TextStyles
import items.WeatherIcons
import util.DimensionUtils
import ui.chart.FuelCellPowerChart
import ui.chart.TimeRangeChart

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.SolarSolreVioBarChartWrapper
import io.mirilin.dalretia.ui.component.chart.SolarSolreVioLineChartWrapper
import io.mirilin.dalretia.ui.solrevio.viewmodel.SolarDailyReportViewModel
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Suppresses the lint warning for building SimpleDateFormat without an explicit Locale, as
 * monthDayFormat and timeFormat below do.
 */
@SuppressLint("SimpleDateFormat")
class SolarDailySolreVioFragment : SolreVioFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_solar_daily_power_report

    val secondaryLayoutId: Int?
        get() = null

    /**
     * reportArgs is resolved lazily by navArgs, so this works even though it is declared after
     * this method, but only once the fragment's arguments are set.
     */
    override fun getUsageReport(): UsageReport =
        reportArgs.reportData
    val reportArgs: SolarDailySolreVioFragmentArgs by navArgs()

    /**
     * Hands the base class one ChartTouchListener, built once with this fragment and index 0.
     */
    override val touchListener: View.OnTouchListener?
        get() = chartTouchListener

    /**
     * Resolves strings in the report's own language instead of the device's; assigned in
     * onViewCreated.
     */
    lateinit var localizedResources: Resources
    private val viewModel: SolarDailyReportViewModel by viewModels()
    private lateinit var locale: Locale
    val monthDayFormat = SimpleDateFormat("MM/dd")
    /**
     * Formats in the default time zone, so an entry from 09:00 to 10:00 produces "09:00 - 10:00"
     * in bindHeader.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * All lateinit bindings and wrappers are assigned in onViewCreated; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EthernetModeBinding
    private lateinit var headerBinding: AccountEntryBinding
    lateinit var reportHeaderBinding: SolarReportHeaderBinding
    lateinit var reportCompareHeaderBinding: SolarReportCompareHeaderBinding
    lateinit var scrollableLineChartWrapper: SolarSolreVioLineChartWrapper
    lateinit var scrollableBarChartWrapper: SolarSolreVioBarChartWrapper

    var currentEntry: ChartEntry? = null
    var lineChartEntry: ChartEntry? = null
    var barChartEntry: ChartEntry? = null

    private val chartTouchListener = ChartTouchListener(this, 0)

    /**
     * Switches the line chart and every compare-header view together, so they never disagree;
     * onViewCreated calls this with false, so the line section starts hidden.
     */
    fun setLineSectionVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        scrollableLineChartWrapper.visibility = visibility
        reportCompareHeaderBinding.chartWrapper.visibility = visibility
        reportCompareHeaderBinding.summary.visibility = visibility
        reportCompareHeaderBinding.usageTitle.visibility = visibility
        reportCompareHeaderBinding.usage.visibility = visibility
        reportCompareHeaderBinding.usageUnit.visibility = visibility
        reportCompareHeaderBinding.footnote.visibility = visibility
        reportCompareHeaderBinding.timerange.visibility = visibility
        reportCompareHeaderBinding.date.visibility = visibility
        reportCompareHeaderBinding.time.visibility = visibility
        reportCompareHeaderBinding.dateUsage.visibility = visibility
        reportCompareHeaderBinding.timeUsage.visibility = visibility
    }

    /**
     * Counterpart for the bar section; it does not touch the line section, so callers switch both
     * sections themselves.
     */
    fun setBarSectionVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        reportHeaderBinding.date.visibility = visibility
        reportHeaderBinding.weatherIcon.visibility = visibility
        reportHeaderBinding.time.visibility = visibility
        reportHeaderBinding.dailySum.visibility = visibility
        reportHeaderBinding.dailySumTitle.visibility = visibility
        reportHeaderBinding.comparison.visibility = visibility
        reportHeaderBinding.weatherStatus.visibility = visibility
        scrollableBarChartWrapper.visibility = visibility
    }

    /**
     * Records the entry, writes its formatted value into the time view and its start-end range
     * into the date view, then chooses a weather icon.
     */
    fun bindHeader(selectedEntry: ChartEntry) {
        currentEntry = selectedEntry
        val differences = selectedEntry.value.let {
            DimensionUtils.formatValue(it)
        }
        reportHeaderBinding.time.text = differences

        reportHeaderBinding.date.text = "%s - %s".format(
            timeFormat.format(selectedEntry.startTime),
            timeFormat.format(selectedEntry.endTime)
        )

        // Starts in the no-icon state (status shown, icon and comparison hidden); it stays that
        // way if the run block below yields null.
        reportHeaderBinding.weatherIcon.visibility = View.GONE
        reportHeaderBinding.weatherStatus.visibility = View.VISIBLE
        reportHeaderBinding.comparison.visibility = View.GONE

        val drawable =  run {
            val context = requireContext()
            val todayData = viewModel.todayDataLiveData.value
            // A loaded but empty day gets no weather icon
            if (todayData != null && todayData.isEmpty()) return@run null
            val entryCal = Calendar.getInstance().apply {
                timeInMillis = selectedEntry.startTime
            }
            // The hour is read before the search because the predicate reuses entryCal and
            // overwrites its time.
            val selectedHour = entryCal[Calendar.HOUR_OF_DAY]
            // Takes the first weather in the same hour of day; an entry at 14:30 matches a weather
            // time of 14:05 but not 15:00.
            val weather = viewModel.weathers?.weathers?.firstOrNull {
                entryCal.timeInMillis = it.time
                selectedHour == entryCal[Calendar.HOUR_OF_DAY]
            }

            when {
                // weathers being null is checked before the no-match case, so a missing weather
                // list shows the failure icon rather than the empty one.
                viewModel.weathers == null ->
                    ResourcesCompat.getDrawable(
                        context.resources, R.drawable.ic_weather_fail, context.theme
                    )

                weather == null ->
                    ResourcesCompat.getDrawable(
                        context.resources, R.drawable.ic_weather_none, context.theme
                    )

                else -> WeatherIcons.iconFor(weather, context)
            }
        } ?: return
        // The drawable is wrapped before tinting, then the header switches to the icon state.
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, ResourcesCompat.getColor(requireContext().resources, R.color.colorCoolGrey4, null))
        reportHeaderBinding.weatherIcon.visibility = View.VISIBLE
        reportHeaderBinding.weatherStatus.visibility = View.GONE
        reportHeaderBinding.comparison.visibility = View.VISIBLE
        reportHeaderBinding.weatherIcon.setImageDrawable(wrapped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The locale comes first because localizedResources, the chart locales and the date format
        // all depend on it.
        locale = Locale(shortLanguageCode(reportArgs.reportData.report.language))
        localizedResources = DisplayMetricsUtil.localizedResources(requireContext(), locale)

        binding = EthernetModeBinding.bind(view)
        headerBinding = AccountEntryBinding.bind(view)
        // Both report headers are bound from the same root view.
        reportHeaderBinding = SolarReportHeaderBinding.bind(binding.root)
        reportCompareHeaderBinding = SolarReportCompareHeaderBinding.bind(binding.root)

        scrollableLineChartWrapper = binding.lineChart
        scrollableBarChartWrapper = binding.barChart

        // The casts throw ClassCastException if a wrapper holds another chart type.
        val lineChart = scrollableLineChartWrapper.chartView as FuelCellPowerChart
        lineChart.locale = locale
        val barChart = scrollableBarChartWrapper.chartView as TimeRangeChart
        barChart.locale = locale

        headerBinding.title.text = reportArgs.reportData.report.title
        ImageLoader.load(headerBinding.icon, reportArgs.reportData.icon)
        headerBinding.name.text = reportArgs.reportData.name
        headerBinding.updatedLabel.text = formatTimestamp(
            DisplayMetricsUtil.dateFormat(requireContext(), locale), reportArgs.reportData.publishedAt
        )

        binding.primaryItem.title = localizedResources.getString(R.string.solrevio_fuelcell_value_title)
        binding.primaryItem.showSecondary = false
        binding.secondaryItem.title = localizedResources.getString(R.string.solrevio_fuelcell_fuelcell_value_by_latest_activity)
        binding.secondaryItem.showSecondary = false
        binding.secondaryItem.primary = ResourcesCompat.getColor(binding.secondaryItem.resources, R.color.colorSecondary, null)

        val chart = scrollableLineChartWrapper.chartView as FuelCellPowerChart
        chart.locale = locale
        val c2 = scrollableBarChartWrapper.chartView as TimeRangeChart
        c2.locale = locale

        // The scroll view is attached before hiding the line section, leaving the bar section as
        // the visible chart.
        attachScrollView(view.findViewById<InterceptableScrollView>(R.id.scrollView))
        setLineSectionVisible(false)

        // One observer class serves all three streams, told apart by the indexes 0, 1 and 2.
        viewModel.comparisonLiveData.observe(viewLifecycleOwner, ReportDataObserver(this, 0))
        viewModel.summaryLiveData.observe(viewLifecycleOwner, ReportDataObserver(this, 1))
        viewModel.todayDataLiveData.observe(viewLifecycleOwner, ReportDataObserver(this, 2))

        binding.primaryLabel.text = localizedResources.getString(R.string.solrevio_fuelcell_value_title)
        TextStyles.applyTextColor(binding.primaryLabel, R.color.colorPrimary)
        binding.secondaryLabel.text = localizedResources.getString(R.string.solrevio_fuelcell_fuelcell_value_by_latest_activity)
        TextStyles.applyTextColor(binding.secondaryLabel, R.color.colorSecondary)

        // The daily button starts disabled and the hourly one enabled; each click listener is told
        // apart by its index.
        binding.comparisonDailyButton.let { btn1 ->
            btn1.isEnabled = false
            btn1.text = localizedResources.getString(R.string.solrevio_fuelcell_value_title)
            btn1.setOnClickListener(ToggleClickListener(this, 0))
        }
        binding.comparisonHourlyButton.let { btn2 ->
            btn2.isEnabled = true
            btn2.text = localizedResources.getString(R.string.solrevio_gateway_hourly_average_power)
            btn2.setOnClickListener(ToggleClickListener(this, 1))
        }
        // The returned LiveData is observed with the view lifecycle, so usageObserver stops when
        // the view is destroyed.
        viewModel.refreshChartData(reportArgs.reportData).observe(viewLifecycleOwner, usageObserver)

        // emptyLabel may be null, in which case no text is set.
        emptyLabel?.let {
            it.text = localizedResources.getString(R.string.solrevio_fuelcell_report_no_data)
        }
    }

    /**
     * The bar chart is checked first, so it wins if both sections are visible; when neither is,
     * the touch is never in a chart.
     */
    override fun isTouchInChart(event: MotionEvent?): Boolean {
        val targetView = when {
            scrollableBarChartWrapper.visibility == View.VISIBLE -> scrollableBarChartWrapper
            scrollableLineChartWrapper.visibility == View.VISIBLE -> scrollableLineChartWrapper
            else -> null
        }

        if (targetView == null) return false

        // One array is reused for both screen positions, so parentTop must be read before it is
        // overwritten.
        val location: IntArray = IntArray(2) { 0 }
        containerView?.getLocationOnScreen(location)
        val parentTop = location[1]

        targetView.getLocationOnScreen(location)
        // With the container at screen y 200 and the chart at 500 with height 300, top is 300 and
        // y from 300 to 600 inclusive counts as inside.
        val top = location[1] - parentTop
        return event != null && event.y >= top && event.y <= (top + targetView.height)
    }
}
