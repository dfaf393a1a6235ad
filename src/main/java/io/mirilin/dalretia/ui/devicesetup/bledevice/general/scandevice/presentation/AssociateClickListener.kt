/*
 * Starts associating the BLE device the user picked and routes the outcome to the fragment's scan
 * result handler. The selected device, product code and model are read from the shared view model.
 * If all are present, an association config is built and the repository's LiveData is observed.
 * Otherwise a one-shot error LiveData goes through the same observer.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import android.view.View

import androidx.lifecycle.liveData

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.NDBleAssociationConfig

import app.devicesetup.actions.FunctionObserver

import app.customtabs.OneShot
import app.customtabs.Resource

import app.ui.scan.ScanBleResultHandler

internal class AssociateClickListener(
    private val fragment: GDPScanBleFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment.bleViewModel) {
            try {
                // Any missing value makes requireNotNull throw IllegalArgumentException, which is
                // caught below, so bleAddress is left unchanged.
                val selectedDevice = requireNotNull(selectedDeviceState.value)
                val code = requireNotNull(productCode)
                val model = requireNotNull(deviceModel)

                val config = NDBleAssociationConfig(
                    selectedDevice.address.also { bleAddress = it },
                    code,
                    model,
                    BLEDeviceAttrs(selectedDevice.address)
                )

                repo
                    .associateAccessory(config)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                // The error path also yields a LiveData, so the single observe call below serves
                // both branches.
                liveData { emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null))) }
            }
        }
            .observe(fragment.viewLifecycleOwner, FunctionObserver(8, ScanBleResultHandler(fragment, 0)))
    }
}
