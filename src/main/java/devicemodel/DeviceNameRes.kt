package devicemodel

import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The name string of a gateway model, as the device setup list shows it; any other model has
 * none and throws IllegalStateException, so callers fall back to the gateway's own name.
 */
fun deviceNameRes(model: NDDeviceModel?): Int = when (model) {
    NDDeviceModel.CUBE -> R.string.str_text_cube_ble
    NDDeviceModel.ATTO -> R.string.str_text_atto_controller
    NDDeviceModel.EDGE_MX1_LTE -> R.string.select_gateway_edge
    NDDeviceModel.RATOC_PELLEVIO_CONTROLLER -> R.string.str_led_control_2
    else -> throw IllegalStateException("no name for model $model")
}
