/*
 * A zero-argument callback that reloads the fragment's network data only when it was built with
 * loadIfMissing and the current result has no gateway Wi-Fi name. It returns Unit to fit the () ->
 * Any type.
 */
package app.devicesettings2

import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment
import observers.ObserverDispatcher

class NetworkInfoRefreshAction internal constructor(fragment: AttoNetworkSettingFragment, loadIfMissing: Boolean) : () -> Any {
    private val fragment: AttoNetworkSettingFragment
    private val loadIfMissing: Boolean

    override fun invoke(): Any {
        val gateway: GatewayInfo? = fragment.getViewModel().resultLiveData.value?.data as GatewayInfo?
        val wifiName: String? = gateway?.network
        // A null result, a null gateway and an empty network name all count as missing.
        if (loadIfMissing && (wifiName == null || wifiName.isEmpty())) {
            fragment.getViewModel().loadLiveData(fragment.uuid).observe(
                    fragment.getViewLifecycleOwner(), ObserverDispatcher(fragment, 11))
        }
        return Unit
    }

    init {
        this.fragment = fragment
        this.loadIfMissing = loadIfMissing
    }
}
