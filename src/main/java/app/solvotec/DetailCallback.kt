/*
 * Runs one of twenty-two behaviours picked by kind, and each of them casts target and the
 * arguments it uses to the types that branch expects. Most branches take a selected chart entry,
 * or a pair of them, and write its value and time range into a screen's header labels, showing
 * "--" where an entry is null. Other branches set a view model field, tint Lottie layers, forward
 * a touch-interception flag, or update device check states on a scan screen. Branches 15 and 16
 * return a Boolean, and branches 17 and 18 return an index and length pair or null; every other
 * branch returns Unit.
 */
package app.solvotec

import io.mirilin.dalretia.R
import android.graphics.ColorFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import app.cam.list.CameraVideoFilter
import app.cam.list.NamedValue
import app.cam.list.TextEntry
import app.click.ObserverAdapter
import app.devicesetup2.CheckDeviceItem
import app.devicesetup2.DeviceItem
import app.devicesetup2.IconDeviceItem
import app.dispatch.MultiActionLambda
import app.smartmeter.chart.SmartMeterChartData
import app.chart.ChartEntry
import app.chart.ChartValue
import app.chart.ColoredBarChartView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import io.mirilin.dalretia.ui.component.chart.ScrollableChartView
import io.mirilin.dalretia.ui.devicesettings.general.thermo.ThermoSettingsFragment
import io.mirilin.dalretia.ui.devicesetup.ecn.CheckState
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msViewModel
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.hvsm.today.HVSMTodayDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment
import io.mirilin.dalretia.ui.main.device.detail.pv.fragment.SolarPowerFragment
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel
import io.mirilin.dalretia.ui.solrevio.fragment.BatteryDailySolreVioFragment
import io.mirilin.dalretia.ui.solrevio.fragment.SmartMeterDailySolreVioFragment
import io.mirilin.dalretia.ui.solrevio.fragment.SolarDailySolreVioFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.util.Calendar
import util.DimensionUtils
import items.WeatherIcons

/**
 * Two-argument callback shared by several screens; [kind] selects which behavior runs against [target].
 */
