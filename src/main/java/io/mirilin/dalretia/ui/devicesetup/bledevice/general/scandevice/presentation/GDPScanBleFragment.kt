/*
 * Runs the BLE device scan step of device setup. onCreate copies the model from the navigation
 * arguments into the activity-scoped setup view model. onViewCreated then binds the layout, fills
 * the step and header text from that view model's section provider, and wires the list adapter and
 * buttons. It also observes the scanned devices and the selection state before starting a scan.
 * The scan needs a gateway UUID, and when it is missing a general error dialog is shown instead.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.room.DispatchingFunction
import app.smartmeter.ui.ClickActionListener
import app.click.FragmentStateCollector
import app.devicesetup.actions.FunctionObserver
import app.grid.RecyclerViewLayouts
import app.ui.scan.DeviceListAdapter
import app.ui.scan.ScanBleFragmentArgs
import app.ui.scan.ScanBleFragmentBase
import app.ui.scan.ScanBleResultHandler
import app.ui.scan.ScanDialogActionHandler
import app.util.resolveText
import app.binding.EcnScanBinding
import ui.helpers.ErrorHandler
import io.mirilin.dalretia.architecture.util.ConnectivityUtil
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.launch

class GDPScanBleFragment : ScanBleFragmentBase() {

    /**
     * Scoped to the activity, so values set here, such as deviceModel, stay shared with the other
     * setup fragments in that activity.
     */
    private val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    val bleViewModel: GDPScanBleViewModel by viewModels()
    val navArgs: ScanBleFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EcnScanBinding

    override val layoutResId: Int = R.layout.fragment_gdp_scan_ble
    override val menuResId: Int? = null

    /**
     * Created with the fragment, starting with an empty list and no selection, since NO_POSITION
     * is -1.
     */
    val deviceAdapter = DeviceListAdapter().apply {
        items = emptyList()
        selectedIndex = RecyclerView.NO_POSITION
        listener = ScanBleResultHandler(this@GDPScanBleFragment, 3)
    }

    /**
     * Computed on the first call to getMap and reused after that.
     */
    private val lazyMap = lazy(DispatchingFunction(this, 26))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so the model is set before any view setup or scan runs.
        deviceSetupViewModel.deviceModel = navArgs.model
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show breadcrumb and text
        with(EcnScanBinding.bind(view)){
            binding = this

            // breadcrumb
            findNavController().currentDestination?.run {
                // If there is no current destination, the step text is left unchanged; otherwise
                // the destination id picks the text.
                stepText.text = view.context.resolveText(
                    deviceSetupViewModel.sectionProvider.getPairAt(id))
            }

            // text
            header.run {
                headline = view.context.resolveText(deviceSetupViewModel.sectionProvider.peak).toString()
                subtitle = view.context.resolveText(deviceSetupViewModel.sectionProvider.latest).toString()
            }

            deviceList.run {
                // With no item animator, list updates appear without change animations.
                itemAnimator = null
            }

            // button
            nextButton.setOnClickListener(AssociateClickListener(this@GDPScanBleFragment))

            textButton.setOnClickListener(
                ClickActionListener(this@GDPScanBleFragment, 1))

            deviceList.run {
                adapter = deviceAdapter
                RecyclerViewLayouts.setupLinear(
                    this,
                    16383
                )
            }

            // Only RATOC_RS_BTTHM1 shows the description and text button; every other model hides
            // both, and GONE takes no layout space.
            when (navArgs.model){
                NDDeviceModel.RATOC_RS_BTTHM1 -> {
                    descriptionText.visibility = View.VISIBLE
                    textButton.visibility = View.VISIBLE
                }
                else -> {
                    descriptionText.visibility = View.GONE
                    textButton.visibility = View.GONE
                }
            }

        }

        // view model
        with(bleViewModel){
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            devices
                .observe(viewLifecycleOwner, FunctionObserver(8,
                    ScanBleResultHandler(this@GDPScanBleFragment, 1)))

            // The collector is tied to the view's lifecycle scope, so it runs until the fragment's
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                hasSelectedDevice.collect(FragmentStateCollector(this@GDPScanBleFragment, 15))
            }
        }


        // Called last, after the adapter, buttons and observers are in place.
        startScan()
    }

    /**
     * Throws ClassCastException if the lazy value is not a Map.
     */
    fun getMap(): Map<*, *> = lazyMap.value as Map<*, *>

    fun startScan() {
        try {
            // requireNotNull throws IllegalArgumentException when gatewayUuid is null, and the
            // catch below handles it.
            val cc = requireNotNull(deviceSetupViewModel.gatewayUuid)
            ErrorHandler.runIfConnected(this, ConnectivityUtil.Type.BOTH, StartScanAction(this, cc), 3)
        } catch (e: IllegalArgumentException){
            e.printStackTrace()

            try {
                // requireContext throws IllegalStateException when the fragment is not attached;
                // in that case the dialog is skipped and only the stack trace is printed.
                showDialog(
                    requireContext().createGeneralErrorConfig(
                        EXCEPTION_ERROR,
                        mainDismissCallback = ScanDialogActionHandler(this, 7)))
            } catch (e: IllegalStateException){
                e.printStackTrace()
            }
        }
    }
}
