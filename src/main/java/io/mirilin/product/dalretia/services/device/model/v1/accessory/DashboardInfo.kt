package io.mirilin.product.dalretia.services.device.model.v1.accessory

/**
 * Dashboard需要的設備資訊
 */
interface DashboardInfo {

    /** 最後更新時間  */
    fun generatedAt(): Long?
}
