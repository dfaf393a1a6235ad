/*
 * Contract for the Pellevio device calls. Every operation suspends and returns an
 * NDDalretiaResponse, and calls with no payload use Unit.
 */
package io.mirilin.product.dalretia.services.device.pellevio

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.EcoDevices
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIrDevices

interface PellevioService {

    /**
     * Takes several device ids in one call, and the response carries no payload.
     */
    suspend fun associateDevices(deviceIds: List<String>): NDDalretiaResponse<Unit>

    suspend fun getControllerInfo(controllerId: String): NDDalretiaResponse<RatocIRControllerInfo>

    suspend fun getDevices(): NDDalretiaResponse<RatocIrDevices>

    suspend fun getEcDevices(controllerId: String): NDDalretiaResponse<EcoDevices>

    /**
     * The commands go as a list of strings to the controller named by controllerId. The response
     * carries no data.
     */
    suspend fun sendControl(controllerId: String, commands: List<String>): NDDalretiaResponse<Unit>

    suspend fun syncDevices(): NDDalretiaResponse<Unit>

    suspend fun updateIRControllerName(controllerId: String, name: String): NDDalretiaResponse<Unit>

    suspend fun updateIRDeviceName(deviceId: String, name: String): NDDalretiaResponse<Unit>
}
