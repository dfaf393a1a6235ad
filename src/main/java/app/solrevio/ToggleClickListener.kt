/*
 * Switches the comparison view of a SolarDailySolreVioFragment between its bar and line sections;
 * mode 0 shows bars and any other mode shows lines. The clicked view is disabled and the other
 * toggle enabled, so the pair acts as a two-way switch whose active side cannot be clicked again.
 * Both branches scroll back to the top. The line branch fills the comparison header from the peak
 * entries ReportDataObserver stored, using "--" where a series had none.
 */
package app.solrevio

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import io.mirilin.dalretia.ui.solrevio.fragment.SolarDailySolreVioFragment
import util.DimensionUtils

class ToggleClickListener(
    val fragment: SolarDailySolreVioFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                v.isEnabled = false
                (fragment.binding.comparisonHourlyButton as AppCompatTextView).isEnabled = true
                fragment.setLineSectionVisible(false)
                fragment.setBarSectionVisible(true)
                fragment.scrollView?.smoothScrollTo(0, 0)
                // The header is rebuilt only when a current entry exists; otherwise it keeps its
                // previous text.
                fragment.currentEntry?.let { fragment.bindHeader(it) }
            }

            else -> {
                v.isEnabled = false
                (fragment.binding.comparisonDailyButton as AppCompatTextView).isEnabled = true
                fragment.setBarSectionVisible(false)
                fragment.setLineSectionVisible(true)
                fragment.scrollView?.smoothScrollTo(0, 0)
                val reportFormatter =
                    fragment.timeFormat
                val headerBinding = fragment.reportCompareHeaderBinding
                val currentDaySelection = fragment.lineChartEntry
                val startTime =
                    if (currentDaySelection == null) "--" else reportFormatter.format(
                        currentDaySelection.startTime
                    )
                val endTime =
                    if (currentDaySelection == null) "--" else currentDaySelection.endTime.let {
                        reportFormatter.format(
                            it
                        )
                    }
                // With no current selection only the usage shows "--"; the date label is written
                // only inside the non-null branch, so it keeps its previous text.
                val noteText = if (currentDaySelection == null) {
                    "--"
                } else {
                    headerBinding.date.text = "%s - %s".format(startTime, endTime)
                    DimensionUtils.formatValue(currentDaySelection.value)
                }
                headerBinding.dateUsage.text = noteText
                // barChartEntry is the peak of the second series, and it fills the time and
                // timeUsage fields below.
                val comparisonDaySelection = fragment.barChartEntry
                val comparisonStart =
                    if (comparisonDaySelection == null) "--" else reportFormatter.format(
                        comparisonDaySelection.startTime
                    )
                val comparisonEnd =
                    if (comparisonDaySelection == null) "--" else comparisonDaySelection.endTime.let {
                        reportFormatter.format(
                            it
                        )
                    }
                val comparisonText = if (comparisonDaySelection == null) {
                    "--"
                } else {
                    headerBinding.time.text = "%s - %s".format(
                        comparisonStart,
                        comparisonEnd
                    )
                    DimensionUtils.formatValue(comparisonDaySelection.value)
                }
                headerBinding.timeUsage.text = comparisonText
            }
        }
    }
}
