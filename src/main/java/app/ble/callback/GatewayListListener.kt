package app.ble.callback

import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.gateway.ble.viewmodel.BleGatewayScanViewModel
import io.mirilin.product.libraryshared.utils.SingleEvent

/**
 * Carries results back to the scan view model. Mode 0: gateway scan, 1: Wi-Fi scan, 2: Wi-Fi
 * setting; the Wi-Fi results are posted by the wrapper through [viewModel] itself.
 */
class GatewayListListener(val viewModel: BleGatewayScanViewModel, val mode: Int) {

    operator fun invoke(gateways: List<NDBleGatewayWrapper>) {
        viewModel.gatewayListLiveData.postValue(SingleEvent(gateways.toList()))
    }
}
