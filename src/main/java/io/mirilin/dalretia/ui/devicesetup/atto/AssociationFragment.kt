/*
 * Base bottom sheet for linking devices to the account, with subclasses supplying associateDevice.
 * The device setup view model is shared with the activity, while the choose-device view model
 * belongs to this fragment. Lazy dialog sequences drive barcode and product key input. Gateway and
 * Taipower meter association each start in the view's coroutine scope and react to LiveData
 * results while the view is alive.
 */
package io.mirilin.dalretia.ui.devicesetup.atto

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.devicesetup.actions.AssociationDialogFactory
import app.ui.observers.FragmentEventObserver
import device.model.util.MeterAssociationInfo
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceBottomView
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import kotlinx.coroutines.launch

abstract class AssociationFragment : BottomSheetDialogFragment() {

	abstract fun associateDevice(id: String, name: String)

	protected val deviceSetupViewModelLazy: Lazy<DeviceSetupViewModel> =
		activityViewModels()

	val deviceSetupViewModel: DeviceSetupViewModel
		get() = deviceSetupViewModelLazy.value

	protected val chooseDeviceViewModelLazy: Lazy<ChooseDeviceViewModel> =
		viewModels()

	/**
	 * The factory runs only on the first read of value, after the fragment exists.
	 */
	val configLazy: Lazy<Map<Int, DialogConfig>> = lazy(AssociationDialogFactory(this, 0))

	/**
	 * Whatever code is passed, this only dismisses the current dialog.
	 */
	val errorRetryHandler: (Int) -> Unit = { errorCode ->
		dismissDialog()
	}

	/**
	 * Two steps: a barcode scan that cannot be cancelled, where a detection goes to
	 * errorRetryHandler with ERROR_SERIAL_ID, then a product key prompt whose confirmed input goes
	 * to requestAssociateDevice.
	 */
	protected val dialogSequenceLazy: Lazy<DialogSequence> = lazy {
		DialogSequence().also { dialogSequence ->
			dialogSequence.add(INPUT_BARCODE to inputSerialDialogConfig(
				isCancelable = false,
				onBarcodeDetected = {
					errorRetryHandler(ERROR_SERIAL_ID)
				},
				messageRes = R.string.barcode_scan_message
			))
			dialogSequence.add(INPUT_PRODUCT_KEY to inputSerialDialogConfig(
				messageRes = R.string.atto_product_key_input,
				onConfirm = {
					requestAssociateDevice(it)
				},
			))
		}
	}

	/**
	 * One step: the detected barcode text becomes the device id passed to associateDevice, with an
	 * empty name.
	 */
	protected val deviceLazy: Lazy<DialogSequence> = lazy {
		DialogSequence().also { dialogSequence ->
			dialogSequence.add(INPUT_BARCODE to inputSerialDialogConfig(
				onBarcodeDetected = {
					associateDevice(it, "")
				}
			))
		}
	}

	// shows the prepared dialog for the error code, or a general error dialog when there is none
	fun showConfigOrError(
		errorCode: Int,
		configs: Map<Int, DialogConfig>
	) {
		// Both the dismiss and cancel callbacks of the general dialog cast the dialog id to Int
		// for errorRetryHandler.
		configs[errorCode]?.let {
			showDialog(it)
		} ?: showDialog(requireContext().createGeneralErrorConfig(
			errorCode,
			mainDismissCallback = { id, _, _ -> errorRetryHandler(id as Int) },
			cancelCallback = { id, _, _ -> errorRetryHandler(id as Int) },
		))
	}

	fun showChooseDevice(device: MeterAssociationInfo) {
		// The meter goes into the fragment-scoped view model before the sheet opens, and either
		// sheet callback just dismisses the dialog.
		chooseDeviceViewModelLazy.value.device = device

		showBottomSheetDialog<ChooseDeviceBottomView, ChooseDeviceViewModel>(
			{ dismissDialog() },
			{ dismissDialog() },
		) { viewModel ->
			// The sheet's button posts a OneShot action; its MAIN associates the meter's uuid and id.
			viewModel.checkResult.observe(viewLifecycleOwner, FragmentEventObserver(2, this, device))
		}
	}

	fun associateGateway(gatewayId: String) {
		// The view lifecycle scope cancels this work when the fragment's view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			val devices = deviceSetupViewModel.fetchDevices(
				deviceUuid = gatewayId,
				name = ""
			)
			// The fetched result is never read, so any emission, even null, associates the gateway
			// id itself with an empty name.
			val onResult: (Any?) -> Unit = {
				associateDevice(gatewayId, "")
			}
			// Each new emission while the view is active calls associateDevice again.
			devices.observe(viewLifecycleOwner, onResult)
		}
	}

	fun associateTWSM(config: NDTaipowerMeterAssociationConfig) {
		viewLifecycleOwner.lifecycleScope.launch {
			// The result and the config it came from go to FragmentEventObserver with code 3.
			deviceSetupViewModel.deviceRepository.associateTaipowerMeter(config)
				.observe(viewLifecycleOwner, FragmentEventObserver(3, this@AssociationFragment, config))
		}
	}
}
