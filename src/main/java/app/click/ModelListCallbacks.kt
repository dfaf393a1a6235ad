/*
 * Acts as a UI callback whose integer mode picks one of three reactions to an observed value. Mode
 * 0 stores the chosen model in the view model's nextEnabledState. Mode 1 takes a OneShot and
 * navigates to the params screen. Any other mode reacts to a Resource's status. Success and error
 * are deferred through enqueueDialog as ModelListUiUpdater mode 0 or 1, and loading clears the
 * list and shows a loading dialog.
 */
package app.click

import androidx.navigation.fragment.findNavController
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber

class ModelListCallbacks(private val fragment: ModelListFragment, private val mode: Int) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast is to a non-null type, so a null value throws here.
                val model = value as ModbusModelNumber
                fragment.modelListViewModel.nextEnabledState.value = model
            }
            // If take() yields null, no navigation happens.
            1 -> {
                ((value as OneShot<*>).take() as ModbusModelNumber?)?.let { item ->
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        ActionModbusModelListToParams(item)
                    )
                }
            }
            else -> {
                (value as Resource<Any?>).let { result ->
                    when (result.status) {
                        Status.SUCCESS -> fragment.enqueueDialog(
                            ModelListUiUpdater(fragment, result, 0)
                        )
                        Status.ERROR -> fragment.enqueueDialog(
                            ModelListUiUpdater(fragment, result, 1)
                        )
                        Status.LOADING -> {
                            // Empties the list so stale models are not shown while the new ones
                            // load.
                            fragment.adapter.setModels(emptyList())
                            fragment.showLoadingDialog(0)
                        }
                        else -> Unit
                    }
                }
            }
        }
        // Always returns Unit, whatever the mode.
        return Unit
    }
}
