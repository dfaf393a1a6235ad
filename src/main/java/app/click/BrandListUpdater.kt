/*
 * Turns a loaded brand resource into adapter items or an error dialog, deferred as a no-argument
 * callback; the branch is fixed at construction and nothing runs until invoke.
 */
package app.click

import app.customtabs.Resource
import items.DescribedItem

import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand

/**
 * Deferred UI update for the brand list: branch 0 shows the loaded brands,
 * any other branch shows the error dialog for the resource.
 */
internal class BrandListUpdater(
    private val fragment: BranListFragment,
    private val resource: Resource<*>,
    private val branch: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        when (branch) {
        0 -> {
        
        // A null data list submits an empty list, and each brand becomes a DescribedItem carrying
        // its id, name and description.
        fragment.adapter.submitList(
            ((resource.data ?: emptyList<ModbusBrand>()) as Iterable<ModbusBrand>).map { DescribedItem(id = it.id, name = it.name, description = it.description) }
        )
        }

        else -> {
        
        try {
            fragment.showDialog(
                config = fragment.requireContext().createGeneralErrorConfig(
                    errorCode = resource.errorCode
                )
            )
          } catch (e: IllegalArgumentException) {
            e.printStackTrace()
          }
        }

        }
        return Unit
    }
}
