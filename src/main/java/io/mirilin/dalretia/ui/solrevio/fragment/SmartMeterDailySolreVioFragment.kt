/*
 * Shows one daily usage report taken from its navigation arguments: onViewCreated resolves the
 * layout's child views into three hand-built bindings plus an account header binding, fills the
 * header and totals using the report's language, then registers LiveData observers and click
 * listeners whose integer codes pick the callback. The view model supplies the series, and loading
 * is started with the report data. The bindings and percentage items are lateinit, so every method
 * that touches them, the two visibility toggles included, works only after onViewCreated has run.
 * The companion helpers turn two filtered reading series into a current and a previous amount per
 * item, and format a share as a whole percentage.
 */
package io.mirilin.dalretia.ui.solrevio.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.chart.TwoWayBarChartView
import app.binding.AccountEntryBinding
import app.imaging.loadImage
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper
import io.mirilin.dalretia.ui.main.home.entry.component.SolreVioPercentageItem
import io.mirilin.dalretia.ui.solrevio.view.SolreVioFixedBarChartView
import io.mirilin.dalretia.ui.solrevio.viewmodel.SmartMeterDailySolreVioViewModel
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import localization.DisplayMetricsUtil
import app.solrevio.SolreVioClickListener
import app.solrevio.SolreVioFragment
import app.solrevio.SolreVioObserver
import app.solrevio.SolreVioFragmentArgs as SmartMeterDailySolreVioFragmentArgs
import app.binding.SolreVioBinding
import app.binding.ReportPeriodHeaderBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Lint flags SimpleDateFormat built without an explicit locale; this silences that check for the
 * whole class.
 */
@SuppressLint("SimpleDateFormat")
class SmartMeterDailySolreVioFragment : SolreVioFragment() {
  /**
   * Layout inflated for this fragment, handed to the base class through getLayoutId.
   */
  private val layoutRes = R.layout.fragment_smart_meter_daily_solre_vio
  /**
   * Resolved lazily from the fragment arguments on first read, so reading it before arguments are
   * attached throws.
   */
  val args: SmartMeterDailySolreVioFragmentArgs by navArgs()
  /**
   * Fixed 24-hour pattern that uses the device default locale, not the report locale resolved in
   * onViewCreated.
   */
  val timeFormat = SimpleDateFormat("HH:mm")
  /**
   * Scoped to this fragment, so the same instance survives configuration changes for as long as
   * the fragment does.
   */
  val viewModel by viewModels<SmartMeterDailySolreVioViewModel>()

  /**
   * Both are set in onViewCreated from the report's language; reading either earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var locale: Locale
  lateinit var localizedResources: Resources
  /**
   * binding and reportHeaderBinding share the SolreVioBinding type but wrap different child views
   * of the same root, so a property with the same name refers to a different view in each.
   */
  lateinit var binding: SolreVioBinding
  lateinit var headerBinding: AccountEntryBinding
  lateinit var reportHeaderBinding: SolreVioBinding
  lateinit var reportPeriodHeaderBinding: ReportPeriodHeaderBinding

  /**
   * The four items are found by ID in onViewCreated, and each receives its title and subtitle from
   * localizedResources.
   */
  lateinit var eMorning: SolreVioPercentageItem
  lateinit var morning: SolreVioPercentageItem
  lateinit var daytime: SolreVioPercentageItem
  lateinit var evening: SolreVioPercentageItem

  /**
   * The base class receives the layout resource from here rather than this fragment inflating it.
   */
  override fun getLayoutId(): Int? = layoutRes

  /**
   * Null means no menu resource is supplied.
   */
  override fun getMenuId(): Int? = null

  /**
   * The report comes straight from the navigation arguments and is never changed here.
   */
  override fun getUsageReport(): UsageReport = args.reportData

  // Looks up a required child view and fails with the same message as a generated view binding.
  private fun <T : View> requireChildView(parent: View, id: Int): T =
    ViewBindings.findChildViewById<T>(parent, id)
      ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

