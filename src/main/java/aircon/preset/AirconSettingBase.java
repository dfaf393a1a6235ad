/*
 * Stores one named air conditioner preference as five public final fields assigned once by the
 * constructor, so a preset's values can be read directly but never reassigned.
 */
package aircon.preset;

import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.AIRFLOW;
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE;
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION;

/*
an Aircon preference
 */
public abstract class AirconSettingBase {
    public final String name, description;
    public final MODE mode;
    public final AIRFLOW airflow;
    public final VENTILATION ventilation;

    /**
     * No argument is validated, so any of the five fields may end up null.
     */
    public AirconSettingBase(String name, MODE mode, String description, AIRFLOW airflow, VENTILATION ventilation) {
        this.name = name;
        this.mode = mode;
        this.description = description;
        this.airflow = airflow;
        this.ventilation = ventilation;
    }
}
