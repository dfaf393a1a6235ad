/*
 * Holds a deferred UI action that the fragment's enqueueDialog runs later. Mode 0 converts the
 * Resource data into list items for the adapter. Any other mode shows a general error dialog built
 * from the Resource error code.
 */
package app.click

import app.customtabs.Resource
import items.DeviceModelItem
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber

class ModelListUiUpdater(
    private val fragment: ModelListFragment,
    private val result: Resource<Any?>,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            // Null data gives an empty list, which clears the adapter. Each model's fields are
            // copied in order into a DeviceModelItem.
            0 -> fragment.adapter.setModels(
                ((result.data ?: emptyList<ModbusModelNumber>()) as Iterable<ModbusModelNumber>).map { item ->
                    DeviceModelItem(
                        item.id,
                        item.name,
                        item.description,
                        item.modelNumber,
                        item.transport,
                        item.brand
                    )
                }
            )
            else -> {
                try {
                    fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(result.errorCode))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        // Always returns Unit.
        return Unit
    }
}
