/*
 * Turns time-stamped historical samples into runs of equal status. Samples are sorted by time, and
 * each value is mapped to a StatusDisplayInfo through the given EvStatusMapper. Whenever the
 * status changes, the finished run is emitted as an EnergyStatsSnapshot with bounds floored to
 * multiples of statsInterval.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view

import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets

abstract class EvStatusSegmenter {

    companion object {

        fun buildSegments(
            statsInterval: Int,
            evStatusProvider: EvStatusMapper,
            id: Long?,
            raw: List<HistoricalDataSets.HistoricalData>
        ): ArrayList<EnergyStatsSnapshot> {
            val segments = ArrayList<EnergyStatsSnapshot>()
            try {
                if (raw.isNotEmpty()) {
                    val sortedList = raw.sortedWith(compareBy { it.time })
                    var displayInfo: StatusDisplayInfo =
                        evStatusProvider.statusOf(sortedList.first().value.toInt())
                    var startTime = sortedList.first().time
                    // This floors the run start, so 3700 with interval 3600 becomes 3600. The
                    // later re-flooring leaves it unchanged.
                    var startHour = startTime - startTime % statsInterval
                    sortedList.indices.forEach { index ->
                        val currentDisplayInfo = evStatusProvider.statusOf(sortedList[index].value.toInt())
                        // A change closes the open run at the previous sample's floored time. With
                        // interval 3600 and samples A at 3700, A at 7300 and B at 11000, the first
                        // run spans 3600 to 7200.
                        if (displayInfo != currentDisplayInfo && index != 0) {
                            val beginHour = startHour - startHour % statsInterval
                            val endHour =
                                sortedList[index - 1].time - sortedList[index - 1].time % statsInterval
                            segments.add(
                                EnergyStatsSnapshot(
                                    id,
                                    beginHour,
                                    endHour,
                                    displayInfo.code.toDouble(),
                                    displayInfo
                                )
                            )
                            displayInfo = currentDisplayInfo
                            startTime = sortedList[index].time
                            startHour = startTime - startTime % statsInterval
                        }
                    }
                    // The last open run is emitted unless it starts exactly at the last sample's
                    // time, there are at least two samples and the last two values are equal. A
                    // one-sample run gets equal bounds, so B at 11000 gives 10800 to 10800.
                    if (!(startHour == sortedList.last().time && sortedList.size != 1
                                && sortedList.last().value == sortedList[sortedList.lastIndex - 1].value)
                    ) {
                        val beginHour = startHour - startHour % statsInterval
                        val endHour =
                            sortedList.last().time - sortedList.last().time % statsInterval
                        segments.add(
                            EnergyStatsSnapshot(
                                id,
                                beginHour,
                                endHour,
                                displayInfo.code.toDouble(),
                                displayInfo
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // The error is only printed, so callers get the runs built so far and never an
                // exception.
                e.printStackTrace()
            }
            return segments
        }
    }
}
