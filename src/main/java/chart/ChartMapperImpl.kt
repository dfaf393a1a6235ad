package chart

import app.chart.ChartData
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import java.util.Calendar

/**
 * One point per 5-minute slot of the day from startTime (288 slots), as IrradianceViewModel draws
 * its series: a slot takes the first reading within the 5 minutes after the slot start whose
 * minute equals the slot's minute; slots without one are left out.
 */
class ChartMapperImpl : ChartMapper {

    private val toleranceMillis = 5 * 60 * 1000

    override fun map(startTime: Long, data: List<HistoricalDataSets.HistoricalData>?): List<ChartData> {
        val result = ArrayList<ChartData>()
        if (data == null) return result
        val calendar = Calendar.getInstance().apply { timeInMillis = startTime }
        val provider = Calendar.getInstance()
        for (i in 0 until 288) {
            val targetMinute = calendar.get(Calendar.MINUTE)
            data.firstOrNull {
                provider.timeInMillis = it.time
                val diff = it.time - calendar.timeInMillis
                diff in 0L..toleranceMillis && provider.get(Calendar.MINUTE) == targetMinute
            }?.let { result.add(ChartData(calendar.timeInMillis, it.value.toDouble())) }
            calendar.add(Calendar.MINUTE, 5)
        }
        return result
    }
}
