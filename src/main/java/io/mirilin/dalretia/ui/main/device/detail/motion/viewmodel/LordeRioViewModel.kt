/*
 * Builds a device's motion list for one day and feeds it to a list adapter. refreshChartData
 * fetches the day's records on an IO thread. updateDateSets then splits them into two twelve-hour
 * sections, each a summary row optionally followed by per-minute count rows, and refills the
 * shared items list. Expansion state carries across rebuilds, and each rebuild submits a copy on
 * the main scope that onCleared cancels.
 */
package io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel

import app.motion.DividerItem
import app.motion.HeaderItem
import app.motion.LastItem
import app.motion.MotionListItem
import app.motion.MiddleItem
import app.motion.SummaryItem
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cam.list.CameraItemDiffCallback
import app.customtabs.OneShot
import app.customtabs.Resource
import app.hilt.base2.LordeRioAdapter
import app.device.status.DeviceRepository
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LordeRioViewModel : BaseDetailViewModel(), CoroutineScope {
    /**
     * Delegates to coroutineScope, so the launch in updateDateSets runs on that main scope and
     * stops once onCleared cancels it.
     */
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext
    val coroutineScope = MainScope()

    override fun onCleared() {
        super.onCleared()
        coroutineScope.cancel()
    }

    var historicalData: List<HistoricalDataSets.HistoricalData>? = null
    /**
     * Working list that every updateDateSets call clears and refills; the adapter only ever
     * receives copies of it.
     */
    val items = arrayListOf<MotionListItem>(HeaderItem(null))
    val adapter: LordeRioAdapter = LordeRioAdapter(CameraItemDiffCallback(1))
    private val deviceRepository = DeviceRepository()
    init {
        adapter.submitList(copyItems())
        adapter.listener=(MotionItemClickListener(this))
    }

    /**
     * Emits LOADING, then fetches one DAY period of MOTION records from midnight of date, or of
     * today when date is null. SUCCESS is emitted even when the body or its data is null, leaving
     * the list unchanged. The rebuild splits records by selectedTimestamp's day, not date's.
     */
    override fun refreshChartData(deviceUuid: String, label: String?, date: Long?): LiveData<OneShot<Resource<Any?>>> = liveData(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))
        val calendar = Calendar.getInstance().apply {
            if (date != null)
                this.timeInMillis = date
        }
        NavigationHelper.toStartOfDay(calendar, null)
        val timeInMills= calendar.timeInMillis
        val response = deviceRepository.getHistoricalData(deviceUuid, NDDeviceScope.MOTION, timeInMills, HistoricalPeriodType.DAY, 1)
        if (response.isSuccessful) {
            response.body?.let {
                it.data?.let { historicalData->
                    this@LordeRioViewModel.historicalData = historicalData
                    updateDateSets(historicalData, null, false)
                }
            }
            emit(OneShot(Resource(Status.SUCCESS, null)))
        } else {
            emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(response.ensureNDError().message))))
            Log.w("LordeRioViewModel", "error: ${response.ensureNDError()}")
        }
    }

    /**
     * Type 0, 2 and 3 rows are cast to HeaderItem, MiddleItem and LastItem and recreated field by
     * field; all other rows, such as summaries and dividers, are added as the same objects.
     */
    fun copyItems(): ArrayList<MotionListItem> = ArrayList<MotionListItem>(items.size).apply {
        items.forEach {
            when (it.type) {
                0 -> add(HeaderItem((it as HeaderItem).date))
                2 -> {
                    val item = it as MiddleItem
                    add(MiddleItem(item.count, item.listItemType, item.showTimeLabel, item.time))
                }
                3 -> {
                    val item = it as LastItem
                    add(LastItem(item.count, item.listItemType, item.showTimeLabel, item.time))
                }
                4 -> throw ClassCastException()
                else -> add(it)
            }
        }
    }

    fun addGroupedItems(items: ArrayList<HistoricalDataSets.HistoricalData>, type: ListItemType, shouldExpand: Boolean, shouldShowTimeLabel: Boolean) {
        // An empty section gets a collapsed summary with count 0 and adds no rows, since there are
        // no minutes to group.
        if (items.size == 0)
            this.items.add(SummaryItem(0, type, false))
        else
            this.items.add(SummaryItem(items.size, type, shouldExpand))
        if (shouldExpand) {
            // number of records per minute, keyed by the start of that minute
            val countsPerMinute = items.groupingBy { it.time - it.time % 60000 }.eachCount().filterValues { it != 0 }
            // Rows follow the order in which each minute first appears. For records at 10 s, 50 s
            // and 90 s past a minute boundary, the keys are 0 and 60000 with counts 2 and 1,
            // giving MiddleItem(2) then LastItem(1). A single minute yields only a MiddleItem, and
            // only the first row may show a time label.
            countsPerMinute.keys.forEachIndexed { index, key ->
                val value = countsPerMinute[key]
                if (value != null) {
                    if (index == 0)
                        this.items.add(MiddleItem(value, type, shouldShowTimeLabel, key))
                    else if (index == countsPerMinute.size - 1)
                        this.items.add(LastItem(value, type, false, key))
                    else
                        this.items.add(MiddleItem(value, type, false, key))
                }
            }
        }
    }

    /**
     * Synchronized because it can run from refreshChartData on an IO thread and from
     * toggleSummaryItem, and each call clears and refills the shared items list.
     */
    @Synchronized
    fun updateDateSets(items: List<HistoricalDataSets.HistoricalData>, defaultExpandedType: ListItemType?, shouldAutoExpand: Boolean) {
        val calendar = Calendar.getInstance()
        selectedTimestamp?.let { calendar.timeInMillis = it }
        NavigationHelper.toStartOfDay(calendar, null)
        val timeInMills= calendar.timeInMillis
        val originalItems = items.toList()
        // first 12 hours of the day
        val todayItems = arrayListOf<HistoricalDataSets.HistoricalData>()
        originalItems.forEach {
            if (it.time >= timeInMills && it.time < timeInMills + 43200000)
                todayItems.add(it)
        }
        // last 12 hours of the day
        val yesterdayItems = arrayListOf<HistoricalDataSets.HistoricalData>()
        originalItems.forEach {
            if (it.time >= timeInMills + 43200000 && it.time < timeInMills + 86400000)
                yesterdayItems.add(it)
        }
        // Read before the clear so expansion state carries over. The afternoon summary is added
        // first and the morning one last, so firstOrNull and lastOrNull find them. On the first
        // build both default to collapsed.
        val summaryItems = this.items.filterIsInstance<SummaryItem>()
        this.items.clear()
        this.items.add(HeaderItem(selectedTimestamp))
        this.items.add(DividerItem())

        val shouldExpandAfternoon = if (defaultExpandedType == ListItemType.AFTERNOON) {
            shouldAutoExpand
        } else {
            summaryItems.firstOrNull()?.let { adapterUtils->
                (adapterUtils as SummaryItem).expanded
            } ?: false
        }
        // Only the first section that holds records shows a time label: the afternoon one if
        // non-empty, otherwise the morning one.
        addGroupedItems(yesterdayItems, ListItemType.AFTERNOON, shouldExpand = shouldExpandAfternoon, shouldShowTimeLabel = if (yesterdayItems.isNotEmpty()) true else false)

        this.items.add(DividerItem())
        val shouldExpandMorning = if (defaultExpandedType == ListItemType.MORNING) {
            shouldAutoExpand
        } else {
            summaryItems.lastOrNull()?.let { adapterUtils->
                (adapterUtils as SummaryItem).expanded
            } ?: false
        }
        addGroupedItems(todayItems, ListItemType.MORNING,shouldExpand = shouldExpandMorning, shouldShowTimeLabel = if (yesterdayItems.isEmpty() && todayItems.isNotEmpty()) true else false)

        this.items.add(DividerItem())
        // Copied before launching, so the posted submitList sees a snapshot that later rebuilds
        // cannot change.
        val itemsCopy = copyItems()
        launch(Dispatchers.Main) {
            adapter.submitList(itemsCopy)
        }
    }
}
