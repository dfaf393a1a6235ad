package presetparser

import aircon.preset.AirconSetting
import aircon.preset.AirconSettingBase
import aircon.preset.VentilationOffButton
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.AIRFLOW
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION

/**
 * Reads a preset button id in the layout PellevioAirconControlMenuViewModel.buildControlCommand
 * writes: "2", mode (1 digit), temperature button id (4), "00", airflow (2), ventilation (1),
 * swing (1). The whole id is the setting's name and the temperature button id its description.
 * A digit no entry carries, as in the off command "200000000000", reads as the first entry.
 */
fun parseAirconSetting(buttonId: String): AirconSettingBase {
    val mode = MODE.entries.find { it.value == buttonId.substring(1, 2).toInt() } ?: MODE.entries[0]
    val description = buttonId.substring(2, 6)
    val airflow = AIRFLOW.entries.find { it.value == buttonId.substring(8, 10).toInt() } ?: AIRFLOW.entries[0]
    val ventilation =
        VENTILATION.entries.find { it.value == buttonId.substring(10, 11).toInt() } ?: VENTILATION.entries[0]
    return if (ventilation == VENTILATION.OFF) {
        VentilationOffButton(buttonId, mode, description, airflow)
    } else {
        AirconSetting(buttonId, mode, description, airflow, ventilation)
    }
}
