/*
 * Loads one day of bar-chart data for a power board, made of energy consumed and energy fed back,
 * along with the board's channel list. refreshChartData is a liveData builder, so its work runs
 * once the returned LiveData gains an active observer. It reports progress as one-shot resources:
 * LOADING first, then SUCCESS or ERROR. The chart itself is delivered separately through the
 * inherited chartData, which is posted before SUCCESS is emitted.
 */
package io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.chart.ChartPointFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import chart3.BarChartDataSet
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.PowerConsumptionViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelList
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.async
import app.customtabs.OneShot
import app.customtabs.Resource

@HiltViewModel
class PWDBoardDetailViewModel @Inject constructor(
    private val repository: PwdChannelRepository,
) : PowerConsumptionViewModel() {

    /**
     * Holds the last synced channel list. It is overwritten only when a sync succeeds, so a failed
     * sync keeps the previous list.
     */
    var channels: List<PwdChannel> = emptyList()

    override fun refreshChartData(
        deviceUuid: String,
        sensorId: String?,
        timestamp: Long?,
    ): LiveData<OneShot<*>> = liveData {
        emit(OneShot(Resource(Status.LOADING, null)))

        // The channel sync runs first and is awaited in sequence. A failed sync does not stop the
        // chart load.
        with(repository.syncChannels(deviceUuid))
        {
            if (isSuccessful) {
                channels = (body as PwdChannelList?)?.channels ?: emptyList()
            }
        }

        // Clears the selected date and both caches before the new load, so values from an earlier
        // day are not reused.
        selectedDate = null
        consumedCache = null
        soldCache = null

        // Uses the day holding the given timestamp, or the current time when it is null,
        // normalised by setStartOfDay. The query window below ends DAY_IN_MILLIS (86,400,000 ms)
        // after that start.
        val today = Calendar.getInstance().apply {
            if (null != timestamp) timeInMillis = timestamp
            NavigationHelper.setStartOfDay(this, null)
        }

        val startTime = today.timeInMillis
        // Both requests are started on the view model's own coroutine scope before either is
        // awaited, so they run at the same time. Because of that scope, they do not belong to the
        // liveData block.
        val deferredConsumedElectricity = this@PWDBoardDetailViewModel.async {
            deviceRepository.fetchDailyUsage(deviceUuid, startTime)
        }

        val deferredSoldElectricity = this@PWDBoardDetailViewModel.async {
            deviceRepository.getAggregatedData(
                deviceUuid,
                NDDeviceScope.REVERSE_USAGE,
                startTime,
                startTime + DateUtils.DAY_IN_MILLIS,
            )
        }

        val consumedResponse = deferredConsumedElectricity.await()
        val soldResponse = deferredSoldElectricity.await()

        if (consumedResponse.isSuccessful && soldResponse.isSuccessful)
        {
            chartData.postValue(
                BarChartDataSet(
                    ChartPointFactory.fromAggregated((consumedResponse.body as AggregatedDataSets?)?.data),
                    ChartPointFactory.fromAggregated(
                        (soldResponse.body as AggregatedDataSets?)?.data?.map { it.toReversed() },
                    )
                )
            )
            emit(OneShot(Resource(Status.SUCCESS, null)))
        } else {
            // The consumed response is checked first, so when both requests fail, its code and
            // error message are the ones reported.
            val appResponse = if (!consumedResponse.isSuccessful) consumedResponse else soldResponse
            emit(
                OneShot(
                    Resource(
                        Status.ERROR,
                        null,
                        appResponse.code,
                        Exception(appResponse.ensureNDError().message),
                    )
                )
            )
            Log.w("PowerConsumpVM", "error: ${appResponse.ensureNDError()}")
        }
    }
}
