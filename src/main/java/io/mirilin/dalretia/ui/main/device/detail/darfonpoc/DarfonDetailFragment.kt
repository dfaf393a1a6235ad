/*
 * Shows the child cards of one PoC device in a two-column grid and handles taps on them. The host
 * and device uuids arrive as fragment arguments and go to DarfonDetailViewModel.getDeviceDetail.
 * Each observed result is handed to MultiActionLambda, which fills the adapter and detailData.
 * Taps return through onItemClick: the control-menu button opens a battery bottom sheet chosen by
 * detailData's model, and any other tap navigates to a detail screen chosen by the card's model. A
 * control menu can open only after detailData is loaded; while it is null, the model check matches
 * no branch.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.os.Bundle
import android.util.SizeF
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.device.ActionDarfonDetailToBattery as ActionDetailToBattery
import app.dashboard.device.ActionDarfonDetailToPv as ActionDetailToPv
import app.dashboard.device.ActionDarfonDetailToT2ms as ActionDetailToT2ms
import app.dashboard.device.BaseFragment
import app.dashboard.device.ControlMenuCallback
import app.dashboard.device.DarfonResponseCallback as ControlMenuResultCallback
import devicedetail.DeviceDetailState
import app.dashboard.device.DeviceEntryAdapter
import app.dispatch.MultiActionLambda
import display.DisplayMetricsUtil
import app.grid.setupGrid
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu.H7BatteryControlMenuView
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu.H7BatteryControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu.SC5001BatteryControlMenuView
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu.SC5001BatteryControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.entry.component.EmptyStateRecyclerView
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import listener.ItemClickListener
import app.ui.nav.navigateSafely

class DarfonDetailFragment : BaseFragment(), ItemClickListener {

  private val viewModel: DarfonDetailViewModel by viewModels()
  private var hostUuid: String = ""
  private var deviceUuid: String = ""
  private var deviceState: DeviceDetailState? = null
  /** The PoC device info last loaded for this screen, set when the accessory list updates. */
  var detailData: app.dashboard.device.DarfonDeviceInfo? = null
  private lateinit var accessoryRecyclerView: EmptyStateRecyclerView

  override val layoutResId: Int = R.layout.fragment_poc_detail

  override val menuResId: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The keys "hostUuid" and "uuid" must match the start arguments that DarfonPOCActivity passes
    // to the nav graph. A missing argument leaves an empty string.
    hostUuid = arguments?.getString("hostUuid") ?: ""
    deviceUuid = arguments?.getString("uuid") ?: ""
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Pull-to-refresh is turned off, so the list changes only when the LiveData emits.
    view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false
    accessoryRecyclerView = view.findViewById(R.id.accessory_recycler_view)
    accessoryRecyclerView.setCurrentGatewayCount(1)
    accessoryRecyclerView.setupGrid(
      R.dimen.device_list_horizontal_padding,
      R.dimen.device_list_item_gap
    )

    // Two items per row; the item height follows a fixed width/height ratio
    val activity = requireActivity()
    val displayMetrics = DisplayMetricsUtil.getDisplayMetrics(activity)
    // Padding counts once per side and the gap four times. For example, a 1080 px screen with 16
    // px padding and an 8 px gap gives (1080 - 32 - 32) / 2 = 508 px per item and 508 / 0.7591 ≈
    // 669 px of height.
    val horizontalPadding = activity.resources.getDimension(R.dimen.device_list_horizontal_padding) * 2f
    val itemGap = activity.resources.getDimension(R.dimen.device_list_item_gap) * 4f
    val itemWidth = (displayMetrics.widthPixels - horizontalPadding - itemGap) / 2f
    val rcvSize = SizeF(itemWidth, itemWidth / 0.7591f)
    accessoryRecyclerView.adapter = DeviceEntryAdapter(rcvSize).apply {
      listener = this@DarfonDetailFragment
    }

    // Observing with the view lifecycle owner stops updates once the view is destroyed, even
    // though the fragment itself may live on.
    // MultiActionLambda kind 3 submits the child cards and keeps the split device in detailData.
    viewModel.getDeviceDetail(deviceUuid, hostUuid).observe(viewLifecycleOwner, Observer { MultiActionLambda(3, accessoryRecyclerView.adapter, this).invoke(it) })
  }

  // Observed by nothing: the list takes the device's child cards through MultiActionLambda kind 3.
  private fun bindDetail(pair: Pair<DeviceInfo, DeviceDetailState?>?) {
    if (pair == null) return
    (accessoryRecyclerView.adapter as DeviceEntryAdapter).submitList(listOf(pair.first))
    deviceState = pair.second
  }

  override fun onItemClick(view: View?, position: Int, item: Any?) {
    // A null item returns here with no action.
    val device = (item as DeviceInfo?) ?: return
    when(view?.id) {
      // Only STG_BATTERY cards react to the control-menu button; for any other model this tap does
      // nothing.
      R.id.control_menu_btn -> {
        if (device.deviceModel == NDDeviceModel.STG_BATTERY) {
          // The uuid comes from the PoC device's accessory when detailData has one, and from the
          // card otherwise. The card's latest battery dashboard is stored as Moshi JSON.
          val accessoryInfo = AccessoryInfo(
            device.deviceHostUuid.orEmpty(),
            detailData?.accessoryInfo?.uuid ?: device.deviceUuid,
            device.deviceName,
            NDDeviceModel.STG_BATTERY,
            device.deviceOnlineStatus,
            null,
            DalretiaMoshiProvider.moshi.adapter(NDStgBatteryDashboardInfo::class.java)
              .toJson(device.getLatestDashboardInfo<NDStgBatteryDashboardInfo>()),
            2,
            device.generateAt,
          )

          // The menu type follows the PoC device's model (detailData), not the card's; any
          // other model opens no menu.
          when (detailData?.accessoryInfo?.model) {
            // The model index (1 for SC5001, 0 for H7) goes to both ControlMenuCallback and the
            // result callback.
            NDDeviceModel.DARFON_SC5001 -> {
              showControlMenu<SC5001BatteryControlMenuViewModel, SC5001BatteryControlMenuView>(
                device, accessoryInfo, view, 1
              )
            }

            NDDeviceModel.DARFON_H7 -> {
              showControlMenu<H7BatteryControlMenuViewModel, H7BatteryControlMenuView>(
                device, accessoryInfo, view, 0
              )
            }
            else -> {

            }
          }
        }
      }
      else -> {
        // Every destination gets this fragment's deviceUuid, the PoC device's uuid, rather than a
        // uuid taken from the tapped card.
        when (device.deviceModel) {
          NDDeviceModel.DARFON_PV, NDDeviceModel.SOLAR_PW -> {
            findNavController().navigateSafely(
              ActionDetailToPv(
                deviceUuid = deviceUuid,
                hostUuid = hostUuid,
              )
            )
          }
          NDDeviceModel.STG_BATTERY -> {
            findNavController().navigateSafely(
              ActionDetailToBattery(
                deviceUuid = deviceUuid,
              )
            )
          }
          // T2MS-type cards and PWD_BOARD open the same screen as LC and T2MS_M below; only the
          // scope pair differs, CT scopes here and load scopes there.
          NDDeviceModel.DARFON_T2MS, NDDeviceModel.PWD_BOARD -> {
            findNavController().navigateSafely(
              ActionDetailToT2ms(
                deviceUuid = deviceUuid,
                scopeNormalUsage = NDDeviceScope.CT_NORMAL_USAGE,
                scopeReverseUsage = NDDeviceScope.CT_REVERSE_USAGE,
              )
            )
          }
          NDDeviceModel.DARFON_LC, NDDeviceModel.T2MS_M -> {
            findNavController().navigateSafely(
              ActionDetailToT2ms(
                deviceUuid = deviceUuid,
                scopeNormalUsage = NDDeviceScope.LOAD_NORMAL_USAGE,
                scopeReverseUsage = NDDeviceScope.LOAD_REVERSE_USAGE,
              )
            )
          }
          else -> {

          }
        }
      }
    }
  }

  /**
   * The reified types pick which bottom sheet view and view model are shown, so one helper serves
   * both battery models.
   */
  private inline fun <reified VM : DeviceControlMenuViewModel<*, *>, reified V : BottomSheetView<VM>> showControlMenu(
    deviceInfo: DeviceInfo,
    accessoryInfo: AccessoryInfo,
    target: View?,
    modelIndex: Int
  ) {
    val deviceName = deviceInfo.deviceName
    val callback = ControlMenuCallback(target, modelIndex)
    // When the fragment has no context, for example when it is detached, no sheet is shown.
    context?.run {
      // This setup runs on the sheet's view model. It sets the tapped view's tag to false, loads
      // the accessory, and wires the result callback. The result callback needs a non-null target.
      showBottomSheetDialog<V, VM>(callback) { viewModel ->
        target?.tag = false
        viewModel.updateDeviceInfo(accessoryInfo)
        viewModel.resultCallback = ControlMenuResultCallback(this@DarfonDetailFragment, deviceName, target!!, modelIndex)::invoke
      }
    }
  }

}
