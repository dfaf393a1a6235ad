/*
 * Loads one day of aggregated usage for a device channel and exposes it as chart points.
 * refreshChartData reports progress as one-shot resources; on its first call it loads the channel
 * list and picks the first channel through selectChannel, which derives deviceScope. It then
 * queries the day window and posts the points to chartData. deviceModel must be set in
 * initChannelSelection before selectChannel runs, because the scope name's prefix depends on it.
 */
package io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import app.customtabs.OneShot
import app.customtabs.Resource
import app.chart.ChartPointFactory
import app.device.status.DailyUsageQuery
import app.ui.nav.setToStartOfDay

import android.util.Log

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

import kotlin.coroutines.CoroutineContext

import java.util.Calendar

class PwdChannelDetailViewModel(
    private val deviceRepository: HemsDeviceRepository,
    private val channelRepository: PwdChannelRepository
) : BaseDetailViewModel(), CoroutineScope {
    private val mainScope = MainScope()
    /**
     * Coroutines launched on this view model run in mainScope's context.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
    private val chartData = MutableLiveData<List<Any>>()

    /** The selected channel's chart points of the day, as the last refresh posted them. */
    val detailInfo: LiveData<List<Any>> get() = chartData

    /** Historical usage queries, as the other detail view models make them. */
    private val historicalRepository = DailyUsageQuery(19)
    override fun refreshChartData(
        deviceUuid: String,
        alias: String?,
        targetTimeMillis: Long?
    ): LiveData<OneShot<Resource<*>>> =
        liveData(Dispatchers.IO) {
            try {
                // LOADING is emitted first, so observers see progress before any lookup or network
                // call.
                emit(OneShot(Resource(Status.LOADING, null)))
                if (selectedChannel == null) {
                    // If the list is already loaded but no channel is chosen, initChannelSelection
                    // returns null. selectChannel(null) then clears deviceScope, and the next
                    // check fails.
                    selectChannel(initChannelSelection(deviceUuid))
                }
                // requireNotNull throws IllegalArgumentException, which the catch below turns into
                // an ERROR resource.
                requireNotNull(deviceScope)
                val calendar = Calendar.getInstance()
                // A null target keeps the current time, so the current day is shown.
                targetTimeMillis?.let { calendar.timeInMillis = it }
                calendar.setToStartOfDay(null)
                val startTimeMillis = calendar.timeInMillis
                // The window spans exactly DAY_IN_MILLIS (86,400,000 ms) from the start time.
                val endTimeMillis = startTimeMillis + DateUtils.DAY_IN_MILLIS
                val response = historicalRepository.getAggregatedData(
                    deviceUuid,
                    deviceScope!!,
                    startTimeMillis,
                    endTimeMillis
                )
                if (response.isSuccessful) {
                    val pointInfoList = ChartPointFactory.fromAggregated(response.body?.data)
                    // postValue is used because this block runs on Dispatchers.IO, not the main
                    // thread.
                    chartData.postValue(pointInfoList)
                    emit(OneShot(Resource(Status.SUCCESS, null)))
                } else {
                    // The failed response is converted to an error object; its message and the
                    // HTTP code go into the ERROR resource.
                    val ndError = response.ensureNDError()
                    emit(
                        OneShot(
                            Resource(
                                Status.ERROR,
                                null,
                                response.code,
                                Exception(ndError.message)
                            )
                        )
                    )
                    Log.w(TAG, "error: $ndError")
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                // no channel or no scope could be resolved
                emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null)))
            }
        }

    private var deviceScope: NDDeviceScope? = null
    var selectedChannel: PwdChannelInfo? = null

    /** The day the readings are shown for; a newly picked channel reloads that day. */
    val determinantId: Long? get() = selectedTimestamp
    var channelList: List<PwdChannelInfo>? = null
    private var deviceModel: NDDeviceModel = NDDeviceModel.PWD_BOARD

    /**
     * Returns the default first channel only on the first load. Once channelList is cached, it
     * returns null and leaves the cached list untouched.
     */
    private suspend fun initChannelSelection(deviceUuid: String): PwdChannelInfo? {
        if (channelList != null) {
            return null
        }
        // A device without stored accessory info falls back to PWD_BOARD, which selects the
        // "currentUsageCh" prefix.
        deviceModel = deviceRepository.dbDao.findAccessoryInfo(deviceUuid)?.model
            ?: NDDeviceModel.PWD_BOARD
        val channelList = channelRepository.getChannelList(deviceUuid)
        if (channelList.isEmpty()) {
            throw IllegalArgumentException()
        }
        this.channelList = channelList
        return channelList[0]
    }

    /**
     * Builds the scope name from a model-dependent prefix plus the channel number. For example,
     * channel 3 on PWD_BOARD gives "currentUsageCh3". A null channel, or a name fromScopeOrNull
     * rejects, leaves deviceScope null.
     */
    fun selectChannel(selectedChannel: PwdChannelInfo?) {
        this.selectedChannel = selectedChannel
        deviceScope =
            selectedChannel?.let {
                NDDeviceScope.fromScopeOrNull(
                    when (deviceModel) {
                        NDDeviceModel.PWD_BOARD_VBPW_277,
                        NDDeviceModel.PWD_BOARD_MKN_73318 -> {
                            "currentNormalUsageSimplex"
                        }
                        else -> {
                            "currentUsageCh"
                        }
                    } + it.channelNumber.toInt()
                )
            }
    }

    companion object {
        private const val TAG = "PwdChannelDetailViewModel"
    }
}
