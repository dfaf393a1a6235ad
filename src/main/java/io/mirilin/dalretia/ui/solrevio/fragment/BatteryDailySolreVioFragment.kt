/*
 * Shows a daily battery usage report inside the shared SolreVioFragment base. A Locale built from
 * the report's language drives the localized resources, the chart, the header date and the footer.
 * The header gets the report's title, icon, name and published date, and the first two totals are
 * shown. Chart data moves from the view model's chartData into onChartData. A refresh call returns
 * LiveData that the base's usageObserver consumes.
 */
package io.mirilin.dalretia.ui.solrevio.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import report.BatteryReportBarChart as BatteryReportChartView
import app.binding.AccountEntryBinding
import app.imaging.ImageLoader
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.solrevio.viewmodel.BatteryDailyReportViewModel
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.text.SimpleDateFormat
import java.util.Locale
import localization.DisplayMetricsUtil
import app.solrevio.BatteryDailySolreVioFragmentArgs
import app.solrevio.SolreVioFragment
import app.util.AppUtils
import app.binding.BatteryDailySolreVioBinding

@SuppressLint("SimpleDateFormat")
class BatteryDailySolreVioFragment : SolreVioFragment() {
    /**
     * Gives the base class the report passed in through navigation arguments.
     */
    override fun getUsageReport(): UsageReport {
        return this.args.reportData
    }

    private val args: BatteryDailySolreVioFragmentArgs by navArgs()
    lateinit var locale: Locale
        private set
    lateinit var localizedResources: Resources
        private set

    lateinit var binding: BatteryDailySolreVioBinding
    lateinit var headerBinding: AccountEntryBinding
    override fun getLayoutId(): Int? = R.layout.battery_daily_power_report

    override fun getMenuId(): Int? = null

    val timeFormat = SimpleDateFormat("HH:mm")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BatteryDailySolreVioBinding.bind(view)
        headerBinding = AccountEntryBinding.bind(view)
        // shortLanguageCode turns the report's language into the code used for this Locale.
        locale = Locale(shortLanguageCode(args.reportData.report.language))
        // These resources follow the report's language rather than the device's, and they supply
        // the footer string.
        localizedResources = DisplayMetricsUtil.getLocalizedResources(requireContext(), locale)
        val timeFormat = SimpleDateFormat("hh:mm a", locale)
        (binding.chartWrapper.chartView as BatteryReportChartView?)?.locale = locale
        headerBinding.title.text = args.reportData.report.title
        headerBinding.icon.let {
            ImageLoader.loadImage(it, args.reportData.icon, null, 14)
        }
        headerBinding.name.text = args.reportData.name
        val date = args.reportData.publishedAt
        headerBinding.date.text = DisplayMetricsUtil.formatDate(DisplayMetricsUtil.getLocalizedContext(requireContext(), locale), date)
        args.reportData.report.total?.also {
            // Both totals are filled only when at least two entries exist. A null list or a single
            // entry leaves both labels as laid out, and entries past the second are ignored.
            if(it.size >= 2) {
                binding.totalFirst.text = AppUtils.concatThreeStrings(it[0].label, " ", it[0].value)
                binding.totalSecond.text = AppUtils.concatThreeStrings(it[1].label, " ", it[1].value)
            }
        }
        // The wrapper and scroll view are handed to the base class before the chart observers are
        // registered.
        this.chartWrapper = binding.chartWrapper
        this.attachScrollView(view.findViewById(R.id.scroll))
        this.viewModel.chartData
            .observe(viewLifecycleOwner) {
                onChartData(it)
            }
        // Each call asks the view model for fresh data for this report, and the result goes to the
        // base class's usageObserver.
        this.viewModel.refreshChartData(this.args.reportData).observe(viewLifecycleOwner, usageObserver)
        footerText?.text = localizedResources.getString(R.string.est_bill)
    }

    /**
     * The view model is scoped to this fragment and created lazily, on first use in onViewCreated.
     */
    private val viewModel by viewModels<BatteryDailyReportViewModel>()
}
