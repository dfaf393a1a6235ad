/*
 * Implements a one-argument callback for the model list fragment, with the kind fixed at
 * construction. Kind 0 takes a tapped row and stores it as a BleModel in the view model's
 * nextEnabledState. Kind 1 takes a one-shot BleModel and navigates to the scan destination. Any
 * other kind reacts to the status of a loading Resource: success and error are not handled here
 * but queued on the fragment as ModelListLoader tasks.
 */
package app.modellist

import androidx.navigation.fragment.findNavController
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import app.viewholder.data.ModelViewHolderData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList.BleModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class ModelListHandler(
    private val fragment: ModelListFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val data = value as ModelViewHolderData
                fragment.modelListViewModel.nextEnabledState.value = (
                    BleModel(
                        data.id.toInt(),
                        data.name,
                        data.description,
                        data.model,
                        data.brandId
                    )
                )
            }
            1 -> {
                val model =
                    value as OneShot<BleModel>
                val bleModel = model.take()
                if (bleModel != null) {
                    // A raw model value that NDDeviceModel does not recognise gives null, and then
                    // no navigation happens.
                    NDDeviceModel.fromRawOrNull(bleModel.model)?.let { deviceModel ->
                        val action = ModelListToScanDirections(
                            deviceModel
                        )
                        NavigationHelper.navigate(fragment.findNavController(), action)
                    }
                }
            }
            else -> {
                val resource = value as Resource<*>
                val status = resource.status
                when (status) {
                    Status.INTERMEDIATE -> {}
                    Status.LOADING -> {
                        // The list is emptied while loading, so only the success loader fills it
                        // again.
                        fragment.adapter.submitList(emptyList())
                        fragment.showLoadingDialog(0)
                    }
                    Status.SUCCESS -> {
                        fragment.enqueueDialog(ModelListLoader(fragment, resource, 0))
                    }
                    Status.ERROR -> {
                        fragment.enqueueDialog(ModelListLoader(fragment, resource, 1))
                    }
                }
            }
        }
        // Unit is returned only because the Function1 signature needs a value.
        return Unit
    }
}
