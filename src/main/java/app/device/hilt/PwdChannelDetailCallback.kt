/*
 * A single Function1 that dispatches on variationKey to one of four fragment updates, and each
 * branch casts its untyped argument to the type it expects. Key 0 takes chart entries. It sets the
 * title and a summed subtitle, attaches the chart selection callback and a key-2 instance of this
 * class as the empty-data handler, then passes the entries to the chart. Key 2 switches footer
 * visibility and text styles between the empty and filled states. Key 1 and the else branch send a
 * day start or a picked channel on to the fragment. An argument of the wrong type throws
 * ClassCastException.
 */
package app.device.hilt

import io.mirilin.dalretia.R
import android.view.View
import app.solvotec.DetailCallback
import app.chart.ChartEntry
import app.ui.nav.NavigationHelper
import chart2.ChartView
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailFragment
import java.util.Calendar
import util.DimensionUtils
import util.ListUtils

class PwdChannelDetailCallback(
    private val fragment: PwdChannelDetailFragment,
    private val variationKey: Int,
) : Function1<Any?, Any?> {

    // 0: chart data loaded, 1: reload for a value, 2: empty-data state, otherwise: channel picked
    override fun invoke(thing: Any?): Any? {
        return when (variationKey) {
            0 -> {
                (thing as List<ChartEntry>).let {
                    // With no selected channel, the title is set to an empty string.
                    fragment.titleTextView.text = fragment
                        .viewModel
                        .selectedChannel
                        ?.channelName
                        ?: ""
                    // For an empty list the subtitle is left unchanged rather than set to zero.
                    if (it.isNotEmpty()) {
                        // Values are summed as doubles. Two entries worth 1.5 and 2.5 give 4.0,
                        // which DimensionUtils.formatValue then formats.
                        var sum = 0.0
                        it.forEach { entry ->
                            sum += DimensionUtils.entryValue(entry)
                        }
                        fragment.binding.subtitle.text = DimensionUtils.formatValue(sum)
                    }
                    (fragment.binding.button.chartView as ChartView?)?.twoWaySelectionCallback = DetailCallback(fragment, 14)::invoke
                    // The chart reports its empty state back through the key-2 branch below.
                    fragment.binding.button.emptyDataCallback = PwdChannelDetailCallback(fragment, 2)
                    (fragment.binding.button.chartView as ChartView?)?.let { chartView ->
                        chartView.setData(
                            it,
                            initStartTime = Calendar.getInstance().apply {
                                // The start time comes from the entry that ListUtils.itemOrNull
                                // returns. When that is null, applyTime gets a null time.
                                NavigationHelper.applyTime(
                                    calendar = this,
                                    time = ListUtils.itemOrNull(it)?.timestamp
                                )
                            }.timeInMillis,
                        )
                    }
                }
                // Each branch returns Unit, as the Function1 contract requires a value.
                Unit
            }

            1 -> {
                (thing as Long).let {
                    // The received Long is treated as the start of the selected day.
                    fragment.onDateChanged(dayStart = it)
                }
                Unit
            }

            2 -> {
                (thing as Boolean).let { emptyData ->
                    fragment.footerBinding.divider
                        .visibility = if (emptyData) View.GONE else View.VISIBLE
                    fragment.footerBinding.text
                        .visibility = if (emptyData) View.GONE else View.VISIBLE
                    fragment.footerBinding.icon
                        .visibility = if (emptyData) View.GONE else View.VISIBLE
                    if (!emptyData) {
                        // These styles are for data that is present. The empty case below reuses
                        // one style for caption, value and subtitle.
                        fragment.binding.label.setTextAppearance(R.style.view_state_consumer_num)
                        fragment.binding.caption.setTextAppearance(R.style.view_state_consumer_num2)
                        fragment.binding.value.setTextAppearance(R.style.view_state_consumer_num3)
                        fragment.binding.subtitle.setTextAppearance(R.style.view_state_consumer_num3)
                        fragment.binding.footer.setTextAppearance(R.style.view_state_consumer_num5)
                    } else {
                        fragment.binding.label.setTextAppearance(R.style.view_state_consumer_num6)
                        fragment.binding.caption.setTextAppearance(R.style.view_state_consumer_num7)
                        fragment.binding.value.setTextAppearance(R.style.view_state_consumer_num7)
                        fragment.binding.subtitle.setTextAppearance(R.style.view_state_consumer_num7)
                        fragment.binding.footer.setTextAppearance(R.style.view_state_consumer_num10)
                    }
                }
                Unit
            }

            else -> {
                (thing as PwdChannelInfo).let { channelInfo ->
                    if (channelInfo != fragment.viewModel.selectedChannel) {
                        fragment.viewModel.selectChannel(channelInfo)
                        // Data for the new channel reloads only if a timestamp was already
                        // selected. The stored value is converted with toLong.
                        fragment.viewModel.selectedTimestamp?.let {
                            fragment.onDateChanged(dayStart = it.toLong())
                        }
                    }
                }
                Unit
            }
        }
    }
}
