package io.mirilin.product.dalretia.services.device.model.v1.accessory

/**
 * Device可監控介面
 */
interface ControllableDevice {

    /** 設定狀態  */
    fun isSetting(): Boolean
}
