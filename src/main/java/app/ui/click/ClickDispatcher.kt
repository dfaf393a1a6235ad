/*
 * Handles clicks for many unrelated screens with one listener class. The integer `kind`, fixed at
 * construction, picks a branch in onClick, and that branch casts `owner` and `argument` to the
 * types it expects. Most branches read an index from a picker's optionPicker, turn it into a
 * value, pass it to a callback on a view model, and then call select(null) on the picker. Other
 * branches toggle list selection, forward checkbox states, open links, navigate, or queue a bottom
 * sheet dialog. The only state kept is the three constructor values, so a `kind` that does not
 * match the objects passed in fails with a ClassCastException when the click happens.
 */
package app.ui.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetBinding
import app.ui.callbacks2.PvModeCallback
import devicelink.DeviceLinkAdapter
import app.devicelink.DeviceLinkState
import devicelink.DeviceLinkViewHolder
import app.devicesetup2.DeviceItem
import app.devicesetup2.DeviceListAdapter
import app.devicesetup3.SetupCheckAdapter
import app.dialog.DismissCallback
import app.entries.FlaggedEntry
import app.entries.LabeledEntry
import app.devicelist.DeviceListAdapter as EntryListAdapter
import app.devicesettings2.CubeToGuidingPageDirections
import device.model.util.ToggleState
import ui.list.LinkItemViewHolder
import app.util.openUrl
import app.ui.nav.NavigationHelper
import app.state.PrimaryValue
import app.state.SecondaryValue
import app.util.ContextUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.picker.PVModePickerBottomSheet
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.picker.PVModePickerViewModel
import io.mirilin.dalretia.ui.devicesettings.general.thermo.UnitPicker
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.dalretia.ui.devicesettings.network.CubeNetworkSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.dalretia.ui.devicesettings.notification.motion.SensitivityPicker
import io.mirilin.dalretia.ui.devicesettings.notification.motion.SensitivityPickerViewModel
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.AmperePicker
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.AmperePickerViewModel
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.WattPicker
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.WattPickerViewModel
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.HumidityPicker
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.TemperaturePicker
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.CategoryPickerBottomSheet
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.CategoryPickerViewModel
import io.mirilin.dalretia.ui.devicesetup.ecn.CheckState
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker.PickerViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker.SimplePickerBottomSheet
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.picker.ChannelPickerView
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.picker.ChannelPickerViewModel
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuView
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailFragment
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment
import io.mirilin.dalretia.url.GuidingPageIndex
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * `owner` and `argument` are untyped and must match the casts of the branch chosen by `kind`. A
 * `kind` outside 0 to 21 falls to the else branch, which expects a SetupCheckAdapter and a
 * ToggleState.
 */
class ClickDispatcher(private val kind: Int, private val owner: Any?, private val argument: Any?) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {

            // Unit picker: index 1 maps to Fahrenheit and any other index maps to Celsius. For
            // example, idx 1 passes FAHRENHEIT.ordinal together with the sign of
            // TemperatureScale.values()[that ordinal].
            0 -> {
                val picker = argument as UnitPicker
                val idx = picker.optionPicker.value
                val pvm = owner as ThermoPickerViewModel
                val unit =
                    if (idx == 1) TemperatureScale.FAHRENHEIT.ordinal else TemperatureScale.CELSIUS.ordinal
                pvm.onChange?.invoke(unit, TemperatureScale.values()[unit].sign)
                picker.select(null)
            }

            1 -> {
                val picker = argument as SimplePickerBottomSheet
                val idx = picker.optionPicker.value
                val pvm = owner as PickerViewModel
                // When the index is past the option list, the callback is skipped, for example idx
                // 3 with 3 options. select(null) still runs in that case.
                if (idx < pvm.options.size) {
                    pvm.callback?.invoke(idx)
                }
                picker.select(null)
            }

