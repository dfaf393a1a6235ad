package devicedetail

import io.mirilin.dalretia.storage.db.data.AccessoryInfo

/**
 * The accessory a PoC detail screen pairs with its device; clicks choose the control menu by its
 * uuid and model.
 */
class DeviceDetailState(val accessoryInfo: AccessoryInfo)
