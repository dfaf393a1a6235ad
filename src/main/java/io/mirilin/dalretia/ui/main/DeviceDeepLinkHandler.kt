/*
 * Turns a device deep link into a navigation event that is posted to the view model's
 * deepLinkEventData. It parses the model, looks up the gateway or accessory in the device
 * database, and returns without posting if the model is unknown or the record is missing. Gateway
 * links navigate only when triggerFrom is NETWORK_SETTING, and every other link goes to device
 * control.
 */
package io.mirilin.dalretia.ui.main

import app.ui.main.MainActivityArgs
import app.device.entry.DeviceEntryToNetworkSettingsAction
import app.customtabs.OneShot
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragmentDirections
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.fcm.model.TriggerFrom
import navigation.directions.NavToDirections

internal suspend fun handleDeviceDeepLink(
    deepLink: MainActivityArgs,
    viewModel: MainActivityViewModel,
) {
    // An unknown model string ends the handler quietly, but a null model throws at !!, so the
    // caller checks model first.
    val deviceModel = NDDeviceModel.fromRawOrNull(deepLink.model!!) ?: return

    val deviceDatabase = viewModel.deviceRepository.dbDao

    // The gateway path needs gatewayUuid, and it needs deviceUuid only for NETWORK_SETTING; the
    // accessory path needs both ids.
    if (deviceModel.isGatewayDevice) {
        // gateway device
        val gatewayUuid = deepLink.gatewayUuid!!
        // The record is used only as an existence check; if no gateway is stored, no event is
        // posted.
        val gateway = deviceDatabase.getGatewayInfo(gatewayUuid) ?: return
        // A null triggerFrom throws, while an unrecognised raw value maps to null and reaches the
        // empty else branch.
        when (deepLink.triggerFrom!!.let { TriggerFrom.fromRawOrNull(it) }) {
            TriggerFrom.NETWORK_SETTING -> {
                val deviceUuid = deepLink.deviceUuid!!
                // This parses the same model string again; it cannot be null here because the
                // parse at the top already succeeded.
                val model = NDDeviceModel.fromRawOrNull(deepLink.model!!)!!

                viewModel.deepLinkEventData.postValue(
                    OneShot(
                        NavToDirections(
                            DeviceEntryToNetworkSettingsAction(
                                deviceUuid,
                                deepLink.gatewayUuid,
                                model,
                                true,
                            ),
                        ),
                    ),
                )
            }

            else -> {}
        }
    } else {
        val deviceUuid = deepLink.deviceUuid!!
        // The accessory must exist under this gateway and device pair, or nothing is posted.
        val accessory = deviceDatabase.getAccessoryInfo(deepLink.gatewayUuid!!, deviceUuid) ?: return
        // accessory
        viewModel.deepLinkEventData.postValue(
            OneShot(
                NavToDirections(
                    DeviceEntryFragmentDirections.actionDeviceEntryFragmentToDeviceControlFragment(
                        deviceModel,
                        deepLink.gatewayUuid,
                        deviceUuid,
                    ),
                ),
            ),
        )
    }
}
