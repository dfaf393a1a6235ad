package app.geocode

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import app.geocode.AddressesFound
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR

/**
 * Geocoder callback for API 33 and later. It gives the same filtering and success posting as the
 * synchronous branch in AddressSearcher.
 */
class AddressResultListener(
    val liveData: MutableLiveData<Any>?,
    val searcher: AddressSearcher
) : Geocoder.GeocodeListener {

    override fun onGeocode(results: MutableList<Address>) {
        // Drops results with no admin area, no locality or sub-admin area, or no country code. An
        // empty list still posts SUCCESS.
        val addresses = results.filter { AddressSearcher.hasFullAddress(it) }
        liveData?.postValue(OneShot(Resource(Status.SUCCESS, AddressesFound(addresses))))
    }

    // A failed lookup posts ERROR with the code the synchronous branch gives the IOException the
    // older Geocoder throws for the same failure.
    override fun onError(errorMessage: String?) {
        liveData?.postValue(OneShot(Resource(Status.ERROR, null, EXCEPTION_IO_ERROR, null)))
    }

}
