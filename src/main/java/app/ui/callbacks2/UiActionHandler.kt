/*
 * Runs one UI callback, chosen by the integer kind fixed at construction, against the object in
 * target, using the incoming value as input. Because the class implements Function1, one instance
 * can stand wherever a one-argument lambda is expected, such as an observer or a click listener.
 * Each branch casts target and value to the types that its case needs, so the pair given at
 * construction must match the kind. Most branches return Unit; kind 0 hands back the resource it
 * received, and kind 2 returns the data source's result.
 */
package app.ui.callbacks2

import android.view.View
import androidx.room.DispatchingFunction
import app.customtabs.OneShot
import app.customtabs.Resource
import app.devicesetup3.DeviceListAdapter
import app.ui.callbacks.FragmentActionCallback
import app.ui.widgets.NotificationItemViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.OnShowCountdownListener
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.data.devices.HostGatewayListDataSource
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel
import io.mirilin.dalretia.ui.devicesettings.general.GatewaySettingsFragment
import io.mirilin.dalretia.ui.devicesetup.dealer.GatewayDealerFragment
import io.mirilin.dalretia.ui.devicesetup.general.AppAttrViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupEntryFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuView
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterDashboardInfo
import ui.base.ObservingActivity

/** Runs the UI callback selected by [kind] against [target]. */
class UiActionHandler(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kinds 0 to 8 each pick a named case; any other value, negatives included, falls to the else
     * branch and treats value as a clicked View.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            // The mode is applied only when every step down to pvGenerationMode is non-null. The
            // resource itself is returned in every case, so the caller gets back what it passed
            // in.
            val resource = value as Resource<AccessoryInfo>
            val accessory = resource.data
            if (accessory != null) {
                val dashboardInfo = accessory.getLatestDashboardInfo<NDHybridWaterHeaterDashboardInfo>()
                if (dashboardInfo != null) {
                    // The dashboard info is fetched with the hybrid water heater type, and its
                    // info is then cast to the nested Info type; a null at any level ends the
                    // chain without changes.
                    val info = dashboardInfo.info as NDHybridWaterHeaterDashboardInfo.Info?
                    if (info != null) {
                        val pvGenerationMode = info.pvGenerationMode
                        if (pvGenerationMode != null) {
                            // The same mode value feeds both the config passed to applyConfig and
                            // currentPvMode, so the view model's stored mode matches the config it
                            // was just given.
                            val config = NDHybridWaterHeaterControlConfig(pvGenerationMode)
                            val viewModel = target as PvLinkageModeViewModel
                            viewModel.applyConfig(config)
                            viewModel.currentPvMode = pvGenerationMode
                        }
                    }
                }
            }
            resource
        }
        1 -> {
            // Flags are read by position, and the highest index read is 48, so the list needs at
            // least 49 entries or the read throws IndexOutOfBoundsException.
            val flags = value as List<Boolean>
            val view = target as PellevioTvControlMenuView
            view.data.isEnabled = flags[1]
            view.subtitle.isEnabled = flags[2]
            view.language.isEnabled = flags[3]
            view.favorite.isEnabled = flags[4]
            view.tripleDigit.isEnabled = flags[5]
            // Composite controls such as program, recordingList, home, inputSource and mute use
            // one flag for both the icon image and its text, so the two always switch together.
            view.program.iconImageView.isEnabled = flags[6]
            view.program.iconTextView.isEnabled = flags[6]
            view.recordingList.iconImageView.isEnabled = flags[7]
            view.recordingList.iconTextView.isEnabled = flags[7]
            view.home.iconImageView.isEnabled = flags[8]
            view.home.iconTextView.isEnabled = flags[8]
            view.blue.isEnabled = flags[10]
            view.red.isEnabled = flags[11]
            view.green.isEnabled = flags[12]
            view.yellow.isEnabled = flags[13]
            view.terrestrial.isEnabled = flags[14]
            view.bs.isEnabled = flags[15]
            view.catv.isEnabled = flags[16]
            view.inputSource.iconImageView.isEnabled = flags[17]
            view.inputSource.iconTextView.isEnabled = flags[17]
            view.channelUp.isEnabled = flags[18]
            view.channelDown.isEnabled = flags[19]
            view.volumeUp.isEnabled = flags[20]
            view.volumeDown.isEnabled = flags[21]
            view.mute.iconImageView.isEnabled = flags[22]
            view.mute.iconTextView.isEnabled = flags[22]
            view.record.isEnabled = flags[23]
            view.eject.isEnabled = flags[24]
            view.menuUp.isEnabled = flags[25]
            view.menuDown.isEnabled = flags[26]
            view.menuPrev.isEnabled = flags[27]
            view.menuNext.isEnabled = flags[28]
            view.confirm.isEnabled = flags[29]
            view.play.isEnabled = flags[30]
            view.pause.isEnabled = flags[31]
            view.stop.isEnabled = flags[32]
            view.backForward.isEnabled = flags[33]
            view.fastForward.isEnabled = flags[34]
            view.backward.isEnabled = flags[35]
            view.forward.isEnabled = flags[36]
            view.number1.isEnabled = flags[37]
            view.number2.isEnabled = flags[38]
            view.number3.isEnabled = flags[39]
            view.number4.isEnabled = flags[40]
            view.number5.isEnabled = flags[41]
            view.number6.isEnabled = flags[42]
            view.number7.isEnabled = flags[43]
            view.number8.isEnabled = flags[44]
            view.number9.isEnabled = flags[45]
            view.number10.isEnabled = flags[46]
            view.number11.isEnabled = flags[47]
            view.number12.isEnabled = flags[48]
            Unit
        }
        2 -> {
            // The repository comes from the view model's fetchGatewaysUseCase. Each call builds a
            // fresh HostGatewayListDataSource from that repository and the string value, and
            // getResult() becomes the return value.
            val useCase = (target as DeviceEntryViewModel).fetchGatewaysUseCase
            val repository = useCase.hemsDeviceRepository
            val dataSource = HostGatewayListDataSource(repository, value as String)
            dataSource.getResult()
        }
        3 -> {
            val event = value as OneShot<Unit?>
            // The dialog is built only when take() returns non-null and the activity reports
            // isEnabled(); otherwise the branch returns Unit without showing anything.
            event.take()?.let {
                val activity = target as ObservingActivity
                if (activity.isEnabled()) {
                    // This wrapper around the activity is handed to the OK button's callback
                    // below, so pressing OK is routed through it.
                    val weakRef = DispatchingFunction(activity, 28)
                    val title = activity.getString(R.string.wrong_error_title)
                    // The message formats wrong_error_message with the menu_sync string as its
                    // argument.
                    val message = MessageText(
                        activity.getString(R.string.wrong_error_message, activity.getString(R.string.menu_sync))
                    )
                    val mainAction = StyledDialogParams(activity.getString(R.string.ok), null)
                    mainAction.callback = FragmentActionCallback(weakRef, 12)
                    val config = DialogConfig(
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = title,
                        message = message,
                        mainAction = mainAction
                    )
                    val controller = DialogController(activity, config)
                    val dialog = controller.dialog
                    // The show listener is attached before show() so that it is in place when this
                    // dialog appears.
                    dialog.setOnShowListener(OnShowCountdownListener(controller, null))
                    dialog.show()
                }
            }
            Unit
        }
        4 -> {
            val enabled = value as Boolean
            val fragment = target as GatewaySettingsFragment
            fragment.isMenuIconEnabled = enabled
            Unit
        }
        5 -> {
            val enabled = value as Boolean
            val fragment = target as GatewayDealerFragment
            (fragment.binding.actionButton as FilledButton).isEnabled = enabled
            Unit
        }
        6 -> {
            val resource = value as OneShot<Resource<List<Nothing>?>>?
            if (resource != null) {
                val viewModel = target as AppAttrViewModel
                viewModel.devicesLiveData.postValue(ArrayList())
                val data = resource.value.data
                if (data != null) {
                    // The data is copied into a new ArrayList, so the posted list is a separate
                    // instance from the resource's list.
                    viewModel.devicesLiveData.postValue(ArrayList(data))
                }
            }
            Unit
        }
        7 -> {
            val list = value as List<Nothing>
            val fragment = target as DeviceSetupEntryFragment
            val adapter = fragment.addDeviceTypeMenu.adapter
            // The list is submitted only when the menu's adapter is a DeviceListAdapter; with any
            // other adapter, or none, it is dropped.
            val deviceAdapter = if (adapter is DeviceListAdapter) adapter else null
            deviceAdapter?.submitList(list)
            Unit
        }
        8 -> {
            // activity is null when the fragment has no host, and then nothing is finished.
            val activity = (target as DeviceSetupFinishFragment).activity
            activity?.finish()
            Unit
        }
        else -> {
            // value must be a View; it is passed to the holder's onClick as the clicked view.
            val view = value as View
            val holder = target as NotificationItemViewHolder
            holder.onClick(view)
            Unit
        }
    }
}
