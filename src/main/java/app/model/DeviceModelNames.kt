package app.model

import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

object DeviceModelNames {

    /**
     * The name shown for a device of [model] in dialogs. The sources hold no per-model name
     * strings, so every model gets the general gateway name.
     */
    fun getModelNameRes(model: NDDeviceModel): Int = R.string.gateway_text
}
