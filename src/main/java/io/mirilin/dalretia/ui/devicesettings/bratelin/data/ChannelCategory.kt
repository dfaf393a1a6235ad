/*
 * Lists the channel categories, each with a raw key made of "category" plus a device model's raw
 * value; Others uses a fixed key.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

enum class ChannelCategory(val raw: String) {

    AirCon("category" + NDDeviceModel.AIR_CONDITIONER.raw),
    DorvaLin("category" + NDDeviceModel.DORVALIN.raw),
    EVMonoCharger("category" + NDDeviceModel.EV_MONO_CHARGER.raw),
    Others("categoryOthers");

    companion object {

    }
}
