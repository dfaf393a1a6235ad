/*
 * Routes LiveData emissions to one of several screens, choosing the handling by the integer method
 * given at construction. The target and payload are stored untyped. Each branch casts them,
 * together with the emitted value, to the types it expects, so a method number paired with the
 * wrong fragment, payload or value fails with a ClassCastException when the first value arrives.
 * The branches turn results into dialogs, list updates or navigation on the target. A null from
 * OneShot.take() is ignored in most branches, but the gateway-status branch treats it like an
 * offline gateway.
 */
package app.ui.observers

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ItemDivider
import app.solvotec.FragmentErrorHandler
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.entry.DeviceEntryStateHandler
import app.devicesetup.actions.UuidResultAction
import app.gateway.ui.GatewayAdapter as ChooseGatewayAdapter
import app.devicesetup3.DeviceSetupNameDialogAction
import app.devicesetup3.ScanDeviceChoiceAction
import delay.DelayedListVisibilityTask
import device.model.util.MeterAssociationInfo
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.collection.CachedAccessory
import io.mirilin.dalretia.storage.db.data.collection.CachedGateway
import io.mirilin.dalretia.ui.devicesetup.atto.AssociationFragment
import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayBottomView
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.dalretia.ui.main.device.entry.bindListState
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceEntryAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordFragment

/**
 * Observer for Fragment.
 */
