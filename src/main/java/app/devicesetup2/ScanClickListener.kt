/*
 * Handles the scan screen's buttons: action 0 starts a new scan, and any other action moves on
 * with the devices the user checked. Checked checkbox rows are cached in the scan view model, and
 * those needing a password are queued with the first posted as the next device before navigating
 * to password entry. When no device needs a password, registration starts at once and its result
 * is observed with the fragment's view lifecycle.
 */
package app.devicesetup2

import android.util.Log
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.nav.safeNavigate
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.ecn.CheckState
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import java.util.LinkedList

class ScanClickListener(
    val fragment: ScanECNFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.startScan()
            }

            else -> {
                // Without a gateway uuid the click is ignored: nothing is cached, queued or
                // registered.
                val session = fragment.setupViewModel.gatewayUuid ?: return
                // Only checkbox rows (type 1) that are checked qualify; a null scan list gives an
                // empty queue.
                val items: ArrayList<DeviceItem>? = fragment.scanViewModel.scanItems.value?.filterTo(ArrayList()) {
                    it.type == 1 && it.checkState == CheckState.CHECKED
                }
                // 需要绑定的设备
                val deviceItems: LinkedList<DeviceItem> = LinkedList(items ?: emptyList())
                // 将设备放入缓存
                fragment.scanViewModel.deviceItems = deviceItems

                val forks: ArrayList<DeviceItem> = deviceItems.filterTo(ArrayList()) {
                    it.device.model.isPwdBoard
                }

                // 需要输入 密码 的设备
                val pendingItems: LinkedList<DeviceItem> = LinkedList(forks)
                // peek leaves the head in the queue, so the posted device also stays in
                // pendingItems.
                pendingItems.peek()?.also {
                    fragment.scanViewModel.nextDevice.postValue(it)
                }
                // 将需要输入 密码 的设备放入缓存
                fragment.scanViewModel.pendingItems = pendingItems

                // 需要 输入密码
                if ((fragment.scanViewModel.pendingItems?.size ?: 0) > 0) {
                    // 跳转到输入密码页面
                    fragment.findNavController().safeNavigate(ActionOnlyNavDirections(R.id.action_to_device_pwd))
                } else {
                    // Errors from starting registration, such as requireContext on a detached
                    // fragment, are logged and not rethrown.
                    try {
                        // 注册设备 操作
                        fragment.scanViewModel.registerDevices(fragment.requireContext(), session)
                            .observe(fragment.viewLifecycleOwner, fragment.positiveCallback)
                    } catch (ex: Exception) {
                        Log.e("ScanECNFragment", ex.message.toString())
                    }
                }
            }
        }
    }
}
