/*
 * Runs the device-setup bottom sheet where the user sets the Modbus parameters for the model
 * passed in the navigation arguments. onCreate copies that model into the fragment-scoped view
 * model before any view exists. onViewCreated then binds the layout and takes the step title from
 * the setup view model, which is shared with the activity. When a gateway uuid is set, it observes
 * the gateway twice: once through getGateway to show the ethernet addresses, and once through the
 * repository's dbDao to lay out the transport settings. The Next button's enabled state follows
 * the RTU or TCP validity flow, chosen by the selected model's transport.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.click.ObserverAdapter
import app.modbus.ModbusParamsCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.AccountEntryBinding
import app.binding.BottomSheetBinding
import app.binding.EcnScanBinding
import app.hilt.component.ViewModelFactory
import app.modbus.HiltBottomSheetFragment
import app.modbus.ModbusParamsClickListener
import app.modbus.ModbusParamsFragmentArgs
import app.customtabs.OneShot
import app.util.ContextUtils.resolveText
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import kotlinx.coroutines.launch

/**
 * A fragment that allows the user to configure the Modbus parameters of the model
 * passed in [ModbusParamsFragmentArgs.modbusModel].
 */
class ModbusParamsFragment : HiltBottomSheetFragment() {

    /**
     * This is assigned in onViewCreated, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetBinding

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so the gateway uuid, the section titles and the repository are the
     * same instances that the other setup steps see.
     */
    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    /**
     * Scoped to this fragment, it holds the selected model and the RTU and TCP validity flows.
     */
    val viewModel: ModbusParamsViewModel by viewModels()

    val navArgs: ModbusParamsFragmentArgs by navArgs()

    /**
     * Holds the latest ethernet configs from the gateway response; it is an empty list when the
     * response, its body or usbEth is null.
     */
    var ethernetConfigs = listOf<Usb2Ethernet>()

    /** Wired network config views by USB index */
    val wiredConfigViews = mutableMapOf<Int, WiredNetworkConfigView>()

    /**
     * While this is null, applyEthernetConfigs does nothing.
     */
    var wiredConfigContainer: AccountEntryBinding? = null

    /** The Modbus RTU settings, once their stub is inflated. */
    var scanBinding: EcnScanBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is set here so that selectedModel holds the model before onViewCreated reads its
        // transport to pick a validity flow.
        viewModel.selectedModel.value = navArgs.model
    }

    override val layoutResId: Int? get() {
        return R.layout.node_setting_modbus
    }

    override val menuResId: Int? get() {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the layout views; a missing view fails with its resource name
        binding = run {
            // missingId moves forward before each lookup, so when a lookup fails it names the
            // absent view. For example, if the title TextView is missing, the error reports the
            // name of modbus_params_missing_id_3. The ScrollView and MainHeader are only checked
            // for presence and are not passed into the binding.
            var missingId = R.id.modbus_params_missing_id
            if (ViewBindings.findChildViewById<ScrollView>(view, R.id.modbus_params_missing_id) != null) {
                missingId = R.id.modbus_params_missing_id_2
                if (ViewBindings.findChildViewById<MainHeader>(view, R.id.modbus_params_missing_id_2) != null) {
                    missingId = R.id.solar_chart_view_binding_11
                    val nextButton = ViewBindings.findChildViewById<FilledButton>(view, R.id.solar_chart_view_binding_11)
                    if (nextButton != null) {
                        missingId = R.id.modbus_params_missing_id_3
                        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.modbus_params_missing_id_3)
                        if (titleView != null) {
                            missingId = R.id.modbus_params_missing_id_4
                            val paramsStub = ViewBindings.findChildViewById<ViewStub>(view, R.id.modbus_params_missing_id_4)
                            if (paramsStub != null) {
                                missingId = R.id.modbus_params_missing_id_5
                                val networkStub = ViewBindings.findChildViewById<ViewStub>(view, R.id.modbus_params_missing_id_5)
                                if (networkStub != null) {
                                    return@run BottomSheetBinding(
                                        view as ConstraintLayout,
                                        nextButton,
                                        titleView,
                                        paramsStub,
                                        networkStub,
                                        12
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only when one of the lookups above returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // This is null when the controller has no current destination, and the title then keeps
        // its layout text.
        val currentDestination = findNavController().currentDestination

        /** Title of the current setup step */
        if (null != currentDestination) {
            // The section provider looks up the value stored for this destination's id, and
            // resolveText turns it into text using the view's context.
            val sectionTitle =
                deviceSetupViewModel.sectionProvider.getPairAt(currentDestination.id)
            (binding.titleView as TextView).text = resolveText(view.context, sectionTitle)
        }

        // Each emission replaces ethernetConfigs and refreshes the wired views with it.
        deviceSetupViewModel.gatewayUuid?.let { uuid ->
            deviceSetupViewModel.getGateway(uuid).observe(viewLifecycleOwner) { gateway ->
                ethernetConfigs = ((gateway as OneShot<*>).value as NDDalretiaResponse<NDGateway>?)?.body?.usbEth?.toList() ?: emptyList()
                applyEthernetConfigs(ethernetConfigs)
            }
        }

        // The transport's settings (RTU pickers or TCP fields) are laid out for the chosen gateway
        // as stored (ModbusParamsCallback's gateway case).
        deviceSetupViewModel.gatewayUuid?.let { uuid ->
            liveData { emit(OneShot(deviceSetupViewModel.deviceRepository.dbDao.getGatewayInfo(uuid))) }
                .observe(viewLifecycleOwner, ObserverAdapter(9, ModbusParamsCallback(this, 5)))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The transport is read once, when the coroutine starts, so a later change to
            // selectedModel does not switch flows.
            val transport = viewModel.selectedModel.value?.transport
            // Any other transport, or a null model, gives null. Nothing is then collected, and the
            // button keeps the state it has in the layout.
            val nextEnabled = when (transport) {
                NDDeviceModel.ModbusTransport.RTU -> viewModel.rtuFormValid
                NDDeviceModel.ModbusTransport.TCP -> viewModel.tcpFormValid
                else -> null
            }
            // collect suspends until the scope ends, so this coroutine lives as long as the
            // view's lifecycleScope and stops when the view is destroyed.
            nextEnabled?.collect { validated ->
                (binding.nextButton as FilledButton).isEnabled = validated
            }
        }

        // Next associates the device with the chosen parameters; its result handler moves on to
        // naming.
        (binding.nextButton as FilledButton).setOnClickListener(ModbusParamsClickListener(this, 0))
    }

    /**
     * For each config, this finds the view registered under its usbIndex and shows that config's
     * ipAddr and mask on it. A null list changes nothing.
     */
    fun applyEthernetConfigs(configs: List<Usb2Ethernet>?) {

        // This returns before touching any view while the container is null, so configs that
        // arrive earlier are kept only in ethernetConfigs.
        if (wiredConfigContainer == null) return
        configs?.let { eths ->
            eths.forEach { ethernetConfig ->
                (wiredConfigViews[ethernetConfig.usbIndex] as WiredNetworkConfigView).showNetworkAddresses(
                    ethernetConfig.ipAddr,
                    ethernetConfig.mask
                )
            }
        }
    }
}
