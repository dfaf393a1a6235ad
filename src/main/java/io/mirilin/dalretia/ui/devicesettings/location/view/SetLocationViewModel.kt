/*
 * Keeps the location the user picked in device settings and turns it into a TaggedRequest. A
 * picked item comes in through setLocationData, which stores it and signals locationSet.
 * createLocationData later reads that stored item and builds a request carrying either a LogTag
 * for keyed items or a ServiceRepository holding coordinates and a display name. A free-text
 * search goes to the shared UseCaseExecutor together with the AddressSearcher and a SearchRequest.
 * The lateinit collaborators must be assigned from outside before any of these calls.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

import app.location.nav.LabeledState
import app.location.nav.KeyedLocationItem
import app.location.nav.CoordinatesLocationItem
import app.click.IndexedFlow
import app.geocode.AddressSearcher
import app.geocode.LogTag
import app.geocode.TaggedRequest
import app.geocode.SearchRequest
import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.dalretia.ui.devicesettings.location.usecase.GetPostalCodeLocationUseCase
import io.mirilin.dalretia.ui.devicesettings.location.usecase.SetLocationUseCase
import app.service.ServiceRepository

class SetLocationViewModel : ViewModel() {

    val defaultUseCase: UseCaseExecutor = UseCaseExecutor
    /**
     * Must be set before getLocationFromSearch runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationRepository: AddressSearcher

    lateinit var useCase: GetPostalCodeLocationUseCase

    lateinit var locationSelectUseCase: SetLocationUseCase

    var selectedLocationName : String? = null

    /**
     * Only setLocationData can write this, so it always stays in step with locationSet.
     */
    var locationData: LabeledState? = null
    private set

    private val mutableLocationSet = MutableLiveData<Boolean>()
    val locationSet: LiveData<Boolean> = mutableLocationSet

    val locationType = MutableStateFlow(LocationType.NONE)
    val jpLocationFlow = IndexedFlow(locationType, 2)
    val otherLocationFlow = IndexedFlow(locationType, 3)

    val mutableLocationError = MutableLiveData<Any>()
    val locationError: LiveData<Any> = mutableLocationError

    val mutableLocationState = MutableLiveData<Any>()
    val locationState: LiveData<Any> = mutableLocationState

    var searchText = ""

    /**
     * Looks the typed address up with the platform geocoder; the result goes to the same live data
     * as the postal code lookup.
     */
    fun getLocationFromSearch(query: String?, geocoder: Geocoder) {
        // Work runs in the viewModelScope context, and mutableLocationError is the live data
        // handed to the executor for this search.
        defaultUseCase.executeUseCase(
            viewModelScope.coroutineContext,
            locationRepository,
            SearchRequest(query, geocoder),
            mutableLocationError
        )
    }

    /**
     * Stores the pick and reports whether one exists; locationSet becomes false when null is
     * passed.
     */
    fun setLocationData(locationData: LabeledState?) {
        this.locationData = locationData
        // postValue can be called from any thread, but it delivers on the main thread later, and
        // only the last of several quick posts reaches observers.
        mutableLocationSet.postValue(locationData != null)

    }

    /**
     * Precondition: setLocationData must have stored a KeyedLocationItem or a
     * CoordinatesLocationItem; null or any other type ends in IllegalArgumentException.
     */
    fun createLocationData(searchText: String): TaggedRequest {
        // The mutable property is copied into a local so the smart casts in the branches hold.
        return when (val data = locationData) {
            is KeyedLocationItem -> {
                val logTag = LogTag(data.label, data.locationKey)
                TaggedRequest(
                    searchText,
                    logTag,
                    null
                )
            }
            is CoordinatesLocationItem -> {
                val latitude = data.latitude
                val longitude = data.longitude

                // Copies the coordinate item's latitude, longitude and address into the request's
                // third argument, leaving the LogTag slot null.
                val slData = ServiceRepository(
                    latitude = latitude,
                    longitude = longitude,
                    displayName = data.address
                )


                TaggedRequest(
                    searchText,
                    null,
                    slData
                )
            }
            else -> throw IllegalArgumentException()
        }
    }
}
