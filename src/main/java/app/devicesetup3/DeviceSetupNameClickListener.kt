/*
 * Click handler for the name screen, selected by index. Index 0 saves the navigation argument's
 * name as the pairing code and advances. Any other index reads the uuid and the typed name, and
 * runs DeviceSetupActionTask only through ErrorHandler.runIfConnected.
 */
package app.devicesetup3

import android.view.View
import app.modbus.DeviceSetupActionTask
import app.util2.TextInputUtils
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import ui.helpers.ErrorHandler

class DeviceSetupNameClickListener(
    private val fragment: DeviceSetupNameFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The pairing code is assigned before nextStep, so the view model already holds it
                // when the next step runs.
                fragment.viewModel.pairingCode = fragment.navArgsLazy.value.name
                fragment.nextStep()
            }
            else -> {
                val uuid = fragment.navArgsLazy.value.uuid
                val binding = fragment.binding
                val deviceName = TextInputUtils.getText(binding.nameInput as TextInput)
                ErrorHandler.runIfConnected(
                    fragment, action = DeviceSetupActionTask(
                        uuid,
                        fragment,
                        deviceName,
                    ),
                )
            }
        }
    }
}
