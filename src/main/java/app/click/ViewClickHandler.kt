/*
 * A single click listener that runs one of many screen actions, chosen by the integer code given
 * at construction. On each click, `onClick` casts `observer` to the screen type that code expects,
 * reads that screen's view models, bindings or arguments, and then does one thing. It may
 * navigate, go back, open a URL, enqueue a bottom-sheet dialog, or start a repository call whose
 * LiveData result is observed with the screen's `viewLifecycleOwner`. The handler keeps no state
 * beyond its two constructor values. A code paired with the wrong observer type fails with a
 * ClassCastException only when the view is clicked.
 */
package app.click

import app.deprecation.ActionRunnable
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import dalretia.brouteconfig.BrouteConfigObserver
import app.util.openUrl
import app.dialog.DismissCallback
import app.hilt.fragments.OtherWiFiFragmentArgs
import app.hilt.fragments.WiFiSettingCloudDialogCallback
import app.solvotec.DetailCallback
import app.devicelist.FragmentActionCallback
import app.location.nav.ActionDeviceLocationFragmentToSetLocationFragment
import app.dispatch.IndexedCallback
import app.dispatch.ServiceLambda
import ui.helpers.ErrorHandler
import io.mirilin.dalretia.architecture.util.ConnectivityUtil
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.DialogFactory
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.inputtext.SmartMeterConfigTextInput
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.thermo.ThermoSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.thermo.UnitPicker
import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationActivity
import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationFragment
import io.mirilin.dalretia.ui.devicesettings.network.CubeNetworkSettingFragment
import io.mirilin.dalretia.ui.devicesettings.network.NetworkSettingActivity
import io.mirilin.dalretia.ui.devicesettings.network.priority.NetworkPriorityFragment
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.dalretia.ui.devicesettings.notification.NotificationSettingActivity
import io.mirilin.dalretia.ui.devicesettings.notification.motion.MotionNtSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.dalretia.ui.devicesettings.notification.motion.SensitivityPicker
import io.mirilin.dalretia.ui.devicesettings.notification.motion.SensitivityPickerViewModel
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PurposeType
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.login.LogInCallbackActivity
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.dalretia.ui.devicesetup.twsm.SetupTWSMCheckFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.base.BaseWiFiScanViewModel
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonPOCActivity
import io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment
import io.mirilin.dalretia.ui.main.home.search.PostSearchFragment
import io.mirilin.dalretia.ui.main.home.search.SearchPostActivity
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailActivity
import io.mirilin.dalretia.ui.solrevio.SolreVioActivity
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.NewPasswordFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.PasswordActionHandler
import io.mirilin.dalretia.ui.signin.forgetpassword.VerificationCodeFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpPasswordSubmitAction
import io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterAssociationConfig
import app.click.ObserverAdapter as ObserverWrapper
import dalretia.networkpriority.NetworkInterfaceAdapter
import dalretia.networkpriority.NetworkPriorityMenuAction
import app.ui.nav.NavigationHelper
import app.binding.BottomSheetBinding
import app.util2.TextInputUtils
import app.validation.RegexInputFilter
import app.list.ItemAdapter
import app.list.WiFiNetworkItem
import app.devicesetup.WiFiSettingDialogCallback

/**
 * Both properties are fixed at construction, so one instance always runs the same branch.
 * `observe` must match the concrete type of `observer`. For example, `ViewClickHandler(fragment,
 * 8)` needs a PwdWhiteListFragment, and code 22 needs an ItemAdapter.
 */