            // Single selection: the clicked row flips its checked flag, and every other item in
            // the adapter is set unchecked in the same pass.
            2 -> (owner as DeviceLinkAdapter).apply {
                items.forEachIndexed { i, dm ->
                    val holder = argument as DeviceLinkViewHolder
                    dm as DeviceLinkState
                    // The clicked row is found by comparing each item's index with the holder's
                    // adapterPosition.
                    if (i == holder.adapterPosition) {
                        // This holds the state from before the flip, so !selected is the row's new
                        // state.
                        val selected = dm.checked

                        dm.checked = !selected

                        // The accessory update is sent only when the adapter's listener is
                        // non-null. The checked flag still flips either way.
                        listener?.run {
                            // Checking a row sends its code, and unchecking it sends an empty
                            // string.
                            val code = if (!selected) dm.code else ""
                            val fragment = holder.itemView.findFragment<CamLinkDeviceFragment>()
                            val viewModel = fragment.viewModel
                            viewModel.deviceRepository.run {


                                // The update result is observed against the fragment's
                                // viewLifecycleOwner. Each result is handed, together with the
                                // row's state, to onCamConfigUpdated.
                                updateAccessorySetting(
                                    viewModel.uuid,
                                    NDCamUpdateConfig(
                                        null,
                                        viewModel.getHostUuid(),
                                        NDCamUpdateConfig.UpdateAttributes(
                                            code
                                        )
                                    )
                                ).observe(
                                    fragment.viewLifecycleOwner
                                ) {
                                    fragment.onCamConfigUpdated(it, dm)
                                }
                            }
                        }
                    } else dm.checked = false
                }

                // `selected` here refers to the adapter's own value, not the local inside the
                // loop. That row is refreshed only when it is a real position and differs from the
                // clicked row.
                if (selected != RecyclerView.NO_POSITION && selected != (argument as DeviceLinkViewHolder).adapterPosition) {
                    notifyItemChanged(selected)
                }
            }

            3 -> (owner as ServiceDetailFragment).viewModel.onServiceClick(v, argument as NDServiceV2)

            // If the fragment has no context, the safe call skips the call and no URL is opened.
            4 -> (owner as ServiceDetailFragment).context?.openUrl(argument as String)

            5 -> {
                // isChecked is read after the click, so it is the box's new state.
                val checked = (v as AppCompatCheckBox).isChecked
                val perm = argument as SecondaryValue
                val fragment = owner as ServicePermissionFragment
                // Branches 5 and 6 differ only in the argument type. Both pass perm.value with the
                // checkbox state.
                fragment.viewModel.setItemChecked(perm.value, checked)
            }

            6 -> {
                val checked = (v as AppCompatCheckBox).isChecked
                val perm = argument as PrimaryValue
                val fragment = owner as ServicePermissionFragment
                fragment.viewModel.setItemChecked(perm.value, checked)
            }

            7 -> {
                val entry = argument as FlaggedEntry
                val adapter = owner as EntryListAdapter
                // Flipping the header's selected flag decides whether the rows under it are shown
                // or hidden in the rebuild below.
                val newStatus = !entry.selected
                // If the entry is not in currentList, indexOf returns -1, and the loop below
                // starts at index 0.
                val position = adapter.currentList.indexOf(entry)
                val topSize = adapter.currentList.size

                // Walks past the entries of the same kind; the index found is not used.
                var i = position + 1
                while (i < topSize && (adapter.currentList[i] as LabeledEntry).kind == entry.kind) {
                    i++
                }
                entry.selected = newStatus

                // Rebuilds the visible rows: headers always, others only under an expanded header.
                val all = adapter.submittedList
                val visible = adapter.visibleItems
                // The visible list is cleared in place before the rebuild. If submittedList is
                // null, it stays empty.
                visible.clear()
                if (all != null) {
                    var header: FlaggedEntry? = null
                    for (item in all) {
                        // For example, [H1 selected, a, b, H2 unselected, c] becomes [H1, a, b,
                        // H2]. Items before the first header never appear, because header is still
                        // null for them.
                        if (item is FlaggedEntry) {
                            visible.add(item)
                            header = item
                            continue
                        }
                        if (header != null && header.selected) {
                            visible.add(item)
                        }
                    }
                }
                // The whole list is redrawn, because rows anywhere can appear or disappear.
                adapter.notifyDataSetChanged()
            }

