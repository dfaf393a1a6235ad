package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron

import android.content.Context
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo

class KpGwbpAControlMenuView @JvmOverloads constructor(
    context: Context
) : BaseControlMenuView<KpGwbpAControlMenuViewModel, NDKpGwbpAControlConfig, NDKpGwbpADashboardInfo>(context) {

    /**
     * All seven ids looked up in bindContentView must exist in this layout.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.view_control_smbi_menu
    }

    lateinit var autoEco: TextButton
    lateinit var autoGreen: TextButton
    lateinit var autoSafe: TextButton
    lateinit var charge: TextButton
    lateinit var discharge: TextButton
    lateinit var standby: TextButton
    lateinit var cancel: TextButton

    // Bind control menu view.
    override fun bindContentView(view: View) {
        autoEco = view.findViewById(R.id.auto_eco)
        autoGreen = view.findViewById(R.id.auto_green)
        autoSafe = view.findViewById(R.id.auto_safe)
        charge = view.findViewById(R.id.charge)
        discharge = view.findViewById(R.id.discharge)
        standby = view.findViewById(R.id.standby)
        cancel = view.findViewById(R.id.cancel)
        // Each button sends one fixed command. The listener may be null, and clicks made before it
        // is set are dropped.
        autoEco.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.AUTO_ECO
            )
        }
        autoGreen.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.AUTO_GREEN
            )
        }
        autoSafe.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.AUTO_SAFE
            )
        }
        charge.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.CHARGE
            )
        }
        discharge.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.DISCHARGE
            )
        }
        standby.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.STANDBY_MODE
            )
        }
        cancel.setOnClickListener {
            onClickListener?.onClick(
                KpGwbpACmd.CANCEL
            )
        }

    }
}
