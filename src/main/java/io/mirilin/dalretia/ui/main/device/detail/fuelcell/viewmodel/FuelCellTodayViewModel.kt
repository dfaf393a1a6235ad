/*
 * Fetches aggregated generated-electricity data for one calendar day of a device and feeds it to a
 * chart. refreshChartData overrides the base detail view model's hook and returns a LiveData of
 * OneShot status events, while the converted points are posted to chartData, so callers must
 * observe both. The day is taken from refTime, or from the current time when refTime is null.
 */
package io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartPointFactory
import app.chart.ChartEntry
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DeviceRepository
import app.ui.nav.setToStartOfDay
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

class FuelCellTodayViewModel : BaseDetailViewModel(), CoroutineScope by MainScope() {

    val chartData = MutableLiveData<ArrayList<ChartEntry>>()
    private val repository = DeviceRepository()

    override fun refreshChartData(deviceUuid: String, unused: String?, refTime: Long?) = liveData(
        context = Dispatchers.IO
    ) {

        emit(OneShot(Resource(Status.LOADING, null)))

        // Calendar.getInstance uses the default time zone and locale, so the day boundaries follow
        // the device's zone.
        val calendar = Calendar.getInstance().apply {
            refTime?.let {
                timeInMillis = it
            }
        }
        calendar.setToStartOfDay(null)   // 오늘 0시 00분
        val from = calendar.timeInMillis
        // The added span is 86,400,000 ms, which still fits in an Int before being added to the
        // Long start, so a midnight from gives a to 24 hours later.
        val to = calendar.timeInMillis + 1000 * 60 * 60 * 24 // 다음 날 0시 00분

        val response = repository.getAggregatedData(
            deviceUuid, NDDeviceScope.GENERATED_ELECTRICITY, from, to)

        if (response.isSuccessful) {
            val fuelCellData: AggregatedDataSets? = response.body
            // The possibly null data list is handed straight to ChartPointFactory, which does the
            // conversion.
            val chartData = ChartPointFactory.fromAggregated(fuelCellData?.data)
            this@FuelCellTodayViewModel.chartData.postValue(chartData)
            this.emit(OneShot(Resource(Status.SUCCESS, null)))
        } else {
            // The error is built once and reused for both the emitted exception and the log line.
            val nderror = response.ensureNDError()
            this.emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(nderror.message))))
            Log.w("FuelCellTodayViewModel", "error: $nderror")
        }
    }
}
