/*
 * Routes each observed value to one of many screens or a socket service, depending on an integer
 * branch fixed when the observer is built. The caller pairs a target object with a branch number,
 * and each emission casts that target and the value to the types that branch expects. A wrong
 * pairing fails with a ClassCastException at the first emission. Boolean emissions toggle settings
 * state or button enablement. Resource emissions drive loading and result dialogs. Chart-series
 * emissions fill total labels and push data into chart views. Online-status emissions choose a
 * navigation destination, and connection-status emissions flush or reschedule socket work.
 */
package observers

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.devicesetup.actions.SetupAttoCheckAction
import account.DeleteAccountCallback
import app.ui.callbacks.FragmentActionCallback
import app.battery.BatteryChartData
import app.chart2.TimeSeriesChart
import report.BatteryReportBarChart as BatteryReportChartView
import app.solvotec.DetailCallback
import app.solvotec.DeferredActionRunnable
import app.solvotec.FragmentErrorHandler
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry
import app.dispatch.ServiceLambda
import androidx.room.ViewStateConsumer
import app.customtabs.OneShot
import app.customtabs.Resource
import dates.formatDate
import chart2.ChartView as FuelCellBarChartView
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.component.chart.BatteryReportBarChartWrapper
import app.chart.ChartValue
import io.mirilin.dalretia.ui.component.chart.FuelCellBarChartWrapper
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper
import io.mirilin.dalretia.ui.component.chart.SolarPowerBarChartWrapper
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.general.GeneralSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioDeviceSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinFragment
import io.mirilin.dalretia.ui.devicesettings.general.thermo.ThermoSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment
import io.mirilin.dalretia.ui.devicesetup.atto.SetupAttoCheckFragment
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.dalretia.ui.main.MainActivityViewModel
import io.mirilin.dalretia.ui.main.account.DeleteAccountFragment
import io.mirilin.dalretia.ui.main.account.ResetPasswordFragment
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.pv.fragment.SolarPowerFragment
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.solrevio.fragment.BatteryDailySolreVioFragment
import io.mirilin.dalretia.ui.solrevio.fragment.WeeklySolreVioFragment
import io.mirilin.dalretia.ui.signin.entry.SigninEntryFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.dalretia.ui.signin.signin.SignInFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpFragment
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl
import app.ui.nav.NavigationHelper
import networksetup.OfflineNetworkArgs
import app.solrevio.SolreVioFragment
import app.devicesetup.pwdpurpose.DeviceAssociationHandler
import app.devicesetup.pwdpurpose.PwdPurposeDialogHandler
import app.screens.ScreenAction
import signin.callbacks.SignInActionHandler
import solar.SolarPowerBarChart as SolarBarChartView
import util.ListUtils
import util.DimensionUtils
import report.WeeklySolreVioData
import app.hilt.fragments.WiFiSettingCloudFragmentArgs as OnlineNetworkArgs
import app.hilt.fragments.WiFiSettingCloudFunction0
import app.hilt.fragments.WiFiSettingCloudDialogCallback

import java.util.Calendar

/**
 * One Observer implementation serves every branch, so construct it with a target whose runtime
 * class matches the branch. For example, branch 17 needs a ForgetPasswordFragment and an emitted
 * Boolean. Any branch number not listed, including negatives, falls to the final default case and
 * expects a BaseDetailFragment.
 */
