package waterheater

import android.view.View
import io.mirilin.dalretia.ui.main.device.controlmenu.instant_water_heater.InstantWaterHeaterControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControlConfig

/**
 * The instant water heater menu's buttons: kind 0 sends bath auto on and 1 bath auto off, each once
 * the sheet has closed; any other kind only closes the menu.
 */
class InstantWaterHeaterClickListener(
    private val menu: InstantWaterHeaterControlMenuView,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> menu.select { menu.viewModel.execControl(NDInstantWaterHeaterControlConfig.AUTO_ON) }
            1 -> menu.select { menu.viewModel.execControl(NDInstantWaterHeaterControlConfig.AUTO_OFF) }
            else -> menu.dismiss()
        }
    }
}
