/*
 * Holds one mode's preset settings and, once at construction, derives their distinct field values
 * and whether the list opens with a ventilation-off entry.
 */
package aircon.preset

import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.AIRFLOW
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION

class PresetGroups(
    val mode: MODE,
    val items: ArrayList<AirconSettingBase>
) {
    val buttonIds: ArrayList<String?>
    val airflows: ArrayList<AIRFLOW>
    val ventilations: ArrayList<VENTILATION>
    val firstIsOffButton: Boolean

    init {
        // Distinct descriptions in first-seen order, so descriptions A, B, A give [A, B]; null
        // counts as one entry.
        buttonIds = ArrayList(
            items.groupBy { it.description }.keys
        )
        airflows = ArrayList(
            items.groupBy { it.airflow }.keys
        )
        ventilations = ArrayList(
            items.groupBy { it.ventilation }.keys
        )
        // An empty list gives false.
        firstIsOffButton = items.isNotEmpty() && (items[0] is VentilationOffButton)
    }
}
