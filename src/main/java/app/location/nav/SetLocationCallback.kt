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
                // The lookup fires only when the previous text had 6 characters and the new one
                // has 7, i.e. exactly as the code becomes complete; pasting a full code at once
                // does not trigger it.
                if (view.searchText.length == 6 && postalCode.length == 7) {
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
                            // A failed request is only logged; searchText is still updated below.
                            error.printStackTrace()
                        }
                    }
                }
                // Stored unconditionally so the next call compares against this value.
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
