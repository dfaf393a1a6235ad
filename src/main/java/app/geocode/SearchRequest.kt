/*
 * Pairs a place-name query, which may be null, with the Geocoder used to search it.
 */
package app.geocode

import android.location.Geocoder

class SearchRequest(val query: String?, val geoCoder: Geocoder)
