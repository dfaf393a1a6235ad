/*
 * Runs one of several deferred setup actions when invoke() is called, chosen by a case index fixed
 * at construction. The three untyped fields hold that action's inputs, and each branch casts them
 * back to concrete types. A caller must therefore pair each index with arguments of the matching
 * types, or invoke() throws ClassCastException. The branches turn a finished association or
 * gateway lookup into a navigation, build and show a dialog, start a device rename, or start a
 * device fetch from a scanned id. Only the dialog branch returns a value, and every other branch
 * that completes returns Unit.
 */
package app.modbus

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import android.content.Context
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import app.device.entry.DeviceEntryToNetworkSettingsAction
import app.devicesetup3.ScanResultObserver
import app.ui.nav.NavigationHelper
import device.DeviceDescriptor
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfigRequest
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.OnShowCountdownListener
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult

public class DeviceSetupActionTask : Function0<Any?> {
  private val caseIndex: Int
  private val owner: Any?
  private val payload: Any?
  private val extra: Any?

  constructor(caseIndex: Int, payload: String?, owner: Any?, extra: Any?) {
    this.caseIndex = caseIndex
    this.owner = owner
    this.payload = payload
    this.extra = extra
  }

  /**
   * This constructor fills the same fields as the first one but takes its arguments in a different
   * order. All three generic fields are Any?, so the compiler cannot catch a caller that mixes up
   * the order.
   */
  constructor(owner: Any?, extra: Any?, payload: Any?, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.owner = owner
    this.extra = extra
    this.payload = payload
  }

  /**
   * Fixes the case at 4, so the uuid, fragment and name reach the branch that casts them back in
   * exactly these roles.
   */
  constructor(uuid: String?, fragment: DeviceSetupNameFragment?, name: String?) {
    this.caseIndex = 4
    this.payload = uuid
    this.owner = fragment
    this.extra = name
  }

  override fun invoke(): Any? {
    when (this.caseIndex) {
      0 -> {
        val resource = this.owner as Resource<NDDeviceAssociationResult>
        val fragment = this.extra as ModbusParamsFragment
        val result = resource.data
        // Navigation happens only when the association returned data. A null result instead builds
        // the general error config from the fragment's context, and even that is skipped when the
        // fragment has no context.
        if (result != null) {
          val controller = fragment.findNavController()
          val name = this.payload as String
          NavigationHelper.navigateSafely(controller, ActionModbusParamsFragmentToSetupNameFragment(result.uuid, result.hostUuid, name))
        } else {
          fragment.context?.let { context ->
            context.createGeneralErrorConfig(EXCEPTION_ERROR)
          }
        }
      }
      1 -> {
        // Room's connection manager driver wrapper is protected and its member minified: no public
        // counterpart.
        throw UnsupportedOperationException("Room driver wrapper open: minified Room member")
      }
      2 -> {
        val resource = this.owner as Resource<GatewayInfo>
        val result = resource.data
        if (result != null) {
          val model = result.model
          // Any status other than UNFINISHED counts as finished, so every other status passes true
          // to the network settings action.
          val finished = result.onlineStatus != NDDevice.OnlineStatus.UNFINISHED
          val uuid = this.payload as String
          val action = DeviceEntryToNetworkSettingsAction(uuid, null, model, finished)
          val fragment = this.extra as DeviceEntryFragment
          NavigationHelper.navigateSafely(fragment.findNavController(), action)
        }
      }
      3 -> {
        val showRequest = this.extra as DialogConfigRequest
        val callback = showRequest.config
        val controller = DialogController(owner as Context, callback)

        // The controller is built either way, but its dialog is shown only while the fragment is
        // added. A fragment that is not added still gets the controller back, with the dialog
        // unshown.
        if ((payload as NDBaseFragment).isAdded) {
          val listener = showRequest.onShow
          // Wraps the optional onShow callback so that it receives this controller. With no
          // callback, the countdown listener gets null.
          val countdown = OnShowCountdownListener(controller, listener?.let { { it(controller) } })
          val dialog = controller.dialog
          dialog.setOnShowListener(countdown)
          dialog.show()
        }
        return controller
      }
      4 -> {
        val uuid = this.payload as String
        val fragment = this.owner as DeviceSetupNameFragment
        val name = this.extra as String
        try {
          // An empty uuid throws here and is caught below, so the update is skipped and only a log
          // line is written. The same catch also absorbs any IllegalArgumentException raised
          // inside the update call.
          if (uuid.length <= 0) {
            throw IllegalArgumentException("Invalid uuid, uuid cannot empty")
          }
          // updateDevice may return null, and then nothing is observed. Otherwise the result goes
          // to the fragment's back-press listener for as long as the fragment's view lifecycle
          // lasts.
          fragment.viewModel.updateDevice(uuid, name, fragment.navArgsLazy.value.hostUuid)?.observe(
                  fragment.viewLifecycleOwner, fragment.backPressedListener)
        } catch (e: IllegalArgumentException) {
          Log.e("DeviceSetupName", e.message.toString())
        }
      }
      else -> {
        val undashedUuid = this.payload as String

        // Inserts dashes into a 32-character hex string to form a UUID
        val hexUuid: String = Regex("(.{8})(.{4})(.{4})(.{4})(.{12})").replace(undashedUuid, "$1-$2-$3-$4-$5")
        val rawUUID = (this.extra as DeviceDescriptor).uuid
        val fragment = this.owner as ScanDeviceFragment

        // Fetches with the dashed id and uses the descriptor's uuid as the name. Results go to a
        // ScanResultObserver built with the same dashed id, scoped to the fragment's view
        // lifecycle.
        fragment.deviceSetupViewModel.fetchDevices(hexUuid, name = rawUUID as String).observe(
          fragment.viewLifecycleOwner, ScanResultObserver(fragment, hexUuid))
      }
    }
    return Unit
  }
}
