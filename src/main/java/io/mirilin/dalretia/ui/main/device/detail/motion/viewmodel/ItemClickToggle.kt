/*
 * Rebuilds the motion list with the clicked summary's section flipped to the opposite of its
 * current expanded state.
 */
package io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel

import app.motion.SummaryItem
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets

internal fun LordeRioViewModel.toggleSummaryItem(
    items: List<HistoricalDataSets.HistoricalData>,
    item: SummaryItem,
) {
    val type = item.listItemType
    val shouldExpand = !item.expanded
    updateDateSets(items, type, shouldExpand)
}
