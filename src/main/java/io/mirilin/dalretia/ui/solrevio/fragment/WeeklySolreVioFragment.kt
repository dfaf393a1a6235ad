/*
 * Shows one weekly report passed in through navigation arguments. onViewCreated binds the header
 * and report views, resolves strings in the report's own language and fills the summary text views
 * according to how many current entries the report has. It then observes the view model's chart
 * data, whose updates go to ObserverDispatcher, and asks the view model to load that data from the
 * same report. The lateinit view fields are assigned only in onViewCreated, so nothing may read
 * them before the view exists.
 */
package io.mirilin.dalretia.ui.solrevio.fragment

import app.binding.AccountEntryBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.PowerReportBinding
import localization.DisplayMetricsUtil
import app.imaging.loadRemoteUrlRounded
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.home.entry.component.SolreVioPercentageItem
import observers.ObserverDispatcher
import app.screens.ScreenAction
import io.mirilin.dalretia.ui.solrevio.viewmodel.WeeklySolreVioViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.util.Locale
import localization.localizedContext
import localization.withLocale
import app.solrevio.SolreVioFragment
import app.solrevio.WeeklySolreVioFragmentArgs
import theme.linkToTheme
import app.util.AppUtils

/**
 * The layout, the absent menu and the usage report come from the overrides below.
 */
class WeeklySolreVioFragment : SolreVioFragment() {
    private val layoutId = R.layout.fragment_weekly_report
    /**
     * Scoped to this fragment, so the chart data survives configuration changes but not removal of
     * the fragment.
     */
    val viewModel: WeeklySolreVioViewModel by viewModels()
    /**
     * Every report value shown here is read from args.reportData.
     */
    private val args: WeeklySolreVioFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated. Reading this or the following lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PowerReportBinding
    lateinit var headerBinding: AccountEntryBinding
    lateinit var title: TextView
    lateinit var icon: ImageView
    lateinit var sender: TextView
    lateinit var ago: TextView
    private val cloudIConBinding by lazy {
    }
    /**
     * Built from the report's language code, not from the device locale.
     */
    lateinit var locale: Locale

    /** The seven day items of the week from Sunday, as ScreenAction's kind 16 lists them. */
    @Suppress("UNCHECKED_CAST")
    val percentageItems: Lazy<List<SolreVioPercentageItem>> = lazy { ScreenAction(this, 16).invoke() as List<SolreVioPercentageItem> }


    override fun getLayoutId() = layoutId
    override fun getMenuId() = null
    /**
     * Hands the navigation report to SolreVioFragment.
     */
    override fun getUsageReport() = args.reportData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PowerReportBinding.bind(view)
        headerBinding = AccountEntryBinding.bind(view)
        // Set before any string lookup below, because both res and the ago text depend on it.
        locale = Locale(shortLanguageCode(args.reportData.report.language))

        val footer = args.reportData.report.footer
        // Strings read through res use the report's locale, so the titles match the report's
        // language rather than the device's.
        val res = requireContext().withLocale(locale)

        title = headerBinding.tvTitle
        icon = headerBinding.imgAvatar
        sender = headerBinding.tvName
        ago = headerBinding.tvAgo

        val leftTitle = res.getString(R.string.text_report_v1_previous)
        binding.tvPreviousTitle.run {
            text = leftTitle
            // Each title is linked through linkToTheme to a different bar colour resource.
            linkToTheme(this, R.color.bar_chart_view2_positive_selected_bar_color)
        }

        val rightTitle = res.getString(R.string.text_report_v1_current)
        binding.tvCurrentTitle.run {
            text = rightTitle
            linkToTheme(this, R.color.bar_chart_view2_negative_selected_bar_color)
        }
        // For SOLAR_PW both titles are hidden after being set. Their text stays in place but is
        // not shown.
        if (args.reportData.report.model == NDDeviceModel.SOLAR_PW) {
            binding.tvPreviousTitle.visibility = View.GONE
            binding.tvCurrentTitle.visibility = View.GONE
        }
        title.text = args.reportData.report.title
        icon.loadRemoteUrlRounded(args.reportData.icon)
        sender.text = args.reportData.name
        // Uses a context localized to the same locale, so the relative time matches the report's
        // language.
        ago.text = DisplayMetricsUtil.getAgo(
            requireContext().localizedContext(locale),
            args.reportData.publishedAt
        )
        // The number of current entries decides the layout. One entry fills only the first column,
        // in heading style. Two entries fill both columns. Zero entries, or three or more, hide
        // all four value views, so a report with three entries shows none of them.
        when (args.reportData.report.current.size) {
            1 -> {
                binding.tvPrevTop.setTextAppearance(R.style.text_report_v1_heading)
                binding.tvPrevTop.text = AppUtils.concatThreeStrings(
                    args.reportData.report.current[0].label,
                    " ",
                    args.reportData.report.current[0].value
                )

                // previous may be null or shorter than current; a null list or a missing entry
                // falls back to an empty string.
                binding.tvPrevBottom.text = args.reportData.report.previous?.getOrNull(0) ?: ""


                // With a single entry the second column has nothing to show.
                binding.tvCurrentTop.visibility = View.GONE
                binding.tvCurrentBottom.visibility = View.GONE


            }

            2 -> {
                // With two entries the first column uses the body text style instead of the
                // heading style.
                binding.tvPrevTop.setTextAppearance(R.style.text_report_v1_text)

                binding.tvPrevTop.text = AppUtils.concatThreeStrings(
                    args.reportData.report.current[0].label,
                    " ",
                    args.reportData.report.current[0].value
                )
                binding.tvPrevBottom.text = args.reportData.report.previous?.getOrNull(0) ?: ""

                binding.tvCurrentTop.text = AppUtils.concatThreeStrings(
                    args.reportData.report.current[1].label,
                    " ",
                    args.reportData.report.current[1].value
                )
                // Index 1 assumes previous lines up with current by position; a one-entry
                // previous list leaves this value empty.
                binding.tvCurrentBottom.text =
                    args.reportData.report.previous?.getOrNull(1) ?: ""
            }

            else -> {

                // Reached when current is empty or has more than two entries.
                binding.tvPrevTop.visibility = View.GONE
                binding.tvPrevBottom.visibility = View.GONE
                binding.tvCurrentTop.visibility = View.GONE
                binding.tvCurrentBottom.visibility = View.GONE
            }
        }

        // Bound to viewLifecycleOwner, so no updates arrive after the view is destroyed.
        viewModel.chartData.observe(viewLifecycleOwner) { data ->
            // ObserverDispatcher's weekly branch fills the day items from the week's data.
            ObserverDispatcher(this, 14).onChanged(data)
        }
        // Called after the observer is registered, so the observer receives any chart data this
        // call posts.
        viewModel.refreshChartData(args.reportData)
    }
}
