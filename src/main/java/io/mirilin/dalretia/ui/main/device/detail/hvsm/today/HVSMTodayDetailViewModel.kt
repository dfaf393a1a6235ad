/*
 * Loads one day's usage for a device and splits the result across two LiveData channels.
 * refreshChartData returns a LiveData that first emits LOADING and then, on the IO dispatcher,
 * queries the day built from the timestamp. On success it converts the body's data into chart
 * entries posted to chartData, while the emitted Resource itself carries no data. On failure it
 * emits ERROR with the response code and message and logs a warning.
 */
package io.mirilin.dalretia.ui.main.device.detail.hvsm.today

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.chart.ChartEntry
import app.chart.ChartPointFactory
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import app.ui.nav.NavigationHelper
import app.device.status.DailyUsageQuery
import app.customtabs.OneShot
import app.customtabs.Resource

class HVSMTodayDetailViewModel : BaseDetailViewModel() {

    private val dailyUsageQuery = DailyUsageQuery(19)

    val chartData = MutableLiveData<ArrayList<ChartEntry>>()
    override fun refreshChartData(deviceUuid: String, usageType: String?, timestamp: Long?): LiveData<OneShot<Resource<ArrayList<ChartEntry>>>> =
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))

            val date = Calendar.getInstance()

            // A null timestamp leaves the calendar at the current time.
            if (timestamp != null) {
                date.timeInMillis = timestamp
            }

            NavigationHelper.resetToStartOfDay(date, null)

            val results = dailyUsageQuery.fetchDailyUsage(deviceUuid, date.timeInMillis)

            if (results.isSuccessful) {
                val dataPoints = ChartPointFactory.fromAggregated(results.body?.data)

                // postValue is needed because this block runs on Dispatchers.IO, and setting the
                // value directly off the main thread would throw.
                chartData.postValue(dataPoints)

                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                val ndError = results.ensureNDError()
                emit(OneShot(Resource(Status.ERROR, null, results.code, Exception(ndError.message))))

                Log.w("HVSMTodayDetailViewModel", "error: $ndError")
            }
        }
}
