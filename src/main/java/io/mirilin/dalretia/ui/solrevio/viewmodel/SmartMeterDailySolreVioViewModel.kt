package io.mirilin.dalretia.ui.solrevio.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartEntry
import app.chart.ChartPointFactory.fromHistorical
import app.chart.ChartValue
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import kotlinx.coroutines.Dispatchers

/**
 * Data of the smart-meter daily report: the meter's cumulative readings of the report day for
 * energy bought (normal usage) and sold (reverse usage), for the period items; the bought energy
 * per half hour for the fixed day chart; and both per half hour for the two-way chart.
 */
class SmartMeterDailySolreVioViewModel(application: Application) : AndroidViewModel(application) {
    val historicalSeries = MutableLiveData<Pair<List<HistoricalDataSets.HistoricalData>, List<HistoricalDataSets.HistoricalData>>>()
    val chartData = MutableLiveData<List<ChartValue>>()
    val usageSeries = MutableLiveData<Pair<List<ChartEntry>, List<ChartEntry>>>()
    val historicalService: DeviceHistoricalDataService = NDDalretia.getInstance().handler.historicalService

    fun loadChartData(usageReport: UsageReport) = liveData<OneShot<Resource<Unit>>>(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))

        val time = usageReport.report.startTime
        val bought = historicalService.getDeviceHistoryData(
            usageReport.report.deviceUuid, NDDeviceScope.NORMAL_USAGE, time, HistoricalPeriodType.DAY, 1)
        val sold = historicalService.getDeviceHistoryData(
            usageReport.report.deviceUuid, NDDeviceScope.REVERSE_USAGE, time, HistoricalPeriodType.DAY, 1)

        // Either request failing is reported once as an error and nothing is shown.
        val failed = if (!bought.isSuccessful) bought else if (!sold.isSuccessful) sold else null
        if (failed != null) {
            emit(OneShot(Resource(
                status = Status.ERROR,
                data = null,
                errorCode = failed.code,
                exception = Exception(failed.ensureNDError().message)
            )))
            return@liveData
        }
        val boughtData = bought.body?.data.orEmpty()
        val soldData = sold.body?.data.orEmpty()
        historicalSeries.postValue(Pair(boughtData, soldData))
        @Suppress("UNCHECKED_CAST")
        val boughtEntries = fromHistorical(boughtData) as List<ChartEntry>
        chartData.postValue(boughtEntries)
        @Suppress("UNCHECKED_CAST")
        usageSeries.postValue(Pair(boughtEntries, fromHistorical(soldData) as List<ChartEntry>))
        emit(OneShot(Resource(Status.SUCCESS, null)))
    }
}