            8 -> (owner as CubeNetworkSettingFragment).findNavController().run {
                // The directions carry the WPS setting page index and the gateway's uuid. They go
                // through NavigationHelper rather than calling navigate directly.
                NavigationHelper.navigateSafely(this, CubeToGuidingPageDirections(GuidingPageIndex.WPS_SETTING, (argument as GatewayInfo).uuid))
            }

            9 -> {
                val view = argument as SensitivityPicker
                val idx = view.optionPicker.value
                val pvm = owner as SensitivityPickerViewModel
                // The picker index is used as a position in the Sensitivity enum, so an index past
                // the enum's size throws.
                val sensitivity = Sensitivity.values()[idx]
                pvm.preferences?.invoke(sensitivity)
                view.select(null)
            }

            10 -> {
                val picker = argument as AmperePicker
                val idx = picker.optionPicker.value
                val pvm = owner as AmperePickerViewModel
                // The view model stores the index, while the callback receives the value at that
                // index, for example values[2] for idx 2.
                pvm.selectedValue = idx
                pvm.callback?.invoke(pvm.values[idx])
                picker.select(null)
            }

            11 -> {
                val picker = argument as WattPicker
                val idx = picker.optionPicker.value
                val pvm = owner as WattPickerViewModel
                pvm.selectedValue = idx
                pvm.callback?.invoke(pvm.values[idx])
                picker.select(null)
            }

            12 -> {
                val picker = argument as HumidityPicker
                val idx = picker.optionPicker.value
                val pvm = owner as ThermoPickerViewModel
                // The index is offset by humidityMin. For example, idx 5 with a minimum of 20
                // gives 25 and the label "25%".
                val humidity = idx + pvm.humidityMin
                pvm.onChange?.invoke(humidity, "$humidity%")
                picker.select(null)
            }

            13 -> {
                val picker = argument as TemperaturePicker
                val idx = picker.optionPicker.value
                val pvm = owner as ThermoPickerViewModel
                val scale = pvm.temperatureScale
                // The same offset applies here, using temperatureMin. For example, idx 3 with a
                // minimum of 10 gives 13, and the label adds the sign of the view model's current
                // scale.
                val value = idx + pvm.temperatureMin
                pvm.onChange?.invoke(value, "$value${scale.sign}")
                picker.select(null)
            }

            14 -> {
                val picker = argument as CategoryPickerBottomSheet
                val idx = picker.optionPicker.value
                val pvm = owner as CategoryPickerViewModel
                // The bound check works as in branch 1. An out-of-range index skips the callback
                // but still calls select(null).
                if (idx < pvm.categories.size) {
                    pvm.repository?.invoke(pvm.categories[idx])
                }
                picker.select(null)
            }

            15 -> {
                val picker = argument as ChannelPickerView
                val idx = picker.optionPicker.value
                val pvm = owner as ChannelPickerViewModel
                @Suppress("UNUSED_VARIABLE") val selected = pvm.channels[idx] as PwdChannelInfo
                // The index is stored first, then the channel at that index goes to channelSource.
                // Unlike branches 1, 14 and 20, there is no bound check here.
                pvm.selectedIndex = idx
                pvm.channelSource?.invoke(pvm.channels[idx])
                picker.select(null)
            }