class DetailCallback(val target: Any, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The casts are unchecked against kind, so passing a target or argument of the wrong type for
     * a kind throws ClassCastException instead of falling through to another branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            (target as SolvoTecFragment).run callback@{
                // The cast accepts any NamedValue, but only TextEntry and CameraVideoFilter items
                // trigger an action; any other subtype is silently ignored.
                val item = p2 as NamedValue

                when (item) {
                    is TextEntry -> findNavController()
                        .navigate(
                            ActionSolvoTecFragmentToLinkDeviceSettingActivity(
                                hostUuid = args.hostUuid,
                                model = NDDeviceModel.CAM,
                                uuid = args.deviceUuid
                            )
                        )

                    is CameraVideoFilter -> {
                        // Scrolling the list to its first row and expanding the app bar brings the
                        // player area back into view before the selected event's recording starts
                        // loading.
                        recyclerView?.smoothScrollToPosition(0)
                        appBarLayout?.setExpanded(true)
                        // The observation is bound to viewLifecycleOwner, so results stop arriving
                        // once the fragment's view is destroyed.
                        cameraViewModel.loadRecordingOfEvent(
                            requireContext(),
                            item.videoInfo
                        )
                            .observe(viewLifecycleOwner, ObserverAdapter(2, MultiActionLambda(2, this, item)))

                        Unit
                    }
                    else -> Unit
                }

                Unit
            }
        }
        1 -> {
            // p1 is used as an index into TemperatureScale.values(), so it must be a valid
            // ordinal; for example, 0 selects the first declared scale, and a value outside the
            // range throws.
            p1 as Int
            p2 as String

            (target as ThermoSettingsFragment).run callback@{
                viewModel.temperatureScale = TemperatureScale.values()[p1]
                // p2 is only display text for the setting row; the stored scale comes solely from
                // p1.
                binding.settingItemView.secondaryTextValue = p2

                Unit
            }
        }
        2 -> {
            // A null entry (no selection) leaves the header unchanged.
            p1 as ChartEntry?

            if (p1 != null) {

                (target as DarfonPvFragment).run callback@{

                    binding.run {
                        (caption as TextView).text = DimensionUtils.formatValue(DimensionUtils.entryValue(p1))
                        (label as TextView).text = String.format(
                            "%s - %s",
                            timeFormat.format(p1.getStartTime()),
                            timeFormat.format(p1.getEndTime())
                        )

                        (icon as AppCompatImageView).apply {
                            // The local icon declared below shadows the binding's icon view inside
                            // this apply block, so setImageDrawable(icon) receives the drawable,
                            // not the view.
                            val selectedSlotCell = p1.getStartTime()
                            val context = requireContext()
                            val icon = viewModel.run {
                                // Only a non-null, empty chart list hides the icon; if chartData
                                // has no value yet, the comparison is false and the weather lookup
                                // still runs.
                                if (chartData.value?.isEmpty() == true) {
                                    null
                                } else {
                                    // The slot start and each weather time are read in the default
                                    // time zone, and only the hour of day is compared. For
                                    // example, a slot starting at 14:30 matches the first weather
                                    // record at any 14:xx, regardless of its date.
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = selectedSlotCell
                                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                                    // The one Calendar is reused inside the predicate, which is
                                    // safe here because hour was already read out before the loop.
                                    val weatherPerHour = gatewayWeathers?.weathers?.firstOrNull {
                                        calendar.timeInMillis = it.time
                                        hour == calendar.get(Calendar.HOUR_OF_DAY)
                                    }

                                    when {
                                        // With no weather data at all, the first fallback drawable
                                        // is used; with data but no record for that hour, the
                                        // second one is used.
                                        gatewayWeathers == null -> ResourcesCompat.getDrawable(
                                            context.resources,
                                            R.drawable.detail_item,
                                            context.theme
                                        )
                                        weatherPerHour == null -> ResourcesCompat.getDrawable(
                                            context.resources,
                                            R.drawable.detail_item_2,
                                            context.theme
                                        )
                                        else -> WeatherIcons.drawableFor(weatherPerHour, context)
                                    }
                                }
                            }

                            // Any null drawable, from an empty chart or from a resource lookup,
                            // clears the image and collapses the view with GONE so it takes no
                            // layout space.
                            icon?.let {
                                setImageDrawable(icon)
                                visibility = View.VISIBLE
                            } ?: run {
                                setImageDrawable(null)
                                visibility = View.GONE
                            }
                        }

                    }
                }

            }

            Unit
        }
        3 -> {
            p1 as ChartEntry?
            p2 as ChartEntry?

            (target as DarfonT2msFragment).run callback@{
                // Both entries are stored on the view model before the labels are set, so the
                // cached selection reflects this call even if p1 or p2 is null.
                viewModel.consumedCache = p1
                viewModel.soldCache = p2
                binding.run {
                    // The first entry's time range and value go to the first label pair, and the
                    // second entry's go to the second pair; each label independently shows "--"
                    // when its entry is null.
                    usageLabel.text = if (p1 == null) "--" else String.format(
                        "%s - %s",
                        timeFormat.format(p1.getStartTime()),
                        timeFormat.format(p1.getEndTime())
                    )

                    costLabel.text = if (p1 == null) "--" else
                        DimensionUtils.formatValue(DimensionUtils.entryValue(p1))

                    dateLabel.text = if (p2 == null) "--" else String.format(
                        "%s - %s",
                        timeFormat.format(p2.getStartTime()),
                        timeFormat.format(p2.getEndTime())
                    )

                    // The second value is shown as a magnitude: an entry value of -3.2 is passed
                    // to formatValue as 3.2.
                    timeLabel.text = if (p2 == null) "--" else
                        DimensionUtils.formatValue(Math.abs(DimensionUtils.entryValue(p2)))

                }
            }


            Unit
        }
        // Only p2 is used, as the selected date; p1 is ignored.
        4 -> {
            (target as DarfonT2msViewModel).selectedDate = p2 as Long

            Unit
        }
        5 -> {
            p1 as ChartEntry?
            p2 as ChartEntry?

            (target as BatteryDailySolreVioFragment).run callback@{
                // Same layout as kind 3 without caching: the primary period uses p1's signed value
                // and the compared period uses p2's absolute value.
                binding.run {
                    (periodLabel as TextView).text = if (p1 == null) "--" else String.format(
                        "%s - %s",
                        timeFormat.format(p1.getStartTime()),
                        timeFormat.format(p1.getEndTime())
                    )

                    (valueLabel as TextView).text = if (p1 == null) "--" else
                        DimensionUtils.formatValue(DimensionUtils.entryValue(p1))

                    (comparedPeriodLabel as TextView).text = if (p2 == null) "--" else String.format(
                        "%s - %s",
                        timeFormat.format(p2.getStartTime()),
                        timeFormat.format(p2.getEndTime())
                    )

                    (comparedValueLabel as TextView).text = if (p2 == null) "--" else
                        DimensionUtils.formatValue(Math.abs(DimensionUtils.entryValue(p2)))

                }
            }


            Unit
        }
        6 -> {
            p1 as ChartEntry?
            p2 as ChartEntry?

            (target as SmartMeterDailySolreVioFragment).run callback@{
                // The four header fields are filled from p1 for the first pair and from p2 for the
                // second pair, with p2's value taken as an absolute number.
                with(reportHeaderBinding) {
                    dateLabel.text = if (p1 == null) "--" else String.format(
                        "%s - %s",
                        timeFormat.format(p1.getStartTime()),
                        timeFormat.format(p1.getEndTime())
                    )

                    (chartComponent as TextView).text = if (p1 == null) "--" else
                        DimensionUtils.formatValue(DimensionUtils.entryValue(p1))

                    titleLabel.text = if (p2 == null) "--" else String.format(
                        "%s - %s",
                        timeFormat.format(p2.getStartTime()),
                        timeFormat.format(p2.getEndTime())
                    )

                    noDataLabel.text = if (p2 == null) "--" else
                        DimensionUtils.formatValue(Math.abs(DimensionUtils.entryValue(p2)))

                }
            }


            Unit
        }
        7 -> {
            // A null entry is ignored; otherwise all header binding is left to the fragment's
            // bindHeader.
            p1 as ChartEntry?

            if (p1 != null) {
                (target as SolarDailySolreVioFragment).bindHeader(p1)
            }

            Unit
        }
        // Fills the value and time-range labels for the selected entry; a null entry leaves them
        // as they were.
        8 -> {
            p1 as ChartEntry?

            if (p1 != null) {
                (target as FuelCellTodayDetailFragment).run callback@{
                    binding.run {
                        (valueLabel as TextView).text = DimensionUtils.formatValue(DimensionUtils.entryValue(p1))
                        (timeLabel as TextView).text = String.format(
                            "%s - %s",
                            timeFormat.format(p1.getStartTime()),
                            timeFormat.format(p1.getEndTime())
                        )
                    }
                }
            }

            Unit
        }
        9 -> {
            p1 as ChartEntry?


            if (p1 != null) {
                (target as HVSMDemandDetailFragment).run callback@{
                    // "--" appears only when the value is exactly 0.0 and details are present. A
                    // zero entry with null details, or any non-zero entry, shows the formatted
                    // value.
                    chartSelectedValueTextView.text = if (p1.getValue() != 0.0 || p1.getDetails() == null) {
                        DimensionUtils.formatValue(DimensionUtils.entryValue(p1))
                    } else {
                        "--"
                    }

                    // Unlike most other branches, this one shows a single timestamp rather than a
                    // start–end range.
                    chartSelectedTimeTextView.text = timeFormat.format(p1.getTimestamp())

                    Unit
                }
            }

            Unit
        }
        10 -> {
            p1 as ChartEntry?

            if (p1 != null) {
                (target as HVSMTodayDetailFragment).run callback@{
                    // Shows the entry's value and its start–end range, and does nothing for a null
                    // entry.
                    chartSelectedValueTextView.text = DimensionUtils.formatValue(DimensionUtils.entryValue(p1))

                    chartSelectedTimeTextView.text = String.format(
                        "%s - %s",
                        timeFormat.format(p1.getStartTime()),
                        timeFormat.format(p1.getEndTime())
                    )

                    Unit
                }
            }

            Unit
        }
        11 -> {
            (target as RenbeNoFragment).run callback@{
                // p1 must be a non-null Boolean. When true, the parent chain stops intercepting
                // touches, so gestures on the chart are not taken over by scrolling containers; if
                // chartWrapper is null nothing happens.
                chartWrapper?.requestDisallowInterceptTouchEvent(p1 as Boolean)

                Unit
            }
        }
        12 -> {
            // p1 selects which animation layers are tinted, and p2 is the colour int applied to
            // them through a colour filter.
            p1 as KeyPath
            p2 as Int

            val ldrColor = SimpleColorFilter(p2)
            val color = LottieProperty.COLOR_FILTER
            // The callback supplies a fixed filter, so the matched layers keep this colour on
            // every frame until another callback replaces it.
            val ldrCustomDrawable = LottieValueCallback<ColorFilter>(ldrColor)

            (target as LottieAnimationView).addValueCallback(p1, color, ldrCustomDrawable)

            Unit
        }
        // Same flow as kind 2, except that the weather comes from the view model's weather field
        // instead of gatewayWeathers.
        13 -> {
            p1 as ChartEntry?

            if (p1 != null) {
                (target as SolarPowerFragment).run callback@{
                    binding.run {
                        (caption as TextView).text = DimensionUtils.formatValue(DimensionUtils.entryValue(p1))
                        (label as TextView).text = String.format(
                            "%s - %s",
                            timeFormat.format(p1.getStartTime()),
                            timeFormat.format(p1.getEndTime())
                        )

                        (icon as AppCompatImageView).apply {
                            val selectedSlotCell = p1.getStartTime()
                            val context = requireContext()
                            val icon = viewModel.run {
                                if (chartData.value?.isEmpty() == true) {
                                    null
                                } else {
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = selectedSlotCell
                                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                                    val weatherPerHour = weather?.weathers?.firstOrNull {
                                        calendar.timeInMillis = it.time
                                        hour == calendar.get(Calendar.HOUR_OF_DAY)
                                    }

                                    when {
                                        weather == null -> ResourcesCompat.getDrawable(
                                            context.resources,
                                            R.drawable.detail_item,
                                            context.theme
                                        )
                                        weatherPerHour == null -> ResourcesCompat.getDrawable(
                                            context.resources,
                                            R.drawable.detail_item_2,
                                            context.theme
                                        )
                                        else -> WeatherIcons.drawableFor(weatherPerHour, context)
                                    }
                                }
                            }

                            icon?.let {
                                setImageDrawable(icon)
                                visibility = View.VISIBLE
                            } ?: run {
                                setImageDrawable(null)
                                visibility = View.GONE
                            }
                        }

                    }
                }
            }

            Unit
        }
        14 -> {
            // Writes the selected entry's value and time range into the caption and label; a null
            // entry changes nothing.
            p1 as ChartEntry?
            if (p1 != null) {
                (target as PwdChannelDetailFragment).run callback@{
                    binding.run {
                        (caption as TextView).text = DimensionUtils.formatValue(DimensionUtils.entryValue(p1))
                        (label as TextView).text = String.format(
                            "%s - %s",
                            timeFormat.format(p1.getStartTime()),
                            timeFormat.format(p1.getEndTime())
                        )
                    }
                }
            }

            Unit
        }
        15 -> {
            // The result is a Boolean that is true when the value's timestamp is less than oneDay
            // after p2, including any timestamp earlier than p2.
            p1 as ChartValue
            p2 as Long

            (target as ScrollableChartView).run {
                p1.timestamp - p2 < oneDay
            }
        }
        // Adds a second condition to the kind 15 window: p1 must be a SmartMeterChartData with a
        // non-null positive or negative part. Any other ChartValue type yields false, even inside
        // the window.
        16 -> {
            p1 as ChartValue
            p2 as Long

            (target as ColoredBarChartView).run {
                (p1.timestamp - p2 < oneDay) && (p1 as? SmartMeterChartData)?.run {
                    positive != null || negative != null
                } ?: false
            }
        }
        17 -> {
            p1 as CharSequence
            p2 as Int

            (target as CharArray).run {
                // Searches p1 from index p2 for any character in the target array, matching case.
                // For example, "a,b;c" with [',', ';'] and p2 = 2 gives 3.
                val ltr = p1.indexOfAny(this, p2, false)

                // A match always has length 1 because the delimiters are single characters; no
                // match gives null.
                if (ltr < 0) null else ltr to 1
            }
        }
        18 -> {
            p1 as CharSequence
            p2 as Int

            // Finds the first delimiter at or after p2; yields its index and length.
            (target as List<String>).run {
                // With exactly one delimiter a plain substring search is enough; the loop below is
                // needed only to find the earliest position among several delimiters.
                if (size == 1) {
                    val matched = single()
                    val delimiterIndex = p1.indexOf(string = matched, startIndex = p2)
                    if (delimiterIndex < 0) null else delimiterIndex to matched.length
                } else {
                    // A negative start is treated as 0. The range ends at p1.length inclusive, so
                    // only a zero-length delimiter can match at that last position.
                    val index: Int = if (p2 < 0) 0 else p2
                    val progression = IntProgression.fromClosedRange(index, p1.length, 1)

                    for (currIndex in progression) {
                        // At each position the list order decides ties. With ["ab", "a"] and
                        // "xab", position 1 yields (1, 2) because "ab" is tested first.
                        val item = firstOrNull { it.regionMatches(0, p1, currIndex, it.length) }
                        if (item != null) {
                            return@run currIndex to item.length
                        }
                    }

                    // An empty delimiter list never matches, so it also ends here with null.
                    null
                }
            }
        }
        19 -> {
            p1 as ChartEntry?
            p2 as ChartEntry?

            (target as PowerConsumptionFragment).run callback@{
                // Both entries are cached on the view model before either period is bound,
                // whichever way the chart is oriented.
                viewModel.consumedCache = p1
                viewModel.soldCache = p2
                // When the chart is reversed, p2 fills the second period and p1 the first;
                // otherwise the pairing is swapped, so the same two entries can appear in either
                // header slot.
                if (navArgs.isChartReversed) {
                    bindSecondPeriod(p2)
                    bindFirstPeriod(p1)
                } else {
                    bindSecondPeriod(p1)
                    bindFirstPeriod(p2)
                }

                Unit
            }

            Unit
        }
        // Only p2 is used, as the selected date; p1 is ignored.
        20 -> {
            (target as PowerConsumptionViewModel).selectedDate = p2 as Long

            Unit
        }
        else -> {
            // Every kind not matched above, including negative values, ends up here. p1 is the
            // toggled row and p2 is its new checked state.
            p1 as DeviceItem
            p2 as Boolean

            (target as ScanECNFragment).scanViewModel.run callback@{
                val isFamily = p1 is CheckDeviceItem
                val device = p1.device
                val list: List<DeviceItem>
                if (isFamily) {
                    // The list is rebuilt from the current scan results before any state changes;
                    // with no results, it is empty and nothing can match.
                    list = scanItems.value?.let { ScanECNViewModel.toItems(it) } ?: ArrayList()

                    // The toggled row is found by type and associateId, so the first row with both
                    // values equal takes the new state.
                    list.firstOrNull {
                        it.type == p1.type && it.device.associateId == device.associateId
                    }?.checkState = if (p2) CheckState.CHECKED else CheckState.UNCHECKED

                    // Only type 1 rows sharing the toggled device's ip count as children of that
                    // device.
                    val totalCount = list.count {
                        it.device.ip == device.ip && it.type == 1
                    }
                    val checkedCount = list.count {
                        it.device.ip == device.ip && it.type == 1 && it.checkState == CheckState.CHECKED
                    }
                    // The parent's state is derived from its children. For example, with 3
                    // children, 0 checked gives UNCHECKED, 3 gives CHECKED, and 1 gives
                    // INDETERMINATE; with no children, the first case wins and gives UNCHECKED.
                    val childState = when {
                        checkedCount == 0 -> CheckState.UNCHECKED
                        checkedCount == totalCount -> CheckState.CHECKED
                        else -> CheckState.INDETERMINATE
                    }

                    // The parent is taken to be the first type 0 row with the same ip, and its
                    // state is overwritten by the derived state.
                    list.firstOrNull {
                        it.type == 0 && it.device.ip == device.ip
                    }?.checkState = childState
                } else if (p1 is IconDeviceItem) {
                    // Toggling an icon row applies the same state to every row sharing its ip,
                    // children included, so no mixed state is possible here.
                    list = scanItems.value?.let { ScanECNViewModel.toItems(it) } ?: emptyList()
                    val state = if (p2) CheckState.CHECKED else CheckState.UNCHECKED
                    list.forEach {
                        if (it.device.ip == device.ip) {
                            it.checkState = state
                        }
                    }
                } else {
                    // Any other DeviceItem subtype posts an empty list, which replaces the current
                    // scan items.
                    list = emptyList()
                }

                // postValue hands both updates to the main thread asynchronously, so observers see
                // the new list after this call returns, not during it.
                scanItems.postValue(list)
                // The counter flag is true only while at least one row in the new list is CHECKED.
                counterRunning.postValue(list.any { it.checkState == CheckState.CHECKED })

                Unit
            }


        }
    }
}