  /**
   * The order of the steps matters: every lateinit binding is assigned before
   * setPeriodHeaderVisibility and the listeners read it. LiveData observers added here get values
   * only once the view lifecycle reaches STARTED, so every binding is in place before any callback
   * runs.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val amountLabel = requireChildView<AppCompatTextView>(view, R.id.smart_meter_daily_solre_vio_amount_label)
    // Lookups whose results go unused still fail fast with the resource name when the layout lacks
    // that ID.
    requireChildView<Barrier>(view, R.id.solar_chart_view_binding_2)
    requireChildView<Barrier>(view, R.id.solar_chart_view_binding_3)
    requireChildView<ConstraintLayout>(view, R.id.smart_meter_daily_solre_vio_constraint_layout)
    requireChildView<SolreVioPercentageItem>(view, R.id.smart_meter_daily_solre_vio_solre_vio_percentage_item)
    val divider = requireChildView<View>(view, R.id.smart_meter_daily_solre_vio_divider)
    requireChildView<SolreVioPercentageItem>(view, R.id.smart_meter_daily_solre_vio_solre_vio_percentage_item_2)
    requireChildView<SolreVioPercentageItem>(view, R.id.smart_meter_daily_solre_vio_solre_vio_percentage_item_3)
    val chartView = requireChildView<SolreVioFixedBarChartView>(view, R.id.smart_meter_daily_solre_vio_chart_view)
    requireChildView<ConstraintLayout>(view, R.id.smart_meter_daily_solre_vio_constraint_layout_2)
    // The fragment's root view must be an InterceptableScrollView, otherwise this cast throws
    // ClassCastException.
    val rootView = view as InterceptableScrollView
    val dateLabel = requireChildView<AppCompatTextView>(view, R.id.smart_meter_daily_solre_vio_date_label)
    requireChildView<ConstraintLayout>(view, R.id.solar_chart_view_binding_17)
    requireChildView<SolreVioPercentageItem>(view, R.id.smart_meter_daily_solre_vio_solre_vio_percentage_item_4)
    requireChildView<LinearLayout>(view, R.id.smart_meter_daily_solre_vio_linear_layout)
    val iconView = requireChildView<ImageView>(view, R.id.smart_meter_daily_solre_vio_icon_view)
    val chartWrapper = requireChildView<PowerConsumptionChartWrapper>(view, R.id.smart_meter_daily_solre_vio_chart_wrapper)
    val titleLabel = requireChildView<TextView>(view, R.id.smart_meter_daily_solre_vio_title_label)
    val footerDivider = requireChildView<View>(view, R.id.smart_meter_daily_solre_vio_footer_divider)
    val footerLabel = requireChildView<TextView>(view, R.id.smart_meter_daily_solre_vio_footer_label)
    // The SolreVioBinding constructor takes its arguments by position, so the order here decides
    // which view backs each binding property.
    binding = SolreVioBinding(
      rootView, amountLabel, divider, chartView, dateLabel,
      iconView, chartWrapper, titleLabel, footerDivider, footerLabel,
    )
    // The account header views are bound from the same root as the main binding.
    headerBinding = AccountEntryBinding.bind(rootView)

    // The header views are searched under the same root as binding, not under a separate header
    // container.
    val headerRoot: View = binding.root as InterceptableScrollView
    val leftTitle = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_left_title)
    val leftValue = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_left_value)
    val leftUnit = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_left_unit)
    val leftCaption = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_left_caption)
    val rightTitle = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_right_title)
    val rightValue = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_right_value)
    val rightUnit = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_right_unit)
    val rightCaption = requireChildView<TextView>(headerRoot, R.id.smart_meter_daily_solre_vio_right_caption)
    requireChildView<Guideline>(headerRoot, R.id.smart_meter_daily_solre_vio_guideline)
    val headerDivider = requireChildView<View>(headerRoot, R.id.smart_meter_daily_solre_vio_header_divider)
    // The same binding type is reused for the report header; the position of each argument again
    // fixes the property it lands in.
    reportHeaderBinding = SolreVioBinding(
      headerRoot, leftTitle, leftValue, leftUnit, leftCaption,
      rightTitle, rightValue, rightUnit, rightCaption, headerDivider,
    )

    // The period views also live under the shared root, so a duplicated ID anywhere in the layout
    // would resolve to the first match.
    val periodRoot: View = binding.root as InterceptableScrollView
    val daytimeTitle = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_daytime_title)
    val daytimeValue = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_daytime_value)
    val daytimeCaption = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_daytime_caption)
    val eMorningTitle = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_e_morning_title)
    val eMorningValue = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_e_morning_value)
    val eMorningCaption = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_e_morning_caption)
    val eveningTitle = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_evening_title)
    val eveningValue = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_evening_value)
    val eveningCaption = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_evening_caption)
    requireChildView<Guideline>(periodRoot, R.id.smart_meter_daily_solre_vio_guideline_2)
    requireChildView<Guideline>(periodRoot, R.id.smart_meter_daily_solre_vio_guideline_3)
    requireChildView<Guideline>(periodRoot, R.id.smart_meter_daily_solre_vio_guideline_4)
    requireChildView<Guideline>(periodRoot, R.id.smart_meter_daily_solre_vio_guideline_5)
    val morningTitle = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_morning_title)
    val morningValue = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_morning_value)
    val morningCaption = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_morning_caption)
    val periodGroup = requireChildView<Group>(periodRoot, R.id.smart_meter_daily_solre_vio_period_group)
    val periodDivider = requireChildView<View>(periodRoot, R.id.smart_meter_daily_solre_vio_period_divider)
    val summaryTitle = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_summary_title)
    val summaryValue = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_summary_value)
    val summaryCaption = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_summary_caption)
    val summaryFooterTitle = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_summary_footer_title)
    val summaryFooterValue = requireChildView<TextView>(periodRoot, R.id.smart_meter_daily_solre_vio_summary_footer_value)
    // Twenty views are passed in a fixed order that must match the ReportPeriodHeaderBinding
    // constructor.
    reportPeriodHeaderBinding = ReportPeriodHeaderBinding(
      periodRoot, daytimeTitle, daytimeValue, daytimeCaption,
      eMorningTitle, eMorningValue, eMorningCaption, eveningTitle, eveningValue,
      eveningCaption, morningTitle, morningValue, morningCaption, periodGroup,
      periodDivider, summaryTitle, summaryValue, summaryCaption, summaryFooterTitle,
      summaryFooterValue,
    )

    // The locale is built from the shortened language code of the report, so text and chart labels
    // follow the report rather than the device setting.
    locale = Locale(SolreVioFragment.shortLanguageCode(args.reportData.report.language))
    // Every string below is read from these resources instead of the fragment's own, so labels
    // appear in the report's language.
    localizedResources = DisplayMetricsUtil.getLocalizedResources(requireContext(), locale)
    (binding.chartComponent as SolreVioFixedBarChartView).locale = locale
    ((binding.footerLayout as PowerConsumptionChartWrapper).chartView as TwoWayBarChartView?)?.locale = locale

    // Held locally so the header and totals blocks below read the same report object.
    val report = args.reportData.report

    // Title, icon, name and published date come from the navigation arguments; the date is
    // formatted with a context built for the report locale.
    with(headerBinding) {
      (title as TextView).text = report.title
      (icon as ImageView).loadImage(args.reportData.icon)
      (name as TextView).text = args.reportData.name
      (date as TextView).text = DisplayMetricsUtil.formatDate(
        DisplayMetricsUtil.getLocalizedContext(requireContext(), locale),
        args.reportData.publishedAt,
      )
    }

    // Totals change the text only when at least two entries exist. For total = [("A", "12"), ("B",
    // "3")], the report header shows "A 12" and "B 3". A null list or a single entry leaves the
    // layout text as it is, and entries past index 1 are ignored.
    report.total?.let { total ->
      if (total.size >= 2) {
        (reportHeaderBinding.footerLayout as TextView).text = "${total[0].label} ${total[0].value}"
        reportHeaderBinding.amountLabel.text = "${total[1].label} ${total[1].value}"
        (reportPeriodHeaderBinding.firstTotalLabel as TextView).text = total[0].label
        (reportPeriodHeaderBinding.firstTotalValue as TextView).text = total[0].value
        (reportPeriodHeaderBinding.secondTotalLabel as TextView).text = total[1].label
        (reportPeriodHeaderBinding.secondTotalValue as TextView).text = total[1].value
      }
    }

    // The period header and fixed bar chart start hidden; this needs binding and
    // reportPeriodHeaderBinding to be assigned above.
    setPeriodHeaderVisibility(false)

    // All four items must exist in the layout under these IDs before their titles are set below.
    eMorning = view.findViewById(R.id.eMorningItem)
    morning = view.findViewById(R.id.morningItem)
    daytime = view.findViewById(R.id.daytimeItem)
    evening = view.findViewById(R.id.eveningItem)

    eMorning.title = localizedResources.getString(R.string.smart_meter_daily_solre_vio_title_2)
    eMorning.subtitle = localizedResources.getString(R.string.smart_meter_daily_solre_vio_subtitle_2)

    morning.title = localizedResources.getString(R.string.smart_meter_daily_solre_vio_title_4)
    morning.subtitle = localizedResources.getString(R.string.smart_meter_daily_solre_vio_subtitle_4)

    daytime.title = localizedResources.getString(R.string.smart_meter_daily_solre_vio_title)
    daytime.subtitle = localizedResources.getString(R.string.smart_meter_daily_solre_vio_subtitle)

    evening.title = localizedResources.getString(R.string.smart_meter_daily_solre_vio_title_3)
    evening.subtitle = localizedResources.getString(R.string.smart_meter_daily_solre_vio_subtitle_3)

    (reportPeriodHeaderBinding.periodTitle as TextView).text = localizedResources.getString(R.string.smart_meter_daily_solre_vio_total0)

    // The integer passed to each SolreVioObserver selects which callback handles that LiveData.
    viewModel.historicalSeries.observe(viewLifecycleOwner, SolreVioObserver(0, this))
    // Registration order does not decide delivery order here, because each observer first fires
    // when the view lifecycle starts.
    viewModel.chartData.observe(viewLifecycleOwner, SolreVioObserver(1, this))

    // The wrapper taken from binding is assigned to the base class property before any observer
    // callback can run.
    this.chartWrapper = binding.footerLayout as PowerConsumptionChartWrapper
    val headerScrollView = view.findViewById<InterceptableScrollView>(R.id.headerScrollView)
    attachScrollView(headerScrollView)

    // Code 2 routes the usage series to its own callback, separate from codes 0 and 1 above.
    viewModel.usageSeries.observe(viewLifecycleOwner, SolreVioObserver(2, this))

    // The LiveData returned by the load reports failures to usageObserver, while the data itself
    // arrives through the view-model streams observed above.
    viewModel.loadChartData(args.reportData).observe(viewLifecycleOwner, usageObserver)

    // Uses the same string as the period title set above.
    val daySpentLabel = localizedResources.getString(R.string.smart_meter_daily_solre_vio_total0)
    (binding.amountLabel as AppCompatTextView).run {
      text = daySpentLabel
      // A disabled view does not invoke its OnClickListener, so action 0 runs only after something
      // enables this label.
      isEnabled = false
      // The integer passed to each SolreVioClickListener selects the action run on click.
      setOnClickListener(SolreVioClickListener(0, this@SmartMeterDailySolreVioFragment))
    }

    val courseButtonLabel = localizedResources.getString(R.string.smart_meter_daily_solre_vio_course_button_label)
    (binding.dateLabel as AppCompatTextView).run {
      text = courseButtonLabel
      isEnabled = true
      // Unlike the amount label, this one is enabled, so action 1 runs on the first tap.
      setOnClickListener(SolreVioClickListener(1, this@SmartMeterDailySolreVioFragment))
    }

    (binding.divider as ImageView).setOnClickListener(SolreVioClickListener(2, this))

    // The safe call skips the assignment when the base class has no footer text view.
    footerText?.text = localizedResources.getString(R.string.fuel_cell_today_detail_text_2)
  }
  companion object {
    @JvmStatic
    fun updateItemValues(
      item: SolreVioPercentageItem,
      usage: Pair<List<HistoricalDataSets.HistoricalData>, List<HistoricalDataSets.HistoricalData>>,
      predicate: (Long) -> Boolean,
      addToExisting: Boolean,
    ) {
      // Both series are filtered with the same time predicate, so current and previous cover the
      // same window within their day.
      val currentUsage = usage.first.filter { predicate(it.time) }
      val previousUsage = usage.second.filter { predicate(it.time) }

      val currentUsageValue = if (currentUsage.lastOrNull() != null && currentUsage.firstOrNull() != null) {
        BigDecimal(currentUsage.last().value)
          .subtract(BigDecimal(currentUsage.first().value))
          .toDouble()
      } else {
        null
      }

      // Unlike the current amount, the previous one is made non-negative: readings [50, 47] give
      // abs(-3) = 3.0.
      val lastUsageValue = if (previousUsage.lastOrNull() != null && previousUsage.firstOrNull() != null) {
        abs(
          BigDecimal(previousUsage.last().value)
            .subtract(BigDecimal(previousUsage.first().value))
            .toDouble(),
        )
      } else {
        null
      }

      // Accumulating lets one item sum several time windows. Null counts as 0, but when both the
      // stored value and the new amount are null the value stays null. For example, a stored 1.0
      // plus a new 2.5 becomes 3.5.
      if (addToExisting) {
        if (item.primaryValue != null || currentUsageValue != null) {
          item.primaryValue = (item.primaryValue ?: 0.0).toDouble() + (currentUsageValue ?: 0.0)
        }

        if (item.secondaryValue != null || lastUsageValue != null) {
          item.secondaryValue = (item.secondaryValue ?: 0.0).toDouble() + (lastUsageValue ?: 0.0)
        }
      } else {
        // Overwriting copies nulls through, so an empty window clears what was shown before.
        item.primaryValue = currentUsageValue
        item.secondaryValue = lastUsageValue
      }

      // The secondary value is switched on in every case, even when it is null.
      item.showSecondary = true
    }

    /**
     * Returns value as a whole percentage of total: 2.5 of 10.0 gives "25", and 12.5 percent
     * rounds to "13" because roundToInt rounds ties up. A null value, or a total of zero or below,
     * gives "--".
     */
    @JvmStatic
    fun formatPercentage(value: Double?, total: Double): String {
      return if (total > 0.0 && value != null) {
        "${(value / total * 100).roundToInt()}"
      } else {
        "--"
      }
    }
  }

  /**
   * Shows or hides the chart wrapper and every report header view together, so they never end up
   * in different states.
   */
  fun setReportHeaderVisibility(visible: Boolean) {
    // GONE takes the views out of layout, so surrounding views close the gap instead of leaving
    // blank space.
    val visibility = if (visible) View.VISIBLE else View.GONE
    (binding.footerLayout as PowerConsumptionChartWrapper).visibility = visibility
    (reportHeaderBinding.chartComponent as TextView).visibility = visibility
    reportHeaderBinding.separateLine.visibility = visibility
    (reportHeaderBinding.divider as TextView).visibility = visibility
    reportHeaderBinding.noDataLabel.visibility = visibility
    reportHeaderBinding.dateLabel.visibility = visibility
    reportHeaderBinding.rootView.visibility = visibility
    (reportHeaderBinding.footerLayout as TextView).visibility = visibility
    reportHeaderBinding.amountLabel.visibility = visibility
    reportHeaderBinding.titleLabel.visibility = visibility
  }

  /**
   * The period group and the fixed bar chart switch together, and onViewCreated calls this with
   * false to start both hidden.
   */
  fun setPeriodHeaderVisibility(visible: Boolean) {
    // The same VISIBLE or GONE mapping as in setReportHeaderVisibility.
    val visibility = if (visible) View.VISIBLE else View.GONE
    (reportPeriodHeaderBinding.periodGroup as Group).visibility = visibility
    (binding.chartComponent as SolreVioFixedBarChartView).visibility = visibility
  }
}
