/*
 * Searches for addresses matching a place name using the request's Geocoder and reports through
 * LiveData as OneShot Resources. LOADING is posted first, followed by SUCCESS with AddressesFound
 * or ERROR with a code. On API 33 and later the lookup goes to GeocoderUtil with an
 * AddressResultListener, which posts the outcome later. Older versions call the blocking
 * getFromLocationName with at most 3 results. Both paths keep only addresses that pass
 * hasFullAddress.
 */
package app.geocode

import android.location.Address
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.geocode.AddressesFound
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.usecase.BaseUseCase
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException

class AddressSearcher : BaseUseCase<SearchRequest>() {

    companion object {

        /**
         * An address is full when it has an admin area, a country code, and a locality or a
         * sub-admin area. Any exception while reading the fields returns false.
         */
        fun hasFullAddress(address: Address): Boolean {
            try {
                if (address.adminArea.isNullOrEmpty()) return false
                if (address.locality.isNullOrEmpty() && address.subAdminArea.isNullOrEmpty()) return false
                if (address.countryCode.isNullOrEmpty()) return false
                return true
            } catch (_: Exception) {
            }
            return false
        }

    }

    override suspend fun run(
        request: SearchRequest?,
        liveData: MutableLiveData<Any>?
    ) {
        // A null request posts nothing, not even LOADING.
        if (request == null) return

        liveData?.postValue(OneShot(Resource(Status.LOADING, null)))

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
                val listener = AddressResultListener(liveData, this)
                GeocoderUtil.geocodeLocationName(
                    request.geoCoder, request.query, listener
                )
                // Returning here leaves the result to the listener. An exception thrown by the
                // call itself still reaches the catch below.
                return
            }
            @Suppress("DEPRECATION")
            request.geoCoder.getFromLocationName(request.query, 3)?.apply {
                val addresses = filter { hasFullAddress(it) }
                liveData?.postValue(OneShot(Resource(Status.SUCCESS, AddressesFound(addresses))))
            }
            return
        } catch (e: Exception) {
            // Both socket exceptions are IOExceptions, so they must be checked before IOException,
            // or they would be reported as EXCEPTION_IO_ERROR.
            val errorCode = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            liveData?.postValue(OneShot(Resource(Status.ERROR, null, errorCode, null)))
        }
    }

}
