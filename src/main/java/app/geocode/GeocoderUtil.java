package app.geocode;

import android.location.Geocoder;

public abstract class GeocoderUtil {
    /**
     * The listener receives the results instead of a return value; at most three candidates are
     * requested.
     */
    public static void geocodeLocationName(Geocoder geocoder, String addressText, AddressResultListener listener) {
        // Asks for at most three matching addresses.
        geocoder.getFromLocationName(addressText, 3, listener);
    }
}
