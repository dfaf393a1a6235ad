/*
 * Runs deferred work for the model list once a load has finished, and ModelListHandler creates and
 * queues it. Kind 0 fills the fragment's adapter from the resource's data. Any other kind shows a
 * general error dialog built from the resource's error code.
 */
package app.modellist

import app.customtabs.Resource
import app.viewholder.data.ModelViewHolderData
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList.BleModel

class ModelListLoader(
    private val fragment: ModelListFragment,
    private val resource: Resource<*>,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val adapter = fragment.adapter
                // Null data is treated as an empty list, so the adapter is cleared rather than
                // left unchanged.
                val result = (resource.data ?: emptyList<BleModel>()) as Iterable<BleModel>
                adapter.submitList(
                    result.map {
                        ModelViewHolderData(
                            it.brandId, it.id.toString(), it.name, it.description, it.model
                        )
                    }
                )
            }
            else -> {
                try {
                    val context = fragment.requireContext()
                    fragment.showDialog(context.createGeneralErrorConfig(resource.errorCode))
                } catch (e: IllegalArgumentException) {
                    // If building or showing the error dialog throws IllegalArgumentException, the
                    // trace is printed and no dialog appears.
                    e.printStackTrace()
                }
            }
        }
        return Unit
    }
}
