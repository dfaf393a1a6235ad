/*
 * Observes one-shot Resource updates for SetLocationFragment and turns them into UI changes. For
 * kind 0, the location search: LOADING hides the keyboard, disables both inputs and starts the
 * refresh spinner. SUCCESS turns postal-code matches or geocoder addresses into list rows, and
 * ERROR clears the list and shows the error. SUCCESS and ERROR both re-enable the inputs and pass
 * null to setLocationData. Any other kind shows a loading dialog, then queues a ScreenAction on
 * success or a FragmentErrorHandler on error.
 */
package app.location.nav

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.solvotec.FragmentErrorHandler
import app.customtabs.OneShot
import app.customtabs.Resource
import app.geocode.AddressesFound
import app.geocode.LocationResult
import app.geocode.LocationsFound
import app.grid.ListItem
import app.screens.ScreenAction
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import java.math.RoundingMode

class SetLocationResultObserver(private val fragment: SetLocationFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // value must be a OneShot. If take() yields null, the status is null and the when
                // falls through to the empty branch.
                val resource = (value as OneShot<*>).take() as Resource<*>?
                when (resource?.status) {
                    Status.LOADING -> {
                        // Hide the soft keyboard while the lookup is running
                        val activity = fragment.activity
                        if (activity != null) {
                            val windowToken = if (activity.currentFocus != null) {
                                activity.currentFocus!!.windowToken
                            } else {
                                View(activity).windowToken
                            }
                            val manager = activity.getSystemService("input_method") as? InputMethodManager
                            manager?.hideSoftInputFromWindow(windowToken, 0)
                        }
                        fragment.inputPostalCode.isEnabled = false
                        fragment.addressTextInput.isEnabled = false
                        fragment.swipeRefresh.isRefreshing = true
                    }

                    Status.SUCCESS -> {
                        // If data is neither LocationsFound nor AddressesFound (null included), no
                        // list is built and the previous list stays on screen. The inputs are
                        // still re-enabled below.
                        val data = resource.data as LocationResult?
                        if (data is LocationsFound) {
                            val locations = data.locations
                            val result = ArrayList<LabeledState>()
                            for (location in locations) {
                                val city = location.city
                                // Every row gets the current search text with hyphens removed; for
                                // example, "123-4567" becomes "1234567".
                                val postalCode = fragment.viewModel.searchText.replace("-", "")
                                val locationKey = location.locationKey
                                result.add(KeyedLocationItem(city, postalCode, locationKey))
                            }
                            fragment.inputPostalCode.isEnabled = true
                            // An empty string clears any earlier error, whether or not any
                            // locations were found.
                            fragment.inputPostalCode.setError("")
                            fragment.setLocations(result)
                        } else if (data is AddressesFound) {
                            val addresses = data.addresses
                            val result = ArrayList<LabeledState>()
                            for (address in addresses) {
                                // Uses the sub-admin area when the locality is null.
                                val mainText = address.getLocality() ?: address.getSubAdminArea()
                                val format = fragment.getString(R.string.setLocationFragment_controlPanelAddressFormat)
                                // The resource format receives, in order, the country code, the
                                // admin area and the main text.
                                val secondaryText = String.format(format, address.getCountryCode(), address.getAdminArea(), mainText)
                                // Coordinates are passed with scale 6 and HALF_UP and kept as
                                // strings. With those settings, 35.6812345 rounds to 35.681235.
                                val latitude = com.google.common.reflect.MergedHelpers.roundToScale(address.getLatitude(), 6, RoundingMode.HALF_UP).toString()
                                val longitude = com.google.common.reflect.MergedHelpers.roundToScale(address.getLongitude(), 6, RoundingMode.HALF_UP).toString()
                                val countryCode = address.getCountryCode()
                                result.add(CoordinatesLocationItem(secondaryText, latitude, longitude, countryCode))
                            }
                            fragment.addressTextInput.isEnabled = true
                            // Unlike the postal-code path, this path shows the noAddresses error
                            // when no address came back.
                            fragment.addressTextInput.setError(if (result.isEmpty()) fragment.getString(R.string.noAddresses) else "")
                            fragment.setLocations(result)
                        }
                        // This runs on every SUCCESS, so both inputs become usable again even when
                        // the data matched neither result type.
                        fragment.inputPostalCode.isEnabled = true
                        fragment.addressTextInput.isEnabled = true
                        fragment.viewModel.setLocationData(null)
                    }

                    Status.ERROR -> {
                        fragment.setLocations(emptyList())
                        fragment.inputPostalCode.isEnabled = true
                        fragment.addressTextInput.isEnabled = true
                        // The error code is taken from the resource, and the fragment decides how
                        // to present it.
                        fragment.showError(resource.errorCode)
                        fragment.viewModel.setLocationData(null)
                    }
                    else -> {}
                }
            }

            else -> {
                // Unwrapped the same way as kind 0: a null resource matches no status and changes
                // nothing.
                val resource = (value as OneShot<*>).take() as Resource<*>?
                when (resource?.status) {
                    Status.LOADING -> {
                        fragment.showLoadingDialog(0)
                    }
                    Status.SUCCESS -> {
                        fragment.enqueueDialog(ScreenAction(fragment, 15))
                    }
                    Status.ERROR -> {
                        fragment.enqueueDialog(FragmentErrorHandler(5, fragment, resource))
                    }
                    else -> {}
                }
            }
        }
    }
}
