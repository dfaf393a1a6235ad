/*
 * Reacts to the brand list screen's selection, navigation and loading events through one callback
 * class whose branch is fixed at construction. Loading results are not applied directly: success
 * and error each enqueue a BrandListUpdater on the fragment, which later fills the adapter or
 * shows the error dialog.
 */
package app.click

import androidx.navigation.fragment.findNavController

import app.customtabs.OneShot
import app.customtabs.Resource
import items.DescribedItem
import app.ui.nav.navigateSafely

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand

/**
 * Shared handler for the brand list screen:
 * branch 0 stores the picked item, branch 1 navigates to the setup screen,
 * any other branch reacts to the brand list loading state.
 */
internal class BrandSelectionHandler(
    private val fragment: BranListFragment,
    private val branch: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (branch) {
        0 -> {
        
        // The argument must be a DescribedItem; any other type throws ClassCastException here.
        val modbusBrand = p1 as DescribedItem
            fragment.brandListViewModel.nextEnabledState.value = modbusBrand
        }

        1 -> {
        
        val listOneShotResource = p1 as OneShot<DescribedItem>
        // A null result from take() skips navigation; otherwise the item is turned back into a
        // ModbusBrand for the setup directions.
        val data = listOneShotResource.take()
        if (data != null) {
            fragment.findNavController().navigateSafely(
                ModbusSetupDirections(
                    ModbusBrand(
                        id = data.id,
                        name = data.name,
                        description = data.description
                    )
                )
            )
        }
        }

        else -> {
        
        val listResource = p1 as Resource<List<ModbusBrand>>
        when (listResource.status) {
            Status.LOADING -> {
                        // Clearing the adapter first means old brands are not left on screen while
                        // the loading dialog shows.
                        fragment.adapter.submitList(emptyList())
            fragment.showLoadingDialog(0)
            }

            Status.SUCCESS -> { fragment.enqueueDialog(BrandListUpdater(fragment = fragment, resource = listResource, branch = 0)) }
            // Branch 1 reaches BrandListUpdater's non-zero branch, which shows the error dialog
            // for this resource.
            Status.ERROR -> { fragment.enqueueDialog(BrandListUpdater(fragment = fragment, resource = listResource, branch = 1)) }
            else -> {}
        }
        }

        }
        return Unit
    }
}
