/*
 * Handles two fragment events for the device entry screen. An OK activity result that carries a
 * non-empty "uuid" extra moves the gateway pager to the page whose GatewayInfo has that uuid. A
 * swipe-to-refresh posts true to gatewayLiveData and asks the fetch use case to refetch every
 * device.
 */
package app.device.entry

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.room.DispatchingFunction
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class DeviceEntryListener(
    private val fragment: DeviceEntryFragment
) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener
{
    override fun onActivityResult(result: ActivityResult) {
        // Stays -1 when no item matches, so the pager is left where it is.
        var index = -1
        if(result.resultCode == Activity.RESULT_OK) {
            val uuid =
                result.data?.extras?.getString("uuid") ?: ""
            if(uuid.isNotEmpty()) {
                val adapter = fragment.binding.vpDeviceEntryWrapper.adapter as GatewayAdapter
                for((i, g) in adapter.items.withIndex()) {
                    // Every adapter item is cast to GatewayInfo, and the first matching uuid wins.
                    if((g as GatewayInfo).uuid == uuid) {
                        index = i
                        break
                    }
                }
                if(index >= 0) {
                    fragment.binding.vpDeviceEntryWrapper.setCurrentItem(index, true)
                }
            }
        }
    }

    override fun onRefresh() {
        fragment.deviceEntryViewModel.run {
            gatewayLiveData.postValue(true)
            fetchGatewaysUseCase.reFetchAllDevice(DispatchingFunction(this, 27)::invoke)
        }
    }
}