class ObserverDispatcher(
    private val target: Any,
    private val branch: Int,
) : Observer<Any?> {
    /**
     * Selects work only by branch, never by the runtime type of value. A null value reaching a
     * branch that casts to a non-null type such as Boolean or List throws a NullPointerException
     * or ClassCastException instead of being ignored.
     */
    override fun onChanged(value: Any?) {
        // Branches 0–4, 7, 26 and 27 share one shape: forward the Boolean to the target fragment's
        // updateState.
        when (branch) {
            0 -> (target as MotionSettingsFragment).updateState(value as Boolean)
            1 -> (target as PellevioControllerSettingsFragment).updateState(value as Boolean)
            2 -> (target as PellevioDeviceSettingsFragment).updateState(value as Boolean)
            3 -> (target as SmartMeterSettingsFragment).updateState(value as Boolean)
            4 -> (target as VelvaLinFragment).updateState(value as Boolean)
            5 -> {
                // The emission is the full battery series, and the chart view is re-read from the
                // wrapper on each access rather than cached across steps.
                val data = value as List<BatteryChartData>
                val fragment = target as DarfonBatteryFragment
                // The selection callback is reattached on every emission; when the wrapper has no
                // chart view yet, this and the later chart steps are skipped by the safe calls.
                val chartView = fragment.lineChartWrapper.chartView as TimeSeriesChart?
                chartView?.selectionCallback = FragmentActionCallback(fragment, 0)
                // Only the newest entry decides the displayed unit and layout, so an empty list
                // leaves both as they were while rawData is still set to the empty list below.
                ListUtils.lastOrNull(data)?.let { last ->
                    val chart = fragment.lineChartWrapper.chartView as TimeSeriesChart?
                    chart?.selectedUnit = last.primaryUnit

                    // A non-null secondary value on the last entry switches the layout to the
                    // variant with a percent readout.
                    val hasPercent = last.secondary != null
                    fragment.setChartLayout(hasPercent)

                    // The percent views are only ever made visible here; a later series without a
                    // secondary value calls setChartLayout(false) but does not hide them in this
                    // branch.
                    if (hasPercent) {
                        fragment.batteryPercentSelectedValueTextView.setVisibility(View.VISIBLE)
                        fragment.batteryPercentSelectedValueUnit.setVisibility(View.VISIBLE)
                        fragment.vDivider.setVisibility(View.VISIBLE)
                    }
                }
                // Each BatteryChartData is cast to ChartValue individually, so an element that is
                // not a ChartValue fails here rather than inside the chart.
                val chart = fragment.lineChartWrapper.chartView as TimeSeriesChart?
                chart?.rawData = data.map { it as ChartValue }
            }
            6 -> {
                // The status may be null; null and any status other than Connected or Disconnect
                // fall through to the empty else.
                val status = value as NDDalretiaLongConnectionHandler.ConnectionStatus?
                val service = target as SocketTaskServiceWrapperImpl
                when (status) {
                    NDDalretiaLongConnectionHandler.ConnectionStatus.Connected -> {
                        // Flush the tasks queued while the connection was down
                        while (service.pendingTasks.size > 0) {
                            // poll returns null on an empty queue, so the null check guards
                            // against another consumer draining it between the size test and the
                            // poll.
                            val task = service.pendingTasks.poll()
                            if (task != null) {
                                // When connectionHandler is null, each polled task is still
                                // removed from the queue and is dropped.
                                service.connectionHandler?.registerTask(task)
                            }
                        }
                    }
                    NDDalretiaLongConnectionHandler.ConnectionStatus.Disconnect -> {
                        // Passing null clears every pending callback and message on this handler,
                        // so repeated Disconnect events leave at most the one delayed runnable
                        // posted next.
                        service.mainHandler.removeCallbacksAndMessages(null)
                        // Posts the deferred action to run after 1000 milliseconds on the main
                        // handler.
                        service.mainHandler.postDelayed(DeferredActionRunnable(service, 1), 1000L)
                    }
                    else -> {}
                }
            }
            7 -> (target as ThermoSettingsFragment).updateState(value as Boolean)
            8 -> {
                // Branches 8, 15 and 24 follow the same sequence: total label, selection and
                // empty-data callbacks, then chart data anchored at the newest timestamp.
                val data = value as List<ChartEntry>
                val fragment = target as DarfonPvFragment
                // The total is written only for a non-empty list, so an empty emission keeps
                // whatever total was shown before. For example, entries worth 1.2 and 3.4 yield
                // formatValue(4.6).
                if (data.isNotEmpty()) {
                    val binding = fragment.binding
                    (binding.totalValueText as TextView).text = DimensionUtils.formatValue(data.sumOf { DimensionUtils.entryValue(it) })
                }

                // Callbacks are reassigned on every emission, replacing any set by an earlier one.
                val chartView =
                    (fragment.chartWrapper as SolarPowerBarChartWrapper)
                        .chartView as SolarBarChartView?
                chartView?.twoWaySelectionCallback = DetailCallback(fragment, 2)::invoke
                (fragment.chartWrapper as SolarPowerBarChartWrapper)
                    .emptyDataCallback = ServiceLambda(fragment, 8)

                val chart =
                    (fragment.chartWrapper as SolarPowerBarChartWrapper)
                        .chartView as SolarBarChartView?
                if (chart != null) {
                    // The chart's initial start time starts as the current time and is then passed
                    // with the last entry's timestamp, which is null for an empty list, to
                    // NavigationHelper.applyTime.
                    val calendar = Calendar.getInstance()
                    NavigationHelper.applyTime(calendar, ListUtils.lastOrNull(data)?.timestamp)
                    chart.setData(data, initStartTime = calendar.timeInMillis)
                }
            }
            9 -> {
                // take() is called once per emission; a null result means the branch does nothing
                // at all.
                val resource = (value as OneShot<Resource<*>>).take()
                if (resource != null) {
                    val fragment = target as PwdPurposeFragment
                    when (resource.status) {
                        Status.SUCCESS -> fragment.dismissDialog(DeviceAssociationHandler(resource, fragment))
                        // The loading dialog cannot be cancelled and is given a 30000 timeout,
                        // with a PwdPurposeDialogHandler as its timeout callback.
                        Status.LOADING -> fragment.showLoadingDialog(
                            504, isCancelable = false, timeout = 30000L,
                            timeoutCallback = PwdPurposeDialogHandler(fragment, 3)
                        )
                        // ERROR, like SUCCESS, closes the dialog and hands a
                        // DeviceAssociationHandler to run, built with the arguments in the
                        // opposite order.
                        Status.ERROR -> fragment.dismissDialog(DeviceAssociationHandler(fragment, resource))
                        Status.INTERMEDIATE -> {}
                    }
                }
            }

            10 -> {
                // The pair holds the import series first and the export series second.
                val (importData, exportData) = value as Pair<List<ChartEntry>, List<ChartEntry>>
                val fragment = target as DarfonT2msFragment
                val importBinding = fragment.binding
                val importFormat = fragment.getString(fragment.firstValueFormat)
                // An empty series shows "--" inside the format string instead of a number, so the
                // label is always rewritten, unlike the single-series branches.
                val importText = if (importData.isNotEmpty()) {
                    DimensionUtils.formatValue(importData.sumOf { DimensionUtils.entryValue(it) })
                } else {
                    "--"
                }
                importBinding.firstValueText.text = importFormat.format(importText)

                val exportBinding = fragment.binding
                val exportFormat = fragment.getString(fragment.secondValueFormat)
                val exportText = if (exportData.isNotEmpty()) {
                    // The export sum is shown as its absolute value. Entries of -1.5 and -2.0 sum
                    // to -3.5 and display as formatValue(3.5).
                    DimensionUtils.formatValue(Math.abs(exportData.sumOf { DimensionUtils.entryValue(it) }))
                } else {
                    "--"
                }
                exportBinding.secondValueText.text = exportFormat.format(exportText)

                val chartView =
                    (fragment.binding.chartWrapper as PowerConsumptionChartWrapper)
                        .chartView as TwoWayBarChartView?
                chartView?.twoWaySelectionCallback = DetailCallback(fragment, 3)::invoke
                (fragment.binding.chartWrapper as PowerConsumptionChartWrapper)
                    .emptyDataCallback = ServiceLambda(fragment, 10)
                // The view model's reloadAction is installed as the chart's moving callback.
                val barwrapper =
                    (fragment.binding.chartWrapper as PowerConsumptionChartWrapper)
                        .chartView as TwoWayBarChartView?
                barwrapper?.movingCallback = fragment.viewModel.reloadAction

                val chart =
                    (fragment.binding.chartWrapper as PowerConsumptionChartWrapper)
                        .chartView as TwoWayBarChartView?
                if (chart != null) {
                    val calendar = Calendar.getInstance()
                    // Only the import series supplies the anchoring timestamp; the export series
                    // does not affect the start time.
                    NavigationHelper.applyTime(calendar, ListUtils.lastOrNull(importData)?.timestamp)
                    // Besides both series, the chart receives the selected date and the view
                    // model's consumed and sold caches.
                    chart.setData(
                        importData,
                        exportData,
                        calendar.timeInMillis,
                        fragment.viewModel.selectedDate,
                        fragment.viewModel.consumedCache,
                        fragment.viewModel.soldCache
                    )
                }

            }
            11 -> {
                // The OneShot is taken inside the when subject, so a null take falls into the else
                // and navigates to the offline destination.
                val event = value as OneShot<NDDevice.OnlineStatus>
                val fragment = target as AttoNetworkSettingFragment
                when (event.take()) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        val navController = fragment.findNavController()
                        val uuid = fragment.uuid
                        // The args object is built but not used; the uuid travels only through the
                        // Bundle under key "uuid".
                        OnlineNetworkArgs(uuid)
                        val bundle = Bundle().apply {
                            this.putString("uuid", uuid)
                        }
                        navController.navigate(R.id.observer_dispatcher_item_2, bundle)
                    }
                    else -> {
                        val navController = fragment.findNavController()
                        val uuid = fragment.uuid
                        OfflineNetworkArgs(uuid)
                        val bundle = Bundle().apply {
                            this.putString("uuid", uuid)
                        }
                        // Every status other than ONLINE, including null, leads here.
                        navController.navigate(R.id.observer_dispatcher_item, bundle)
                    }
                }
            }
            12 -> {
                val event = value as OneShot<NDDevice.OnlineStatus>
                val fragment = target as EdgeNetworkSettingFragment
                // Same routing as the previous branch, for the edge network screen, with its own
                // destination ids.
                when (event.take()) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        val navController = fragment.findNavController()
                        val uuid = fragment.uuid
                        OnlineNetworkArgs(uuid)
                        val bundle = Bundle().apply {
                            this.putString("uuid", uuid)
                        }
                        // The online path goes through NavigationHelper.navigateSafely, while the
                        // offline path below calls navigate directly.
                        NavigationHelper.navigateSafely(navController, R.id.observer_dispatcher_nav_controller, bundle)
                    }
                    else -> {
                        val navController = fragment.findNavController()
                        val uuid = fragment.uuid
                        OfflineNetworkArgs(uuid)
                        val bundle = Bundle().apply {
                            this.putString("uuid", uuid)
                        }
                        navController.navigate(R.id.observer_dispatcher_item_3, bundle)
                    }
                }
            }
            13 -> {
                val dailyImportAndExport = value as Pair<List<ChartEntry>, List<ChartEntry>>
                val fragment = target as BatteryDailySolreVioFragment
                // Each total is filled only when its own series is non-empty, so one label can
                // update while the other keeps an older value.
                if (dailyImportAndExport.first.isNotEmpty()) {
                    val importText = fragment.binding.totalFirst as TextView
                    importText.text = DimensionUtils.formatValue(dailyImportAndExport.first.sumOf { DimensionUtils.entryValue(it) })
                }
                if (dailyImportAndExport.second.isNotEmpty()) {
                    val exportText = fragment.binding.totalSecond as TextView
                    // The second series is displayed as an absolute sum, as with the export total
                    // in branch 10.
                    exportText.text = DimensionUtils.formatValue(Math.abs(dailyImportAndExport.second.sumOf { DimensionUtils.entryValue(it) }))
                }

                val chartView = (fragment.binding.chartWrapper as BatteryReportBarChartWrapper)
                    .chartView as BatteryReportChartView?
                chartView?.twoWaySelectionCallback = DetailCallback(fragment, 5)::invoke

                val renderer = (fragment.binding.chartWrapper as BatteryReportBarChartWrapper)
                    .chartView as BatteryReportChartView?
                if (renderer != null) {
                    val calendar = Calendar.getInstance()
                    NavigationHelper.applyTime(calendar, ListUtils.lastOrNull(dailyImportAndExport.first)?.timestamp)
                    // Passes null as the fourth argument and the last entry of each series, which
                    // is null for an empty series.
                    renderer.setDualData(
                        dailyImportAndExport.first,
                        dailyImportAndExport.second,
                        calendar.timeInMillis,
                        null,
                        ListUtils.lastOrNull(dailyImportAndExport.first),
                        ListUtils.lastOrNull(dailyImportAndExport.second)
                    )
                }
            }
            14 -> {
                val reports = value as List<WeeklySolreVioData>
                val fragment = target as WeeklySolreVioFragment
                val items = fragment.percentageItems
                // Items are updated only when the report count equals the item count. Seven
                // reports against seven items updates all; six against seven changes nothing, not
                // even the matching ones.
                if (reports.size == items.value.size) {
                    for (index in reports.indices) {
                        val item = items.value[index]
                        // Title and subtitle come from the report timestamp through the patterns
                        // "EEE" and "MM/dd" in the fragment's locale.
                        item.title = reports[index].timestamp.formatDate("EEE", fragment.locale)
                        item.subtitle = reports[index].timestamp.formatDate("MM/dd", fragment.locale)
                        item.primaryValue = reports[index].used
                        // Only the SMART_METER model gains a secondary value and shows it; for
                        // other models those item fields are left as they were.
                        if (fragment.getUsageReport().report.model == NDDeviceModel.SMART_METER) {
                            item.secondaryValue = reports[index].sold
                            item.showSecondary = true
                        }
                    }
                    // Runs after all items are rewritten, so normalization sees the whole new set
                    // of values at once.
                    SolreVioFragment.normalizePercentages(items.value)
                }
            }
            15 -> {
                val data = value as List<ChartEntry>
                val fragment = target as FuelCellTodayDetailFragment
                // Fuel cell variant of the single-series chart flow, with its own callback indices
                // and wrapper type.
                if (data.isNotEmpty()) {
                    val binding = fragment.binding
                    (binding.totalValueText as TextView).text = DimensionUtils.formatValue(data.sumOf { DimensionUtils.entryValue(it) })
                }

                val chartView =
                    (fragment.binding.chartWrapper as FuelCellBarChartWrapper)
                        .chartView as FuelCellBarChartView?
                chartView?.twoWaySelectionCallback = DetailCallback(fragment, 8)::invoke

                (fragment.binding.chartWrapper as FuelCellBarChartWrapper)
                    .emptyDataCallback = ServiceLambda(fragment, 14)

                val chart =
                    (fragment.binding.chartWrapper as FuelCellBarChartWrapper)
                        .chartView as FuelCellBarChartView?
                if (chart != null) {
                    val calendar = Calendar.getInstance()
                    NavigationHelper.applyTime(calendar, ListUtils.lastOrNull(data)?.timestamp)
                    chart.setData(data, initStartTime = calendar.timeInMillis)
                }
            }
            16 -> {
                // Unlike branch 9, a null take is not checked up front; it yields a null status
                // and falls to the empty else.
                val resource = (value as OneShot<Resource<*>>).take()
                val fragment = target as SigninEntryFragment
                when (resource?.status) {
                    // Shows the loading dialog with a 10000 timeout and no timeout callback.
                    Status.LOADING -> fragment.showLoadingDialog(0, timeout = 10000L)
                    Status.SUCCESS -> fragment.dismissDialog(ScreenAction(fragment, 19))
                    // The error handler receives the resource as well as the fragment.
                    Status.ERROR -> fragment.dismissDialog(FragmentErrorHandler(6, fragment, resource))
                    else -> {}
                }
            }
            17 -> {
                // The Boolean directly enables or disables the primary button; branches 20 and 22
                // do the same for their own buttons.
                val enable = value as Boolean
                val binding = (target as ForgetPasswordFragment).binding
                binding.primaryButton.setEnabled(enable)
            }
            18 -> {
                val resource = (value as OneShot<Resource<*>>).take()
                // A null take skips the branch entirely.
                if (resource != null) {
                    val fragment = target as WiFiSettingCloudFragment
                    when (resource.status) {
                        Status.SUCCESS -> fragment.dismissDialog(WiFiSettingCloudFunction0(fragment, 1))
                        // The cloud Wi-Fi loading dialog cannot be cancelled, carries a fixed
                        // message string and a 60000 timeout, and sets a timeout callback.
                        Status.LOADING -> fragment.showLoadingDialog(
                            0, isCancelable = false, timeout = 60000L,
                            message = fragment.getString(R.string.observer_dispatcher_description),
                            timeoutCallback = WiFiSettingCloudDialogCallback(fragment, 1)
                        )
                        // Here the error handler receives the resource before the fragment, the
                        // reverse of branches 16, 21 and 23.
                        Status.ERROR -> fragment.dismissDialog(FragmentErrorHandler(13, resource, fragment))
                        Status.INTERMEDIATE -> {}
                    }
                }

            }
            19 -> {
                // This branch takes the Resource directly rather than a OneShot, so it runs again
                // on every redelivery, for example after a configuration change.
                // Null is what the request's stand-in for invalid fields (EmptyLiveData) gives.
                val state = value as Resource<*>?
                val fragment = target as SignInFragment
                // A null state gives a null status and lands in the empty else, leaving any open
                // dialog unchanged.
                when (state?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    Status.SUCCESS -> {
                        // The cast to Resource<Any> is unchecked; the handler receives the same
                        // object, with flag 0 for success and 1 for error.
                        fragment.dismissDialog(SignInActionHandler(state as Resource<Any>, fragment, 0))
                    }
                    Status.ERROR -> {
                        fragment.dismissDialog(SignInActionHandler(state as Resource<Any>, fragment, 1))
                    }
                    else -> {}
                }
            }
            20 -> {
                val enable = value as Boolean
                val binding = (target as SignUpFragment).binding
                binding.submitButton.setEnabled(enable)
            }
            21 -> {
                // The account deletion flow is driven by the same loading, success and error
                // dialog pattern.
                val resource = (value as OneShot<Resource<*>>).take()
                val fragment = target as DeleteAccountFragment
                when (resource?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    Status.SUCCESS -> fragment.dismissDialog(DeleteAccountCallback(fragment, 1))
                    Status.ERROR -> fragment.dismissDialog(FragmentErrorHandler(18, fragment, resource))
                    else -> {}
                }
            }
            22 -> {
                // The button is enabled or disabled through FilledButton.
                val enable = value as Boolean
                val binding = (target as ResetPasswordFragment).binding
                (binding.button as FilledButton).setEnabled(enable)
            }
            23 -> {
                // Same dialog pattern for the biometric setup screen; a null take does nothing.
                val resource = (value as OneShot<Resource<*>>).take()
                val fragment = target as SetBiometricFragment
                when (resource?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    Status.SUCCESS -> fragment.dismissDialog(androidx.room.DispatchingFunction(fragment, 6))
                    Status.ERROR -> fragment.dismissDialog(FragmentErrorHandler(22, fragment, resource))
                    else -> {}
                }
            }
            24 -> {
                // Identical to branch 8 apart from the fragment type, the callback indices and a
                // ViewStateConsumer as the empty-data callback.
                val data = value as List<ChartEntry>
                val fragment = target as SolarPowerFragment
                if (data.isNotEmpty()) {
                    val binding = fragment.binding
                    (binding.totalValueText as TextView).text = DimensionUtils.formatValue(data.sumOf { DimensionUtils.entryValue(it) })
                }

                val chartView =
                    (fragment.chartWrapper as SolarPowerBarChartWrapper)
                        .chartView as SolarBarChartView?
                chartView?.twoWaySelectionCallback = DetailCallback(fragment, 13)::invoke
                (fragment.chartWrapper as SolarPowerBarChartWrapper)
                    .emptyDataCallback = ViewStateConsumer(fragment, 11)

                val chart =
                    (fragment.chartWrapper as SolarPowerBarChartWrapper)
                        .chartView as SolarBarChartView?
                if (chart != null) {
                    val calendar = Calendar.getInstance()
                    NavigationHelper.applyTime(calendar, ListUtils.lastOrNull(data)?.timestamp)
                    chart.setData(data, initStartTime = calendar.timeInMillis)
                }
            }
            25 -> {
                // The dialog choice is a OneShot; a null take or any other type is ignored.
                val state = (value as OneShot<DialogActionType>).take()
                val fragment = target as SetupAttoCheckFragment
                // MAIN and SECONDARY both dismiss the dialog and differ only in the action index
                // passed to SetupAttoCheckAction.
                when (state) {
                    DialogActionType.MAIN -> {
                        fragment.dismissDialog(SetupAttoCheckAction(fragment, 2))
                    }
                    DialogActionType.SECONDARY -> {
                        fragment.dismissDialog(SetupAttoCheckAction(fragment, 1))
                    }
                    else -> {
                    }
                }
            }
            26 -> (target as KpGwbpASettingsFragment).updateState(value as Boolean)
            27 -> (target as GeneralSettingsFragment).updateState(value as Boolean)
            28 -> {
                // The cast allows null, but null is not handled: it reaches the else and throws
                // NoWhenBranchMatchedException.
                val state = value as MainActivityViewModel.CoachViewState?
                val fragment = target as DeviceEntryFragment
                // The two states mirror each other: VISIBLE shows the hint and the reset item and
                // hides the add item, and GONE does the reverse.
                when (state) {
                    MainActivityViewModel.CoachViewState.VISIBLE -> {
                        (fragment.binding.hintText as TextView).setVisibility(View.VISIBLE)
                        fragment.addMenuItem?.setVisible(false)
                        fragment.resetMenuItem?.setVisible(true)
                    }
                    // The hint becomes INVISIBLE rather than GONE, so it keeps its layout space.
                    MainActivityViewModel.CoachViewState.GONE -> {
                        fragment.resetMenuItem?.setVisible(false)
                        fragment.addMenuItem?.setVisible(true)
                        (fragment.binding.hintText as TextView).setVisibility(View.INVISIBLE)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Default case for every unlisted branch, on a BaseDetailFragment.
                val resource = (value as OneShot<Resource<*>>).take()
                val fragment = target as BaseDetailFragment
                // Unlike the other Resource branches, a null take is not ignored: it reaches the
                // final else and dismisses the dialog.
                when (resource?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    // Success closes the dialog with no follow-up action.
                    Status.SUCCESS -> fragment.dismissDialog(null)
                    // An error shows a dialog built from the resource.
                    Status.ERROR -> fragment.showDialog(fragment.createErrorDialog(resource))
                    Status.INTERMEDIATE -> {
                    }
                    else -> fragment.dismissDialog(null)
                }
            }
        }
    }
}
