/*
 * Password channels and the white list of one device, each call keyed by the device's UUID and
 * answered as an NDDalretiaResponse.
 */
package io.mirilin.product.dalretia.services.device.bratelin

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelList

interface PwdChannelService {

    suspend fun getBrateLin(deviceUuid: String): NDDalretiaResponse<PwdChannelList>

    suspend fun getWhiteList(deviceUuid: String): NDDalretiaResponse<PwdWhiteList>

    /**
     * Returns the created channel.
     */
    suspend fun createPwdChannel(deviceUuid: String, config: PwdChannelConfig): NDDalretiaResponse<PwdChannel>

    /**
     * The channel is named by its id.
     */
    suspend fun updatePwdChannel(deviceUuid: String, channelId: Int, config: PwdChannelConfig): NDDalretiaResponse<Unit>

    suspend fun deletePwdChannel(deviceUuid: String, channelId: Int): NDDalretiaResponse<Unit>
}