class ViewClickHandler(val observer: Any, val observe: Int): View.OnClickListener {
  override fun onClick(v: View) {
        // Codes 0 to 28 each have their own branch. Any other value, including negative ones, goes
        // to the final `else` branch, which treats the observer as a SignUpPwdFragment.
        when(observe) {
            0 -> {
                val fragment: BranListFragment = observer as BranListFragment
                // Nothing is posted when `nextEnabledState` currently holds null. A non-null value
                // is wrapped in OneShot and handed to `errors` through `postValue`.
                fragment.brandListViewModel.nextEnabledState.value
                    ?.apply {
                        fragment.brandListViewModel.errors.postValue(OneShot(this))
                    }
            }
            1 -> {
                val fragment: ModelListFragment = observer as ModelListFragment
                fragment.modelListViewModel.nextEnabledState.value
                    ?.apply {
                        // The brand name is written onto the value before it is posted, so whoever
                        // receives the OneShot sees the chosen brand. The name is null when no
                        // brand is selected.
                        brand = fragment.modelListViewModel.selectedBrand?.name
                        fragment.modelListViewModel.selectedModel.postValue(OneShot(this))
                    }
            }
            2 -> {
                val fragment: PostSearchFragment = observer as PostSearchFragment
                // The self action navigates from the search destination to a new instance of
                // itself.
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_searchPostFragment_self))
            }
            3 -> {
                val activity = observer as SearchPostActivity
                activity.onBackPressed()
            }
            4 -> {
                val fragment: SmartMeterSettingsFragment =  observer as SmartMeterSettingsFragment
                val url = LinkPageURL.SMART_METER_CAL_ERROR
                // The FAQ event is logged first, and then the link's URL is opened with the
                // fragment's Context. `requireContext()` throws if the fragment is not attached.
                url.logFAQEvent()
                fragment.requireContext().openUrl(url.URL)
            }
            5 -> {
                val activity = observer as DarfonPOCActivity
                activity.onBackPressed()
            }
            6 -> {
                val fragment: ThermoSettingsFragment = observer as ThermoSettingsFragment
                val temperatureScale = fragment.viewModel.temperatureScale
                val pickerViewModel: ThermoPickerViewModel = fragment.pickerViewModel
                // The picker is preselected by the enum ordinal of the current scale. For example,
                // a scale whose ordinal is 1 selects the second row.
                pickerViewModel.selectedIndex = temperatureScale.ordinal

                // The sheet view is built from the fragment's Context, so a detached fragment
                // shows no picker. The `selectedIndex` write above still takes effect.
                if (fragment.context != null) {
                    // The `viewModels()` delegate gives a fragment-scoped ViewModel that is
                    // created lazily on first access. That first access is the `onChange`
                    // assignment below.
                    val viewModel by fragment.viewModels<ThermoPickerViewModel>()
                    // UnitPicker is built by reflection through its single-Context constructor. A
                    // missing constructor makes `getDeclaredConstructor` throw
                    // NoSuchMethodException.
                    val sheetView = UnitPicker::class.java.getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context)
                    viewModel.onChange = DetailCallback(fragment, 1)
                    val binding = BottomSheetBinding(sheetView!!, viewModel,
                        ActionRunnable(21, fragment, null))
                    val action = ActionDialog(binding, DismissCallback(fragment, 2))
                    // The dialog is enqueued on the fragment's sequence view model rather than
                    // shown directly, so that view model decides when it appears.
                    fragment.sequenceViewModel.enqueue(action)
                }
            }
            7 -> {
                val fragment: PwdPurposeFragment = observer as PwdPurposeFragment
                val model = fragment.ecnViewModel.purposeView.value

                // A null purpose value matches no listed case and falls to `else`, so the click
                // does nothing.
                when (model) {
                    PurposeType.NONE ->
                        NavigationHelper.navigate(fragment.findNavController(),
                            ActionOnlyNavDirections(R.id.view_click_item))

                    PurposeType.TOTAL_CONSUMPTION, PurposeType.ZEH -> {
                        // `assignPwdItem` runs before the pending count is read. The count then
                        // decides between showing another device and starting registration.
                        fragment.ecnViewModel.assignPwdItem()
                        // A null `pendingItems` list counts as zero and leads to registration.
                        if ((fragment.ecnViewModel.pendingItems?.size ?: 0) > 0) {
                            fragment.ecnViewModel.showNextDevice()
                        } else {
                            val gateway: String? =  fragment.deviceSetupViewModel.gatewayUuid
                            // Without a gateway UUID, neither another device nor registration
                            // happens.
                            if (gateway != null) {
                                // Only exceptions thrown synchronously, by `requireContext()` or
                                // while `registerDevices` builds its LiveData, are caught here.
                                // They are just logged, so the user sees no feedback.
                                try {
                                    fragment.ecnViewModel.registerDevices(
                                        fragment.requireContext(), gateway
                                    ).observe(fragment.viewLifecycleOwner, fragment.backPressedCallback)
                                } catch (e: Exception) {
                                    Log.e("ScanECNFragment", e.message.toString())
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
            8 -> {
                val fragment: PwdWhiteListFragment = observer as PwdWhiteListFragment
                fragment.ecnViewModel.assignPwdItem()
                // This follows the same assign, check, then register pattern as code 7. The
                // difference is that when devices remain, the next one is shown and the screen
                // also navigates.
                if ((fragment.ecnViewModel.pendingItems?.size ?: 0) > 0) {
                    fragment.ecnViewModel.showNextDevice()
                    NavigationHelper.navigate(fragment.findNavController(),
                        ActionOnlyNavDirections(R.id.view_click_item_2))
                } else {
                    val gateway: String? =  fragment.deviceSetupViewModel.gatewayUuid
                    if (gateway != null) {
                        try {
                            fragment.ecnViewModel.registerDevices(
                                fragment.requireContext(), gateway
                            ).observe(fragment.viewLifecycleOwner, fragment.deviceSetupObserver)
                        } catch (e: Exception) {
                            Log.e("PwdWhiteListFragment", e.message.toString())
                        }
                    }
                }
            }
            9 -> {
                val activity = observer as ServiceDetailActivity
                activity.onBackPressed()
            }
            10 -> {
                val fragment: PellevioDeviceFragment = observer as PellevioDeviceFragment
                val viewModel: PellevioDeviceViewModel = fragment.pellevioViewModel
                // The selected IR devices are reduced to their MAC strings. A null selection or a
                // null device list sends an empty list. For example, two selected devices produce
                // an ArrayList of their two MACs, in selection order.
                viewModel.deviceEntryUseCase.associate(
                    ArrayList(viewModel.selectedDevices?.irDevices?.map {
                        it.mac }?: emptyList())
                ).apply {
                    // The association result is observed through the adapter with tag 16, which
                    // wraps the fragment callback with index 2.
                    observe(fragment.viewLifecycleOwner,
                        ObserverWrapper(16, FragmentActionCallback(fragment,2)))
                }
            }
            11 ->  {
                (observer as DeviceLocationActivity).onBackPressed()
            }
            12 -> {
                val fragment: DeviceLocationFragment = observer as DeviceLocationFragment
                // Navigation happens only when the arguments exist and contain a "uuid" string.
                // Otherwise the click is ignored.
                fragment.arguments?.apply {
                    getString("uuid")?.let { uuid: String ->
                        val action = ActionDeviceLocationFragmentToSetLocationFragment(
                            uuid, fragment.locationType
                        )
                        fragment.findNavController().navigate(action)
                    }
                }
            }
            13 -> {
                val fragment: SelreRoDetailFragment = observer as SelreRoDetailFragment
                // The picker opens on the date picker view's current timestamp. It falls back to
                // the present time when that view or its timestamp is null.
                fragment.showDatePicker(fragment.getDatePickerView()?.currentTimestamp ?: System.currentTimeMillis(),
                    null)
            }
            14 -> {
                val fragment: CubeNetworkSettingFragment = observer as CubeNetworkSettingFragment
                val viewModel: GatewayNetworkViewModel = fragment.getViewModel()
                val uuid: String? =  viewModel.uuid
                // A null UUID skips navigation. Otherwise the priority screen receives the UUID
                // under the "uuid" key.
                if (uuid != null) {
                    val args = bundleOf("uuid" to uuid)
                    fragment.findNavController().navigate(R.id.networkPriority, args)
                }
            }

            15 -> {
                val activity = observer as NetworkSettingActivity
                activity.onBackPressed()
            }

            16 -> {
                val activity = observer as SolreVioActivity
                activity.onBackPressed()
            }
            17 -> {
                val activity = observer as LogInCallbackActivity
                activity.onBackPressed()
            }
            18 -> {
                val fragment: NetworkPriorityFragment = observer as NetworkPriorityFragment
                val adapter: NetworkInterfaceAdapter = fragment.listAdapter
                // The IDs are taken in the adapter's current item order, and that order is sent as
                // the priority list. For example, items with IDs "a", "b", "c" produce ["a", "b",
                // "c"].
                val network = adapter.items.map { it.id }
                val vm: GatewayNetworkViewModel = fragment.gatewayViewModel
                val gatewayUuid: String =  vm.uuid
                // The update result is observed through the adapter with tag 10, which wraps the
                // menu action with index 1.
                vm.deviceRepository.updateNetworkPriority(
                    gatewayUuid,
                    network
                ).observe(fragment.viewLifecycleOwner, ObserverWrapper(10, NetworkPriorityMenuAction(fragment, 1)))
            }
            19 -> {
                val fragment: BrouteConfigFragment = observer as BrouteConfigFragment
                // The association request combines the gateway UUID from the view model, a fixed
                // SQUARED skin, the route ID read from the custom input, and the password text
                // read at click time.
                fragment.viewModel.value.apply {
                    deviceRepository.associateAccessory(
                        NDSmartMeterAssociationConfig(
                            fragment.getString(R.string.view_click_nd_smart_meter_association),
                            fragment.viewModel.value.gatewayUuid ?: "",
                            NDSmartMeterAssociationConfig.SmartMeterAssociationAttrs(
                                SmartMeterAttrs.Skin.SQUARED,
                                (fragment.binding.routeIdInput as SmartMeterConfigTextInput).getInputString(),
                                TextInputUtils.getInputText(fragment.binding.passwordInput as TextInput)
                            )
                        )
                    ).observe(fragment.viewLifecycleOwner, BrouteConfigObserver(fragment,2))
                }
            }
            20 -> {
                (observer as SetupTWSMCheckFragment).requestScanPermission()
            }
            21 -> {
                val activity = observer as NotificationSettingActivity
                activity.onBackPressed()
            }
            22 -> {
                // The clicked row must carry its WiFiNetworkItem as its view tag. Here the
                // observer is the list adapter, and the adapter's listener decides which setup
                // screen handles the click.
                val item: WiFiNetworkItem = v.tag as WiFiNetworkItem
                val listener: IndexedCallback = (observer as ItemAdapter).listener as IndexedCallback
                // index 19 is the BLE setup screen, any other index the cloud setup screen
                when (listener.tag) {
                    19 -> (listener.target as WiFiSettingBleFragment).apply {
                        // The chosen network is stored on the fragment before any dialog opens, so
                        // the dialog callback can use it later.
                        setupState = item
                        if (item.isOpenNetwork()) {
                            // Open networks connect straight away, with no password dialog. A null
                            // SSID is passed on as an empty string.
                            setGatewayConnection(item.ssid ?: "", "")
                        } else {
                            val ssid = item.ssid
                            // The dialog fields come from a copy of the current `screenAction`
                            // list. The input filter's pattern accepts one or more characters in
                            // the range 0x20 to 0x7E.
                            val inputParams = DialogFactory.create(getString(R.string.view_click_input_params), ArrayList(screenAction.value as List<*>),
                                arrayOf<InputFilter>(RegexInputFilter("^[\\x20-\\x7E]+")))
                            val buttonParams = StyledDialogParams(getString(R.string.view_click_button_params), AlertActionButton.ActionStyle.INPUT)
                            // The dialog's confirm button reports back through a callback bound to
                            // this fragment with index 0.
                            buttonParams.callback = WiFiSettingDialogCallback(this, 0)
                            showInputDialog(1001, ssid ?: "", buttonParams, inputParams)
                        }
                    }
                    else -> (listener.target as WiFiSettingCloudFragment).apply {
                        // The selection is saved on the cloud fragment before either path runs.
                        selectedNetwork = item
                        if (item.isOpenNetwork()) {
                            val ssid = item.ssid
                            val scanViewModel: BaseWiFiScanViewModel = viewModel.value
                            // An open network is joined directly through the repository, using the
                            // device UUID from the navigation args. The result goes to
                            // `resultApi`.
                            scanViewModel.deviceRepository.connectWifi(
                                args.value.uuid, ssid, ""
                            ).observe(viewLifecycleOwner, resultApi)
                        } else {
                            val ssid = item.ssid
                            // This branch takes its dialog fields from `dialogArgs.value` instead
                            // of `screenAction`. It uses the same printable-range filter as the
                            // BLE branch.
                            val inputParams = DialogFactory.create(getString(R.string.view_click_input_params), dialogArgs.value,
                                arrayOf<InputFilter>(RegexInputFilter("^[\\x20-\\x7E]+")))
                            val buttonParams = StyledDialogParams(getString(R.string.view_click_button_params), AlertActionButton.ActionStyle.INPUT)
                            // The cloud confirm callback carries index 2.
                            buttonParams.callback = WiFiSettingCloudDialogCallback(this, 2)
                            showInputDialog(R.string.view_click_show_input_dialog, ssid ?: "", buttonParams, inputParams)
                        }
                    }
                }
            }
            23 -> {
                val fragment: ForgetPasswordFragment = observer as ForgetPasswordFragment
                fragment.apply {
                    // The password action runs only once the connectivity check for `Type.BOTH`
                    // passes. Codes 23 and 24 differ only in the screen type and the action index,
                    // 0 or 1.
                    ErrorHandler.runIfConnected(this, ConnectivityUtil.Type.BOTH, PasswordActionHandler(this,
                        0), 3)
                }
            }
            24 -> {
                val fragment: NewPasswordFragment = observer as NewPasswordFragment
                fragment.apply {
                    ErrorHandler.runIfConnected(this, ConnectivityUtil.Type.BOTH, PasswordActionHandler(this,
                        1),3)
                }
            }
            25 -> {
                val fragment: VerificationCodeFragment = observer as VerificationCodeFragment
                fragment.apply {

                    // The keyboard is hidden using the focused view's window token. When nothing
                    // has focus, the token comes from a newly created View instead. A missing
                    // input service skips this step.
                    activity?.run{
                        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        val windowToken: IBinder? = if(currentFocus != null) currentFocus!!.windowToken
                        else View(this).windowToken
                        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
                    }

                    // The entered code is written into the shared view model before navigation, so
                    // the new-password step runs after the value is stored.
                    with(viewModel.value) {
                        password = TextInputUtils.getInputText(binding.inputField)
                    }
                    findNavController().navigate(R.id.action_passwordCodeFragment_to_newPasswordFragment)
                }
            }
            26 -> {
                val fragment: MotionNtSettingFragment = observer as MotionNtSettingFragment
                fragment.apply {
                    val currentSensitivity = motionRuleViewModel.sensitivity
                    val pickerViewModel: SensitivityPickerViewModel = sensitivityPickerViewModel
                    val sensitivityValue = currentSensitivity.value
                    // preselect the picker entry matching the current sensitivity
                    for (index in Sensitivity.values().indices) {
                        if (Sensitivity.values()[index].value == sensitivityValue) {
                            pickerViewModel.selectedIndex = index
                            break
                        }
                    }
                    // As in code 6, the bottom sheet is built and enqueued only while the fragment
                    // has a Context. The preselection above still applies when there is no
                    // Context.
                    if (context != null) {
                        val viewModel by viewModels<SensitivityPickerViewModel>()
                        SensitivityPicker::class.java.getDeclaredConstructor(Context::class.java).newInstance(context)?.let {
                            // The sensitivity picker's `preferences` callback is bound to this
                            // fragment with index 19 before the sheet is enqueued.
                            viewModel.preferences = ServiceLambda(fragment, 19)
                            BottomSheetBinding(it, viewModel, ActionRunnable(21,
                                fragment, null)).apply {
                                sequenceViewModel.enqueue(ActionDialog(this,
                                    DismissCallback(fragment, 2)))
                            }
                        }
                    }
                }
            }
            27 -> {
                val fragment: WiFiSettingCloudFragment = observer as WiFiSettingCloudFragment
                fragment.apply {
                    val controller = findNavController()
                    val uuid = args.value.uuid
                    OtherWiFiFragmentArgs(uuid)
                    // The device UUID from this screen's args is passed to the other-network
                    // screen under the "uuid" key.
                    controller.navigate(R.id.otherWiFiFragment, Bundle().apply {
                        putString("uuid", uuid)
                    })
                }
            }
            28 -> {
                val fragment: SignUpFragment = observer as SignUpFragment
                fragment.apply {
                    // The sign-up screen moves on with a fixed navigation action and does no
                    // validation first.
                    findNavController().navigate(R.id.view_click_item_3)
                }
            }
            else -> {
                // Every unmatched code lands here, so the observer must be a SignUpPwdFragment or
                // the cast fails.
                val fragment: SignUpPwdFragment = observer as SignUpPwdFragment
                fragment.apply {
                    activity?.run{
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        val token: IBinder? = if(currentFocus != null) currentFocus!!.windowToken
                        else View(this).windowToken
                        imm?.hideSoftInputFromWindow(token, 0)
                    }
                    // The password text is read at click time, after the keyboard is hidden. It is
                    // submitted only if the connectivity check passes.
                    ErrorHandler.runIfConnected(this, ConnectivityUtil.Type.BOTH, SignUpPasswordSubmitAction(this,
                        TextInputUtils.getInputText(binding.passwordInput as TextInput)),
                        3)
                }
            }

        }
    }
}
