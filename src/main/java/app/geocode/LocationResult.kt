package app.geocode

import android.location.Address
import io.mirilin.product.dalretia.services.device.model.v1.gateway.location.Location

/**
 * What a location lookup found: the back end's locations for a postal code, or the platform
 * geocoder's addresses for a typed address.
 */
sealed class LocationResult

class LocationsFound(val locations: List<Location>) : LocationResult()

class AddressesFound(val addresses: List<Address>) : LocationResult()
