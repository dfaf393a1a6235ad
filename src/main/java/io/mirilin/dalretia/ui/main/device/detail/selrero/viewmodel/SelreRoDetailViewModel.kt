package io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.callback.DetailPageAdapter
import app.chart.ChartData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.dispatch.MultiActionLambda
import app.device.status.DeviceRepository
import app.selrero.BatteryPowerRow
import app.selrero.ChartEnergyRow
import app.selrero.ChartSeries
import app.selrero.SelreRoDetailItem
import app.selrero.TimelineItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EnergyStatsSnapshot
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EvStatusMapper
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The EV charger's day: its status segments and its instant power, shown as list rows under one
 * chart whose tab picks which of the two the list shows.
 */
class SelreRoDetailViewModel : BaseDetailViewModel(), CoroutineScope by MainScope() {

    val repository = DeviceRepository()

    var deviceModel: NDDeviceModel? = null
    var statusMapper = EvStatusMapper(null)

    var selectedTab = SelreRoCacheData.SelectedTab.REMAIN

    /** The scopes of the models whose status and power are read from other scopes. */
    val operationScopes = mapOf(NDDeviceModel.MORITEC_MEVS to NDDeviceScope.WORKING_OPERATION_STATUS)
    val powerScopes = mapOf(NDDeviceModel.EV_MONO_CHARGER to NDDeviceScope.INSTANT_CHARGING_ELECTRICITY)

    var operationScope = NDDeviceScope.OPERATION_MODE
    var powerScope = NDDeviceScope.INSTANT_CHARGING_DISCHARGING_ELECTRICITY

    val statusScope: NDDeviceScope get() = operationScope
    val instantScope: NDDeviceScope get() = powerScope

    val chartItems: MutableList<SelreRoDetailItem> = mutableListOf(
        ChartSeries(R.string.title_btn_pu_ev_charger_electricity_detail, selectedTab),
        TimelineItem()
    )

    /** Its tabs go to MultiActionLambda 9, which stores the tab and lists that tab's rows. */
    val pageAdapter = DetailPageAdapter().also { it.tabSelected = MultiActionLambda(9, this, it) }

    /** True while a chart is touched, so the list stops scrolling. */
    val chartLiveData = MutableLiveData<Boolean>()
    val selectionLiveData = MutableLiveData<List<SelreRoDetailItem>>()

    var cachedData: List<HistoricalDataSets.HistoricalData> = emptyList()
    var cachedStatuses: List<EnergyStatsSnapshot> = emptyList()

    var currentTimestamp: Long? = null

    /** The rows of the selected tab: the status row on REMAIN, the power row on POWER. */
    fun selectedItems(): List<SelreRoDetailItem> = chartItems.filter {
        when (it) {
            is ChartEnergyRow -> selectedTab == SelreRoCacheData.SelectedTab.REMAIN
            is BatteryPowerRow -> selectedTab == SelreRoCacheData.SelectedTab.POWER
            else -> true
        }
    }

    fun selectTimestamp(timestamp: Long) {
        currentTimestamp = timestamp
        setTimestamp(timestamp)
    }

    /** Hands the day's statuses and power to the chart row; the last two are the power rows. */
    fun buildChartItems(
        data: List<HistoricalDataSets.HistoricalData>,
        statuses: List<EnergyStatsSnapshot>,
        power: List<ChartData>?,
        selected: Long?
    ) {
        (chartItems.find { it.type == 0 } as? ChartSeries)?.let { series ->
            series.statuses = statuses
            power?.let { series.power = it }
        }
    }

    override fun refreshChartData(deviceUuid: String, deviceName: String?, timestamp: Long?): LiveData<OneShot<Resource<Any?>>> =
        liveData(Dispatchers.IO) {
            RefreshChartDataBlock(this@SelreRoDetailViewModel, timestamp, deviceUuid)(this)
        }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