            16 -> {
                // Confirm button of a dialog. When the button's parent contains a TextInput with
                // id editText, confirmation depends on that field's validation state.
                val parent = v.parent
                val parentGroup = if (parent is ViewGroup) parent else null
                @Suppress("UNCHECKED_CAST")
                val callback = owner as ((DialogConfig?) -> Unit)?
                val cfg = argument as DialogConfig?
                if (parentGroup != null) {
                    val input = parentGroup.findViewById<TextInput>(R.id.editText)
                    if (input != null) {
                        // The states mean the following. Null means the field is not validated
                        // yet, so validate() runs and the callback waits for a later click. True
                        // invokes the callback. False does nothing. The return keeps the fallback
                        // call below from running.
                        val valid = input.validationState.value as Boolean?
                        when (valid) {
                            null -> input.validate()
                            true -> callback?.invoke(cfg)
                            else -> {}
                        }
                        return
                    }
                }
                // This is reached when there is no parent ViewGroup or no editText field, and the
                // callback runs without validation.
                callback?.invoke(cfg)
            }

            17 -> {
                val view = (owner as SettingMenuView).view
                // The argument string is opened as a link, using the context of the menu's view.
                ContextUtils.openLink(view.context, argument as String)
            }

            18 -> {
                val presenter = (owner as LinkItemViewHolder).presenter
                // When the view holder has no presenter, the click does nothing.
                presenter?.invoke(argument as String)
            }

            19 -> {
                (owner as PvLinkModeFragment).apply {
                    val showPicker = PvModeCallback(this@apply, argument as View, 0)
                    // Nothing is shown or queued while the fragment has no context.
                    context?.let { ctx ->
                        val pick by viewModels<PVModePickerViewModel>()
                        val clz = PVModePickerBottomSheet::class.java
                        // The bottom sheet is built by reflection, so PVModePickerBottomSheet must
                        // declare a constructor that takes only a Context. Otherwise
                        // getDeclaredConstructor throws NoSuchMethodException.
                        val ctor = clz.getDeclaredConstructor(Context::class.java)
                        @Suppress("UNCHECKED_CAST")
                        val picker = ctor.newInstance(ctx) as BottomSheetView<PVModePickerViewModel>
                        // The view model is passed to showPicker before the dialog is queued.
                        showPicker.invoke(pick)
                        // The dialog is queued in sequenceViewModel instead of being shown here.
                        // It is bound to this picker and view model, and its dismissal goes to
                        // DismissCallback with this fragment and 2.
                        sequenceViewModel.enqueue(
                            ActionDialog(
                                BottomSheetBinding(
                                    picker,
                                    pick
                                ) {
                                },
                                DismissCallback(
                                    this@apply,
                                    2
                                )
                            )
                        )
                    }
                }
            }

            20 -> {
                val picker = argument as PVModePickerBottomSheet
                val idx = picker.optionPicker.value
                val pvm = owner as PVModePickerViewModel
                // The bound check works as in branch 1, applied to the modes list.
                if (idx < pvm.modes.size) {
                    pvm.callback?.invoke(pvm.modes[idx])
                }
                picker.select(null)
            }

            21 -> {
                val deviceItem = owner as DeviceItem
                // A checked item asks for false. An unchecked or indeterminate item asks for true,
                // so clicking from any non-checked state requests checked.
                val show = when (deviceItem.checkState) {
                    CheckState.CHECKED -> false
                    CheckState.UNCHECKED -> true
                    CheckState.INDETERMINATE -> true
                }
                // The adapter's onCheckChanged receives the item and the requested state. If that
                // callback is null, the click is ignored.
                val onCheckChanged = (argument as DeviceListAdapter).onCheckChanged
                onCheckChanged?.invoke(deviceItem, show)
            }

            else -> {
                // The ToggleState's offset is used as a position in LinkPageURL.values(), so an
                // offset outside that range throws before any link opens.
                val url = LinkPageURL.values()[(argument as ToggleState).offset].URL
                ContextUtils.openLink((owner as SetupCheckAdapter).context, url)
            }
        }
    }
}
