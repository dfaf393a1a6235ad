/*
 * Handles one of three observed events for the scan screen, chosen by kind: 0 is a scan result, 1
 * a gateway record, and any other value a countdown tick. For kind 0, the first scanned gateway
 * whose serial is non-empty and not already pending is stored on the setup view model. On first
 * entry it then stops the countdown, builds a BleScanner and queues a choose-device bottom sheet;
 * on later entries it opens the scan target directly. Kind 1 sets the target gateway and starts
 * scanning. A tick updates the countdown ring, or at zero or below stops scanning and shows a
 * failure dialog.
 */
package app.devicesetup3

import android.content.Context
import android.util.Log

import androidx.fragment.app.viewModels

import app.analytics.Analytics
import app.binding.BottomSheetBinding
import app.customtabs.OneShot
import app.deprecation.ActionRunnable
import app.dialog.DismissCallback
import app.ui.observers.FragmentEventObserver
import util.ListUtils

import device.model.util.BleScanner

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.widgets.CircleCountdown
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceBottomView
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.general.GeneralCheckViewModel
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.gateway.ble.viewmodel.BleGatewayScanViewModel
import io.mirilin.product.libraryshared.utils.SingleEvent

/**
 * kind picks the branch in invoke; every branch returns Unit.
 */
class ScanDeviceCallback(val fragment: ScanDeviceFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val shot = p0 as SingleEvent<*>
                // The flag is set below once a gateway is accepted, so later scan results are
                // ignored while it stays true.
                if (!this.fragment.isScanRetryPending) {
                    // A null list ends this branch with no change.
                    val scannedGateways = shot.getContentInNotHandled() as List<NDBleGatewayWrapper>?
                    if (scannedGateways != null) {
                        val filteredList = ArrayList<Any?>()
                        for (element in scannedGateways) {
                            // Skips gateways that are already pending by serial number and those
                            // with a null or empty serial. Example: for results with serials A,
                            // empty and B, with A pending, only B is kept.
                            if (!ListUtils.contains(this.fragment.pendingDevices, element.gatewayInfo.serialNumber) && !element.gatewayInfo.serialNumber.isNullOrEmpty()) {
                                filteredList.add(element)
                            }
                        }
                        // Only the first remaining gateway is used; the rest are dropped.
                        if (!filteredList.isEmpty()) {
                            // The gateway is stored before the address check, so it is kept even
                            // when its address is empty.
                            this.fragment.deviceSetupViewModel.bleGateway = filteredList[0] as NDBleGatewayWrapper
                            val bleGatewayInfo = (filteredList[0] as NDBleGatewayWrapper).gatewayInfo
                            // Both a non-empty BLE address and a non-empty serial are required;
                            // the serial check is what makes the later non-null assertions hold.
                            if (bleGatewayInfo.address.length > 0 && !bleGatewayInfo.serialNumber.isNullOrEmpty()) {
                                this.fragment.isScanRetryPending = true
                                if (this.fragment.isFirstEntry) {
                                    this.fragment.stopCountdownAndScan()
                                    // Maps the scan model to a device model; any other model logs
                                    // a warning and falls back to CUBE.
                                    val gatewayModel = when (bleGatewayInfo.model) {
                                        BleGatewayInfo.BleGatewayModel.Atto -> NDDeviceModel.ATTO
                                        BleGatewayInfo.BleGatewayModel.CubeJ -> NDDeviceModel.CUBE
                                        BleGatewayInfo.BleGatewayModel.Edge -> NDDeviceModel.EDGE_X1_LTE
                                        else -> {
                                            Log.w("Dalretia", "Undefined gateway model from ble scan result.")
                                            NDDeviceModel.CUBE
                                        }
                                    }
                                    val bleScanner = BleScanner(bleGatewayInfo.address, gatewayModel, bleGatewayInfo.serialNumber!!)
                                    this.fragment.chooseDeviceViewModel.device = bleScanner
                                    val analyticsLogger = Analytics.remoteConfig
                                    Analytics.logScreenView("view_" + fragment.deviceSetupViewModel.deviceModel.raw + "_setup_scanning_device_found", "ScanDeviceFragment")
                                    // Kind 0 of this factory navigates up; it is handed to the
                                    // bottom sheet's binding below.
                                    val callback = ScanDeviceDialogFactory(this.fragment, 0)
                                    // Without a context no sheet is built, but the flag and the
                                    // BleScanner are already set, so this result is used up either
                                    // way.
                                    if (this.fragment.context != null) {
                                        val viewModelLazy = fragment.viewModels<ChooseDeviceViewModel>()
                                        // Builds the sheet view by reflection through its
                                        // single-Context constructor; if that constructor is
                                        // missing, this throws at runtime.
                                        val sheetView = ChooseDeviceBottomView::class.java
                                            .getDeclaredConstructor(Context::class.java)
                                            .newInstance(fragment.context) as BottomSheetView<ChooseDeviceViewModel>
                                        val checkViewModel: GeneralCheckViewModel = viewModelLazy.value
                                        // The observer is tied to the fragment's view lifecycle
                                        // owner rather than to the fragment itself.
                                        checkViewModel.checkResult.observe(fragment.viewLifecycleOwner, FragmentEventObserver(8, fragment, checkViewModel))
                                        val sequenceViewModel = fragment.sequenceViewModel
                                        val binding = BottomSheetBinding(sheetView, viewModelLazy.value, ActionRunnable(21, fragment, callback))
                                        val dismissCallback = DismissCallback(fragment, 2)
                                        sequenceViewModel.enqueue(ActionDialog(binding, dismissCallback))
                                    }
                                } else {
                                    // On a later entry no bottom sheet is shown; the scan target
                                    // opens directly with the serial and a null first argument.
                                    val serialNumber = bleGatewayInfo.serialNumber!!
                                    fragment.openScanTarget(null, serialNumber)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null record ends this branch with no change.
                val gatewayInfo = (p0 as OneShot<*>).take() as GatewayInfo?
                if (gatewayInfo != null) {
                    Log.d("ScanDeviceFragment", gatewayInfo.uuid + " / " + gatewayInfo.profileId)
                    val targetId = gatewayInfo.profileId
                    // Without a profile id nothing is set and scanning does not start; only an
                    // error is logged.
                    if (targetId == null) {
                        Log.e("ScanDeviceFragment", "Invalid gateway profile id.")
                    } else {
                        // The profile id, not the gateway uuid, becomes the scan target; the uuid
                        // and model go to the setup view model before scanning starts.
                        fragment.bleScanViewModel.setTargetGatewayUUID(targetId)
                        this.fragment.deviceSetupViewModel.deviceModel = gatewayInfo.model
                        this.fragment.deviceSetupViewModel.gatewayUuid = gatewayInfo.uuid
                        this.fragment.startCountdownAndScan()
                    }
                }
            }
            else -> {
                // Kind 2 and every other kind land here; the event carries the time left on the
                // countdown.
                val durationMillis = (p0 as OneShot<*>).take() as Long?
                if (durationMillis != null) {
                    // A positive value updates the ring; zero or below means time ran out.
                    // Example: 15000 sets the ring to 15000 ms left, while 0 stops scanning and
                    // shows the failure dialog.
                    if (durationMillis > 0) {
                        val binding = this.fragment.binding
                        (binding.countdown as CircleCountdown).millisUntilFinished = durationMillis
                    } else if (durationMillis <= 0) {
                        this.fragment.stopCountdownAndScan()
                        // Dismissing the dialog navigates up (action kind 2); its confirm button
                        // restarts the countdown and scan (kind 3).
                        val dismissAction = ScanDeviceDialogAction(fragment, 2)
                        val title = fragment.getString(R.string.cubeSetupFailTitle)
                        val message = fragment.getString(R.string.cubeSetupFailMsg)
                        val action = StyledDialogParams(fragment.getString(R.string.confirm), null, null, 12)
                        action.callback = ScanDeviceDialogAction(this.fragment, 3)
                        fragment.showMessageDialog(4040, title = title, message = message, mainAction = action, cancelCallback = dismissAction)
                    }
                }
            }
        }
        return Unit
    }
}
