/*
 * Implements three callbacks for the set-location screen, picked by kind: 0 toggles the confirm
 * button from a Boolean, 1 takes postal code text from the formatter and starts an address lookup,
 * and any other kind closes the hosting activity. Each path returns Unit.
 */
package app.location.nav

import androidx.lifecycle.viewModelScope
import app.geocode.LocationQuery
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment

class SetLocationCallback(val fragment: SetLocationFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                fragment.confirmButton.isEnabled = arg as Boolean
                return Unit
            }

            1 -> {
                val postalCode: String = arg as String
                val view = this.fragment.viewModel
                // The lookup fires when the new text has 7 characters and differs from the
                // previous text, i.e. as the code becomes complete, whether typed or pasted.
                if (postalCode.length == 7 && view.searchText != postalCode) {
                    // No lookup runs until a location name is selected; the search text is still
                    // recorded.
                    val name = view.selectedLocationName
                    if (name != null) {
                        try {
                            view.defaultUseCase.executeUseCase(
                                view.viewModelScope.coroutineContext,
                                view.useCase,
                                LocationQuery(name, postalCode),
                                view.mutableLocationError
                            )
                        } catch (error: IllegalArgumentException) {
                            // An IllegalArgumentException from starting the lookup is only
                            // printed, and searchText is still updated below.
                            error.printStackTrace()
                        }
                    }
                }
                view.searchText = postalCode
                return Unit
            }

            else -> {
                this.fragment.activity?.finish()
                return Unit
            }

        }
    }
}
