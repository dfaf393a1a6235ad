/*
 * Models the Dalleza Plus dashboard payload as an outer record holding uuid, name and online
 * status, which always passes the model STG_BATTERY_DALLEZA_PLUS to NDSelveVioInfo. It also
 * carries an optional Info block with the battery readings. The outer isSetting only asks Info, so
 * the setting flag lives in Info alone.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Dashboard state for the Dalleza Plus. The model is always fixed to STG_BATTERY_DALLEZA_PLUS
 * and is never read from JSON.
 */
@JsonClass(generateAdapter = true)
class NDDallezaPlusDashboardInfo(
	uuid: String,
	name: String,
	onlineStatus: NDDevice.OnlineStatus,
	info: Info?,
) : NDSelveVioInfo<NDDallezaPlusDashboardInfo.Info>(
	uuid,
	name,
	NDDeviceModel.STG_BATTERY_DALLEZA_PLUS,
	onlineStatus,
	info,
), ControllableDevice, NDECNSelveVioInfo {

	/**
	 * A null info gives false rather than null.
	 */
	override fun isSetting(): Boolean = info?.isSetting() ?: false

	/**
	 * Battery readings are kept as strings and are not parsed. Every field may be null, and only
	 * status has a default, which is null.
	 */
	@JsonClass(generateAdapter = true)
	class Info(
		val gridConnectedOperationMode: NDDallezaPlusControls.UserOperationMode?,
		val storedElectricity: String?,
		val storedElectricityPercent: String?,
		val instantChargingOrDischargingElectricity: String?,
		val workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus?,

		@field:Json(name = "loading")
		val isSetting: Boolean?,
		val status: NDEcnControlStatus? = null,
		val generatedAt: Long?,
	) : DashboardInfo, ControllableDevice {

		override fun generatedAt(): Long? = generatedAt

		/**
		 * A missing or null "loading" value reads as false.
		 */
		override fun isSetting(): Boolean = isSetting ?: false
	}
}
