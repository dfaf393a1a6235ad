/*
 * Watches connectivity by registering itself as a ConnectivityManager callback. The onAvailable
 * and onLost callbacks post marker values into networkState, and observeNetworkState wraps that
 * state in a new MediatorLiveData for callers.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * 네트워크 상태 변화에 대한 Notifier
 */
class NetworkStateNotifier : ConnectivityManager.NetworkCallback() {
    /**
     * Uses postValue because network callbacks do not run on the main thread. Several posts before
     * the main thread runs deliver only the last value.
     */
    val networkState = MutableLiveData<Any>()

    fun observeNetworkState(context: Context): MediatorLiveData<Any> {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 24 and later, only the system default network is tracked. Older versions track
        // every network that matches an empty request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // Each call registers this same callback again, so call this once per instance.
            // ConnectivityManager rejects a callback that is already registered.
            cm.registerDefaultNetworkCallback(this)
        else
            cm.registerNetworkCallback(NetworkRequest.Builder().build(), this)
        val data = MediatorLiveData<Any>()
        // The mediator forwards values only while it has an active observer, in line with LiveData
        // rules.
        data.addSource(networkState) { state -> data.value = state }
        return data
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d(TAG, "Network on available: $network")
        networkState.postValue(NetworkAvailable)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.d(TAG, "Network on lost: $network")
        networkState.postValue(NetworkLost)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Only logs whether internet capability is present; no state is posted.
        Log.d(TAG, "onCapabilitiesChanged(): ${networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)}")
    }

    companion object {
        private const val TAG = "NetworkStateNotifier"
    }
}
