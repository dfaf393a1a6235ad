/*
 * Runs when a control is pressed: type 0 sends one fixed command, and any other type turns the two
 * pickers' positions into a command and sends it through the view model.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon

class PellevioAirconControlAction(
    private val view: PellevioAirconControlMenuView,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when(type) {
            0 -> {
                val vm = view.viewModel as PellevioAirconControlMenuViewModel
                vm.executeControl("200000000000")
            }

            else -> {
                val vm = view.viewModel as PellevioAirconControlMenuViewModel
                val temperature = view.temperaturePicker.value
                val airflow = view.airflowPicker.value
                try {
                    // Both branches can throw on a bad index or a missing preset, in which case
                    // the catch below logs it and nothing is sent.
                    val command = if (vm.selectedGroup?.firstIsOffButton == true) {
                        vm.findTemperatureLabel(temperatureIndex = temperature)
                    } else {
                        vm.buildControlCommand(temperature, airflow)
                    }
                    vm.executeControl(
                        command
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
