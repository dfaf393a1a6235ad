/*
 * Runs the repository's gateway setting sync for one gateway UUID on the IO dispatcher, returned
 * as a Deferred in the caller's scope.
 */
package io.mirilin.dalretia.data.devices

import io.mirilin.dalretia.storage.db.data.GatewayInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun CoroutineScope.gatewayInfoDeferred(
    repository: HemsDeviceRepository,
    gatewayInfo: GatewayInfo
) = async(Dispatchers.IO) {
    repository.syncGatewaySetting(gatewayInfo.uuid)
}
