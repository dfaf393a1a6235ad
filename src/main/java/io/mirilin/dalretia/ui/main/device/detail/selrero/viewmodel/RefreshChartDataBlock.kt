/*
 * Reloads one day of device history and rebuilds the view model's chart rows from it. The invoke
 * method emits a loading state and fetches the status and instant data sets concurrently for the
 * day of timestamp, or for now. If either fetch fails, it emits an error and stops. Otherwise it
 * segments the status samples, caches them on the view model, replaces the energy and battery rows
 * in chartItems and updates the leading TimelineItem. It then posts the selection and emits
 * success.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.chart.ChartData
import app.selrero.BatteryPowerRow
import app.selrero.ChartEnergyRow
import app.selrero.TimelineItem
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.nav.setToStartOfDay
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EvStatusSegmenter
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A null timestamp makes invoke load the day of the current time.
 */
internal class RefreshChartDataBlock(
    private val viewModel: SelreRoDetailViewModel,
    private val timestamp: Long?,
    private val deviceId: String
) {
    suspend operator fun invoke(collector: LiveDataScope<OneShot<Resource<Any?>>>) {
        collector.emit(OneShot(Resource(Status.LOADING, null)))
        // The calendar is set to timestamp when one is given and then passed to setToStartOfDay,
        // so time is the day boundary that both requests use.
        val instant = Calendar.getInstance().apply {
            timestamp?.let { this.timeInMillis = it }
            setToStartOfDay(null)
        }
        val time = instant.timeInMillis
        // Both requests start before either is awaited, so they run at the same time; each asks
        // for one DAY period beginning at time.
        val statusRequest = viewModel.async {
            viewModel.repository.getHistoricalData(deviceId, viewModel.statusScope, time, HistoricalPeriodType.DAY, 1)
        }
        val instantRequest = viewModel.async {
            viewModel.repository.getHistoricalData(deviceId, viewModel.instantScope, time, HistoricalPeriodType.DAY, 1)
        }
        val statusResponse = statusRequest.await()
        val instantResponse = instantRequest.await()

        if (!statusResponse.isSuccessful || !instantResponse.isSuccessful) {
            // The error is reported from the first response that failed
            val failed = if (!statusResponse.isSuccessful) statusResponse else instantResponse
            val code = failed.code
            val message = failed.ensureNDError().message
            // The error carries the failed response's code and message, with no data.
            collector.emit(OneShot(Resource(Status.ERROR, null, code, Exception(message))))
            Log.w("SelreRoDetail", "error: ${failed.ensureNDError()}")
            return
        }

        var statusItems = (statusResponse.body as HistoricalDataSets?)?.data.orEmpty()
        // The window starts at the start of the day of the first status sample, not the requested
        // day, and spans 86,400,000 ms; a sample at 10:15 keeps samples from 00:00 up to the next
        // midnight.
        val endTimestamp =
            statusItems.firstOrNull()?.time?.let { ts -> Calendar.getInstance().apply { setToStartOfDay(ts) }.timeInMillis }
        endTimestamp?.let { endMs ->
            statusItems = statusItems.filter { it.time >= endMs && it.time < endMs + 86_400_000L }
        }
        // Each timestamp is cut to whole seconds, e.g. 1700000123456 becomes 1700000123000, which
        // matches statsInterval of 1000.
        val mappedItems = statusItems.map { HistoricalDataSets.HistoricalData(it.time - it.time % 1000, it.value) }
        val segments = EvStatusSegmenter.buildSegments(
            statsInterval = 1000,
            evStatusProvider = viewModel.statusMapper,
            id = endTimestamp,
            raw = mappedItems
        )
        viewModel.cachedData = mappedItems
        viewModel.cachedStatuses = segments
        // The old energy and battery rows are removed first, so re-adding them leaves one of each.
        viewModel.chartItems.removeAll { it is ChartEnergyRow || it is BatteryPowerRow }
        // Update the TimelineItem at the head of the list with the last status segment
        (viewModel.chartItems.firstOrNull() as? TimelineItem)?.let { timeline ->
            val last = viewModel.cachedStatuses.lastOrNull()
            if (last == null) {
                timeline.startTime = null
                timeline.endTime = null
                timeline.statusInfo = null
            } else {
                timeline.startTime = last.startTime
                timeline.endTime = last.endTime
                timeline.statusInfo = last.status
            }
        }
        // With no status data the row falls back to the start of the requested day.
        val rowDayStart = if (statusItems.isEmpty()) {
            time
        } else {
            Calendar.getInstance().apply { setToStartOfDay(statusItems.first().time) }.timeInMillis
        }
        viewModel.chartItems.add(
            ChartEnergyRow(
                viewModel.statusMapper,
                Calendar.getInstance().apply { setToStartOfDay(rowDayStart) }.timeInMillis,
                statusItems
            )
        )
        // buildChartItems receives the same second-truncated items that were cached.
        viewModel.buildChartItems(mappedItems, viewModel.cachedStatuses, null, null)

        // Instant samples are filtered against the requested day, unlike the status samples.
        val instantItemsToday = (instantResponse.body as HistoricalDataSets?)?.data
            .orEmpty()
            .filter { it.time >= time && it.time < time + 86_400_000L }
        // Values are divided by 1000, so 2500 becomes 2.5.
        val chartData = instantItemsToday.map { ChartData(it.time - it.time % 1000, it.value.toDouble() / 1000) }
        viewModel.chartItems.add(
            BatteryPowerRow(
                data = chartData
            )
        )
        // Update the TimelineItem at the head of the list with the last instant value
        (viewModel.chartItems.firstOrNull() as? TimelineItem)?.let { timeline ->
            val last = chartData.lastOrNull()
            if (last == null) {
                timeline.latestValue = null
                timeline.latestTime = null
            } else {
                timeline.latestValue = last.value
                timeline.latestTime = last.time
            }
        }

        // LiveData.value may only be set on the main thread. The launch is not awaited, so success
        // can be emitted before the selection changes.
        viewModel.launch(Dispatchers.Main) {
            viewModel.selectionLiveData.value = viewModel.selectedItems()
        }

        collector.emit(OneShot(Resource(Status.SUCCESS, null)))
    }
}
