/*
 * A preset setting whose ventilation is always fixed to OFF, while callers supply every other
 * field; PresetGroups checks for this type at index zero.
 */
package aircon.preset

import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.AIRFLOW
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION

class VentilationOffButton(
    buttonId: String,
    mode: MODE,
    description: String?,
    airflow: AIRFLOW
) : AirconSettingBase(
    buttonId,
    mode,
    description,
    airflow,
    VENTILATION.OFF,
)
