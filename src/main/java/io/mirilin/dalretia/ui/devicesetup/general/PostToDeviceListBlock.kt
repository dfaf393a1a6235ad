/*
 * Builds one add-device list for the given AppAttributes and emits it into a LiveDataScope, as
 * postToDeviceList does from its liveData builder. Each of the view model's three sections is
 * filtered with an AvailableDeviceFilter given that section's index. The non-empty results, each
 * headed by its SectionItem, are joined in section order 0, 1, 2.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import androidx.lifecycle.LiveDataScope
import app.devicesetup3.AvailableDeviceFilter
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel.Companion.filterDevices
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes
import app.customtabs.OneShot
import app.customtabs.Resource

class PostToDeviceListBlock(
    private val viewModel: AppAttrViewModel,
    private val attributes: AppAttributes
) {
    suspend fun run(scope: LiveDataScope<OneShot<Resource<ArrayList<Any>>>>) {
        val devices = ArrayList<Any>()

        // copy() gives this list its own header object instead of the view model's shared
        // SectionItem.
        val gatewayDevices = viewModel.filterDevices(
            viewModel.firstOption.copy(),
            AvailableDeviceFilter(viewModel, attributes, 0)
        )

        val bluetoothDevice = viewModel.filterDevices(
            viewModel.secondOption.copy(),
            AvailableDeviceFilter(viewModel, attributes, 1)
        )

        val meterDevices = viewModel.filterDevices(
            viewModel.thirdOption.copy(),
            AvailableDeviceFilter(viewModel, attributes, 2)
        )

        devices.apply {
            addAll(gatewayDevices)
            addAll(bluetoothDevice)
            addAll(meterDevices)
        }

        // Always SUCCESS, even when no section matched and devices is empty.
        val result = OneShot(Resource(Status.SUCCESS, devices))

        scope.emit(result)
    }
}
