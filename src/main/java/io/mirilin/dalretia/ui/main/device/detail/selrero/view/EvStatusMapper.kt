package io.mirilin.dalretia.ui.main.device.detail.selrero.view

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Maps a status code read from the device to its display status: the Moritec station reports
 * working operation statuses, the chargers EC statuses; an unknown code gives the UNKNOWN entry.
 */
class EvStatusMapper(val model: NDDeviceModel?) {

    fun statusOf(code: Int): StatusDisplayInfo = when (model) {
        NDDeviceModel.MORITEC_MEVS -> MoritecWorkingOperationStatus.values().firstOrNull { it.code == code }
            ?: MoritecWorkingOperationStatus.WORKING_OPERATION_STATUS_UNKNOWN
        else -> ECStatus.values().firstOrNull { it.code == code } ?: ECStatus.EC_STATUS_UNKNOWN
    }
}
