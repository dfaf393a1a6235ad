/*
 * Concrete, final preset of air conditioner preferences: it adds no state or behavior and forwards
 * all five constructor values unchanged to AirconSettingBase, which stores them.
 */
package aircon.preset;

import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.AIRFLOW;
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE;
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION;

/*
an Aircon preferences set
 */
public final class AirconSetting extends AirconSettingBase {
    public AirconSetting(String name, MODE mode, String description, AIRFLOW airflow, VENTILATION ventilation) {
        super(name, mode, description, airflow, ventilation);
    }
}