class FragmentEventObserver(private val method: Int, private val target: Any, private val payload: Any?) :
    Observer<Any?> {

    /**
     * Shortcut for method 1: the fragment becomes the target and the pid becomes the payload,
     * which that branch compares with each cached gateway's pid.
     */
    constructor(pid: String, fragment: AssociationFragment) : this(1, fragment, pid)

    /**
     * The expected value type differs per branch: a OneShot for 0, 2, 3, 7 and the default, a
     * Resource for 4 and 5, and a gateway list for 1 and 6.
     */
    override fun onChanged(any: Any?) {
        when (method) {
            // A null from take() or any unlisted status does nothing here; success and error each
            // queue a FragmentErrorHandler, and only the success one carries the payload string.
            0 -> {
                val resource = (any as OneShot<Resource<String>>).take()
                val fragment = target as ForgetPasswordFragment
                when (resource?.status) {
                    Status.INTERMEDIATE -> fragment.showLoadingDialog(0, timeout = 30000L)
                    Status.SUCCESS -> fragment.enqueueDialog(FragmentErrorHandler(9, fragment, payload as String))
                    Status.ERROR -> fragment.enqueueDialog(
                        FragmentErrorHandler(
                            10,
                            resource,
                            fragment
                        )
                    )
                    else -> { /* Nothing to do */
                    }
                }
            }
            1 -> {
                // Takes the first cached gateway whose pid equals the payload; if nothing matches,
                // or the list is empty, no dialog is shown.
                @Suppress("UNCHECKED_CAST")
                val gateway = (any as List<CachedGateway>).firstOrNull { it.gateway.pid == payload as String }
                if (gateway != null) {
                    val uuid = gateway.gateway.uuid
                    val fragment = target as AssociationFragment
                    val positiveButton = StyledDialogParams(fragment.getString(R.string.i_got_it))
                    // The main button and the cancel callback both get a UuidResultAction for the
                    // same uuid, told apart only by their last argument.
                    positiveButton.callback = UuidResultAction(fragment, uuid, 1)
                    fragment.showDialog(
                        DialogConfig(
                            409,
                            NDDialog.Type.VERTICAL_ACTION,
                            title = fragment.getString(R.string.title_devicesetup_detected_existed_gateway),
                            message = MessageText(fragment.getString(R.string.msg_devicesetup_detected_gateway_offline)),
                            mainAction = positiveButton,
                            cancelCallback = UuidResultAction(fragment, uuid, 0)
                        )
                    )
                }
            }
            2 -> {
                (any as OneShot<DialogActionType>).take()?.apply {
                    // Only the MAIN action starts the association; any other action, or a null
                    // from take(), is ignored.
                    if (this == DialogActionType.MAIN) {
                        val fragment = target as AssociationFragment
                        fragment.listener = null
                        // This cast smart-casts the private payload for the next line; uuid and
                        // meterId must then be non-null Strings or those casts throw.
                        payload as MeterAssociationInfo
                        fragment.associateDevice(payload.uuid as String, payload.meterId as String)
                    }
                }
            }
            3 -> {
                val resource = (any as OneShot<Resource<NDDeviceAssociationResult>>).take()
                val fragment = target as BarcodeCaptureFragment
                when (resource?.status) {
                    Status.INTERMEDIATE -> fragment.showLoadingDialog(0)

                    // gatewayUuid is assigned even when data is null, which leaves it null. The
                    // choose-device step runs only when an accessory uuid came back.
                    Status.SUCCESS -> {
                        fragment.dismissDialog(null)
                        fragment.deviceSetupViewModel.gatewayUuid = resource.data?.hostUuid
                        resource.data?.uuid?.let { accessoryUuid ->
                            fragment.showChooseDevice(
                                MeterAssociationInfo(
                                    (payload as NDTaipowerMeterAssociationConfig).meterId,
                                    NDDeviceModel.TAIPOWER_METER,
                                    accessoryUuid
                                )
                            )
                        }
                    }
                    Status.ERROR ->
                        fragment.showConfigOrError(
                            resource.errorCode,
                            fragment.configLazy.value
                        )
                    else -> { /* Nothing to do */
                    }
                }
            }
            4 -> {
                val result = any as Resource<List<GatewayInfo>>
                // Missing data counts as an empty list, so emissions without data still reach
                // updateItems and clear the adapter.
                val gateways = result.data ?: emptyList()
                val adapter = payload as GatewayAdapter
                when (result.status) {
                    Status.INTERMEDIATE, Status.SUCCESS -> {
                        val fragment = target as DeviceEntryFragment
                        val binding = fragment.binding
                        val gatewayCount = gateways.size
                        // With one gateway or none the indicator is INVISIBLE, which keeps its
                        // layout space, unlike GONE.
                        binding.loopIndicator.visibility = if (gatewayCount > 1) View.VISIBLE else View.INVISIBLE
                        // Swiping between gateway pages is changed only on SUCCESS and is enabled
                        // only for two or more gateways; intermediate emissions leave the previous
                        // setting.
                        if (result.status == Status.SUCCESS) binding.vpDeviceEntryWrapper.isUserInputEnabled = (gatewayCount > 1)
                        val vm = fragment.mainViewModel
                        var pos = -1

                        // A pending deep-link uuid takes priority and is cleared, so it selects at
                        // most once. If no gateway has that uuid, indexOfFirst gives -1 and the
                        // selection stays as it was.
                        if (vm.pendingDeepLink.isNotEmpty()) {
                            pos = gateways.indexOfFirst { it.uuid == vm.pendingDeepLink }
                            vm.pendingDeepLink = ""
                        } else if (gatewayCount > adapter.items.size) {
                            pos = gatewayCount - 1
                        }
                        if (pos > -1) {
                            // adapter positions are shifted by one
                            adapter.selectedPosition = pos + 1
                        }
                        adapter.updateItems(gateways)
                        fragment.accessoryRecyclerView.setCurrentGatewayCount(gateways.size)
                        // The empty state is bound only for a successful load with no gateways; an
                        // intermediate empty list, or any non-empty list, hides it.
                        if (result.status == Status.SUCCESS && gateways.isEmpty()) {
                            bindListState(
                                binding.rvDeviceEntry,
                                gateways,
                                DeviceEntryStateHandler(fragment, 6)::invoke
                            )
                        } else {
                            fragment.setEmptyStateVisible(false)
                        }
                    }
                    else -> adapter.updateItems(gateways)
                }
            }
            5 -> {
                val result = any as Resource<List<CachedAccessory>>
                when (result.status) {
                    Status.INTERMEDIATE, Status.SUCCESS -> {
                        val items = result.data ?: listOf()
                        val fragment = target as DeviceEntryFragment
                        // Orders accessories by the rank that modelDefaults gives their model,
                        // with unlisted models ranked 1. sortedWith is stable, so equal ranks keep
                        // their incoming order, and a model ranked 0 sorts ahead of an unlisted
                        // one.
                        val sortedItems = items.sortedWith(compareBy { fragment.deviceEntryViewModel.modelDefaults[it.accessory.model] ?: 1 })
                        // Accessories without a gateway are left out, and the status change below
                        // is made on the accessory objects held in the result, not on copies.
                        val accessories = sortedItems.filter { it.gateway != null }.onEach {
                            // accessories behind a gateway that is neither online nor unfinished show as disconnected
                            if (it.gateway?.onlineStatus != NDDevice.OnlineStatus.ONLINE &&
                                it.gateway?.onlineStatus != NDDevice.OnlineStatus.UNFINISHED
                            ) {
                                it.accessory.onlineStatus = NDDevice.OnlineStatus.FAKE_DISCONNECT
                            }
                        }.map { it.accessory }
                        val adapter = payload as DeviceEntryAdapter
                        // The refresh task is attached only while submitList runs and is cleared
                        // right after. It receives the unfiltered items, including accessories
                        // without a gateway.
                        adapter.refreshRunnable = DelayedListVisibilityTask(result, fragment, items, 7)
                        adapter.submitList(accessories)
                        adapter.refreshRunnable = null
                    }

                    else -> {}
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val gateways = any as MutableList<CachedGateway>
                // The hint appears only when there is a choice to make; with one gateway or none,
                // its text is cleared and it is GONE.
                val shouldDisplayMessage: Boolean = gateways.size > 1
                val sheetView = target as ChooseGatewayBottomView

                sheetView.hintView?.let {
                    it.text = if (shouldDisplayMessage) it.context.getString(R.string.msg_choose_gateway_desc) else ""
                    it.visibility = if (shouldDisplayMessage) View.VISIBLE else View.GONE
                }

                (payload as RecyclerView?)?.run {
                    // A null RecyclerView payload skips setup entirely. Each emission builds a new
                    // adapter over a fresh ArrayList of the gateways.
                    adapter = ChooseGatewayAdapter(ArrayList(gateways.map { it.gateway }), sheetView)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // This guard keeps repeated emissions from adding one more divider each time.
                    if (itemDecorationCount == 0) addItemDecoration(ItemDivider(context))
                    setHasFixedSize(true)
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val gateway = (any as OneShot<GatewayInfo>).take()
                val fragment = target as DeviceSetupNameFragment
                val uuid = payload as String
                // Only an ONLINE gateway goes straight to the success screen with its uuid; any
                // other status, or a null from take(), shows the offline hint dialog instead.
                if (gateway?.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                    fragment.findNavController().navigate(R.id.action_to_setupSuccessFragment,
                        bundleOf("uuid" to uuid))
                } else {
                    val okButton = StyledDialogParams(fragment.getString(R.string.ok))
                    // OK, cancel and dismissal each get a DeviceSetupNameDialogAction for the same
                    // uuid, distinguished by the codes 2, 0 and 1.
                    okButton.callback = DeviceSetupNameDialogAction(fragment, uuid, 2)
                    val cancelButton = StyledDialogParams(fragment.getString(R.string.cancel))
                    cancelButton.callback = DeviceSetupNameDialogAction(fragment, uuid, 0)
                    fragment.showMessageDialog(
                        0,
                        NDDialog.Type.HORIZONTAL_ACTION,
                        fragment.getString(R.string.title_gateway_setup),
                        fragment.getString(R.string.msg_gateway_setup_offline_hint),
                        okButton,
                        cancelButton,
                        DeviceSetupNameDialogAction(fragment, uuid, 1)
                    )
                }
            }
            else -> {
                (any as OneShot<DialogActionType>).take()?.apply {
                    // Every method number outside 0 to 7 lands here. MAIN queues a
                    // ScanDeviceChoiceAction with 0, any other action type queues one with 1, and
                    // a null from take() queues nothing.
                    val fragment = target as ScanDeviceFragment
                    val vm = payload as ChooseDeviceViewModel
                    if (this == DialogActionType.MAIN) {
                        fragment.enqueueDialog(ScanDeviceChoiceAction(vm, fragment, 0))
                    } else {
                        fragment.enqueueDialog(ScanDeviceChoiceAction(vm, fragment, 1))
                    }
                }
            }
        }
    }
}
