/*
 * Observes the brand screen's live data, with classId deciding how each value is read. With 0 the
 * value is a Boolean that enables the primary button. Otherwise it is a OneShot wrapping a
 * Resource. That resource drives the refresh spinner and an error dialog. On success it fills the
 * brand picker and tries to restore the saved brand selection.
 */
package app.aircon.nav

import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConBrandFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConItem
import mapping.AirConItemMapper

internal class AirConBrandObserver(
    private val fragment: AirConBrandFragment,
    private val classId: Int
) : Observer<Any> {
    public override fun onChanged(value: Any) {
        when (classId) {
            0 ->
                fragment.binding.primaryButton.setEnabled((value as Boolean))
            else -> {
                // A null resource turns the spinner off and then falls into the empty else branch.
                var resource: Resource<*>? = (value as OneShot<*>).take() as Resource<*>?
                fragment.binding.swipeRefresh.setRefreshing(Status.LOADING ==
                        resource?.status)
                when (resource?.status) {
                    Status.ERROR -> {
                        // An IllegalArgumentException while building or showing the error dialog
                        // is only printed, so the observer keeps running.
                        try {
                            fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(resource.errorCode))
                        } catch(exception: IllegalArgumentException) {
                            exception.printStackTrace()
                        }
                    }
                    Status.SUCCESS -> {
                        var it: AirConBrandList? = (resource.data as AirConBrandList?)
                        if (it != null) {
                            var brands: List<AirConItem>? = it.brands
                            if (brands != null) {
                                var powerItem =
                                        fragment.viewModel.powerItem
                                // Each brand is mapped to a picker item, and the resulting list
                                // replaces powerItem's items.
                                val listOfPair = brands.map { AirConItemMapper.toSelectItem(it) }
                                powerItem.setItems(listOfPair)
                                var model: BeepAirConViewModel = fragment.viewModel
                                // powerLive is posted true only when postSelectedValue returns
                                // true for the saved brand name against the newly set items.
                                if
                                            (BeepAirConViewModel.postSelectedValue(model.brandName, model.powerItem,
                                            model.supportListLive)) { model.powerLive.postValue(true) }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
