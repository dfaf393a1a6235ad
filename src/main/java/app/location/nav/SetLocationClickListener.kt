/*
 * Handles the set-location screen's clicks, picked by kind: 0 and 1 pick the JP or OTHER location
 * type, 2 moves back or forward in navigation, and any other kind submits the chosen location for
 * the device uuid taken from the fragment's arguments. Submission outcomes, including a missing
 * selection, reach the UI through the view model's mutableLocationState.
 */
package app.location.nav

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.dalretia.R
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment

class SetLocationClickListener(val fragment: SetLocationFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = this.fragment.viewModel
                viewModel.locationType.value = LocationType.JP
                // Changing the type clears any location chosen under the previous type, so
                // submission fails until a new one is set.
                viewModel.setLocationData(null)
                return
            }

            1 -> {
                val viewModel = this.fragment.viewModel
                viewModel.locationType.value = LocationType.OTHER
                viewModel.setLocationData(null)
                return
            }

            2 -> {
                val host = this.fragment
                // When the current graph is the one with this id, the click means back: pop the
                // stack, or finish the activity if nothing was popped; otherwise continue to the
                // next screen.
                val result = host.findNavController().graph.id == R.id.set_location_click_on_click_listener
                if (result) {
                    val popped = host.findNavController().popBackStack()
                    if (!popped) {
                        host.activity?.finish()
                    }
                } else {
                    host.navigateToNextScreen()
                }
                return
            }

            else -> {
                val host = this.fragment
                val uuid = host.args.uuid
                val model = host.viewModel
                val locationState = model.mutableLocationState
                try {
                    val missing = model.locationData == null
                    if (missing) {
                        throw IllegalArgumentException("Required value was null.")
                    } else {
                        val defaultUseCase = model.defaultUseCase
                        val scopeContext = model.viewModelScope.coroutineContext
                        val setLocationUseCase = model.locationSelectUseCase
                        val locationData = model.createLocationData(uuid)
                        defaultUseCase.executeUseCase(scopeContext, setLocationUseCase, locationData, locationState)
                    }
                } catch (exception: IllegalArgumentException) {
                    // A null locationData, or an IllegalArgumentException from building or
                    // submitting the request, is reported as an ERROR resource wrapped in OneShot.
                    locationState.postValue(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null)))
                }
                return
            }
        }
    }
}
