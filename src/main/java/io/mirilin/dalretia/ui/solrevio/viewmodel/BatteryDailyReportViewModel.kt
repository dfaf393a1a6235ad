/*
 * Both requests go to the report's device and cover the 24 hours after the report's start time. On
 * success the charged and discharged series go to chartData and the returned LiveData emits
 * SUCCESS; otherwise it emits ERROR and chartData is left as it was. Callers watch the returned
 * one-shot status for loading and errors, and chartData for the bars.
 */
package io.mirilin.dalretia.ui.solrevio.viewmodel

import android.app.Application
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartEntry
import app.chart.ChartPointFactory.fromAggregated
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import kotlinx.coroutines.Dispatchers

/**
 * Data of the battery daily report: the energy charged (first) and discharged (second) over the
 * report's day, for the bar chart of BatteryDailySolreVioFragment.
 */
class BatteryDailyReportViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set with postValue from the IO dispatcher. It stays unset until a refresh succeeds, and a
     * failed refresh keeps the previous pair.
     */
    val chartData = MutableLiveData<Pair<List<ChartEntry>, List<ChartEntry>>>()
    /**
     * Taken once, when the view model is built, from the library singleton's handler.
     */
    val historicalService: DeviceHistoricalDataService = NDDalretia.getInstance().handler.historicalService

    /**
     * Each call builds a new LiveData, and its block runs while that LiveData has an active
     * observer.
     */
    fun refreshChartData(usageReport: UsageReport) = liveData<OneShot<Resource<Unit>>>(Dispatchers.IO) {
        // LOADING is emitted first, so the screen can react before the two network calls.
        emit(OneShot(Resource(Status.LOADING, null)))

        // For example, a start time T covers T up to T + 86,400,000 ms (DateUtils.DAY_IN_MILLIS).
        val time = usageReport.report.startTime
        // The two requests run one after the other, and the discharged request is made even when
        // this one fails.
        val charged = historicalService.getDeviceAggregatedData(
            deviceUUID = usageReport.report.deviceUuid,
            scope = NDDeviceScope.AC_CHARGING_ENERGY,
            from = time,
            to = time + DateUtils.DAY_IN_MILLIS)
        val discharged = historicalService.getDeviceAggregatedData(
            deviceUUID = usageReport.report.deviceUuid,
            scope = NDDeviceScope.AC_DISCHARGING_ENERGY,
            from = time,
            to = time + DateUtils.DAY_IN_MILLIS)

        // Either request failing is reported once as an error and nothing is plotted.
        val failed = if (!charged.isSuccessful) charged else if (!discharged.isSuccessful) discharged else null
        // Charged is checked first, so when both fail the error code and message come from the
        // charged response.
        if (failed != null) {
            emit(OneShot(Resource(
                status = Status.ERROR,
                data = null,
                errorCode = failed.code,
                exception = Exception(failed.ensureNDError().message)
            )))
            // Returns before anything is posted, so a failed refresh never plots half of the pair.
            return@liveData
        }
        // First is charged and second is discharged. A missing body passes null on to
        // fromAggregated.
        chartData.postValue(Pair(fromAggregated(charged.body?.data), fromAggregated(discharged.body?.data)))
        // SUCCESS carries no data; the series are only on chartData.
        emit(OneShot(Resource(Status.SUCCESS, null)))
    }
}
