/*
 * Acts as a (String) -> Unit callback that applies one picked string to the view model, with
 * actionType choosing the branch: 0 sets brandName, 1 sets modelName, 3 sets remoteName, and 2 or
 * any other value posts the string to brandsLive wrapped in OneShot.
 */
package app.aircon.handlers

import app.customtabs.OneShot
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel

class BeepAirConActionHandler(
    val viewModel: BeepAirConViewModel,
    val actionType: Int,
): (String) -> Unit {

    override fun invoke(input: String) {
        when (actionType) {
            0 -> {
                viewModel.powerLive.postValue(true)
                // Picking the same brand again keeps the chosen model and remote.
                if (input != viewModel.brandName) {
                    viewModel.modelName = ""
                    viewModel.remoteName = ""
                    viewModel.brandName = input
                }
            }
            1 -> {
                viewModel.fanItem.value = null
                viewModel.modeLive.postValue(true)
                viewModel.modelName = input
                viewModel.remoteName = ""
            }
            2 -> viewModel.brandsLive.postValue(OneShot(input))
            3 -> {
                viewModel.modeItem.value = null
                viewModel.modeLive.postValue(true)
                viewModel.modelName = ""
                viewModel.remoteName = input
            }
            else -> viewModel.brandsLive.postValue(OneShot(input))
        }
    }
}
