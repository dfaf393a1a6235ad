/*
 * Compares two device list entries for a list-diffing callback: identity is model plus UUID, and
 * content equality combines status, name, timestamp, per-model attributes and a setting flag. The
 * companion holds the shared comparisons, which areContentsTheSame reuses and computeDiff turns
 * into a list of change codes. getChangeDetails and getChangePayload both return that list, so a
 * change is described by which code categories are present rather than by a single flag. Every
 * override casts its ListItem arguments to DeviceInfo.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class DeviceDiffCallback : ItemDiffCallback() {
    companion object DeviceDiffUtilCallback {
        /**
         * Codes put into the list returned by computeDiff; addIfAbsent keeps each code at most
         * once.
         */
        const val CONTENT_TYPE_STATE_CHANGE = 1
        const val CONTENT_TYPE_NAME_CHANGE = 2
        const val CONTENT_TYPE_ALL_CHANGE = 3

        fun attributesMatch(
            oldItem: DeviceInfo,
            newItem: DeviceInfo,
        ): Boolean {
            // Returning early on differing models guarantees that both items are read with the
            // same attribute type below.
            if (oldItem.deviceModel != newItem.deviceModel) return false
            return when (oldItem.deviceModel) {
                // For each listed model only the named fields are compared. Through ?. a side
                // lacking attributes of that type yields nulls, so two such sides match, while one
                // against a side with non-null fields does not.
                NDDeviceModel.STG_BATTERY_KP_GWBP_A -> {
                    val oldAttrs = oldItem.getAttributes<BatteryKpGwbpAAttrs>()
                    val newAttrs = newItem.getAttributes<BatteryKpGwbpAAttrs>()
                    (oldAttrs?.instanceCode == newAttrs?.instanceCode)
                    && (oldAttrs?.manufacturerName == newAttrs?.manufacturerName)
                    && (oldAttrs?.productCode == newAttrs?.productCode)
                    && (oldAttrs?.isChartReverse == newAttrs?.isChartReverse)
                }
                NDDeviceModel.BEEP -> {
                    val oldAttrs = oldItem.getAttributes<BeepAttrs>()
                    val newAttrs = newItem.getAttributes<BeepAttrs>()
                    (oldAttrs?.airconInfo == newAttrs?.airconInfo)
                }
                NDDeviceModel.THERMO -> {
                    val oldAttrs = oldItem.getAttributes<ThermoAttrs>()
                    val newAttrs = newItem.getAttributes<ThermoAttrs>()
                    (oldAttrs?.temperatureScale == newAttrs?.temperatureScale)
                }
                NDDeviceModel.SMART_METER -> {
                    val oldAttrs = oldItem.getAttributes<SmartMeterAttrs>()
                    val newAttrs = newItem.getAttributes<SmartMeterAttrs>()
                    (oldAttrs?.skin == newAttrs?.skin)
                    && (oldAttrs?.errorCode == newAttrs?.errorCode)
                    && (oldAttrs?.isChartReverse == newAttrs?.isChartReverse)
                }
                NDDeviceModel.CAM -> {
                    val oldAttrs = oldItem.getAttributes<CameraAttrs>()
                    val newAttrs = newItem.getAttributes<CameraAttrs>()
                    (oldAttrs?.linkwithDeviceUuid == newAttrs?.linkwithDeviceUuid)
                    && (oldAttrs?.cameraId == newAttrs?.cameraId)
                }
                NDDeviceModel.TAIPOWER_METER -> {
                    val oldAttrs = oldItem.getAttributes<TaipowerMeterAttrs>()
                    val newAttrs = newItem.getAttributes<TaipowerMeterAttrs>()
                    (oldAttrs?.meterId == newAttrs?.meterId)

                }
                else -> {
                    // Other models are grouped by flags: Modbus devices compare only their
                    // transport's setting, ECN devices compare three identity fields, and any
                    // remaining model counts as matching.
                    when {
                        oldItem.deviceModel.isModbusDevice -> {
                            when (oldItem.deviceModel.modbusTransport) {
                                NDDeviceModel.ModbusTransport.RTU -> {
                                    val oldAttrs = oldItem.getAttributes<RTUModbusAttrs>()
                                    val newAttrs = newItem.getAttributes<RTUModbusAttrs>()
                                    oldAttrs?.setting == newAttrs?.setting
                                }

                                NDDeviceModel.ModbusTransport.TCP -> {
                                    val oldAttrs = oldItem.getAttributes<TCPModbusAttrs>()
                                    val newAttrs = newItem.getAttributes<TCPModbusAttrs>()
                                    oldAttrs?.setting == newAttrs?.setting
                                }

                                else -> {
                                    false
                                }
                            }
                        }

                        oldItem.deviceModel.isECNDevice -> {
                            val oldAttrs = oldItem.getAttributes<EcnDeviceAttrs>()
                            val newAttrs = newItem.getAttributes<EcnDeviceAttrs>()
                            (oldAttrs?.instanceCode == newAttrs?.instanceCode)
                            && (oldAttrs?.manufacturerName == newAttrs?.manufacturerName)
                            && (oldAttrs?.productCode == newAttrs?.productCode)
                        }

                        else -> true
                    }
                }
            }
        }

        /**
         * Only the isSetting() result of the controllable attributes is compared. Items whose
         * attributes are not ControllableDevice become null, so two such items are equal, and one
         * of them against a controllable item is compared as null versus that item's isSetting()
         * result.
         */
        fun isSettingEqual(oldItem: DeviceInfo, newItem: DeviceInfo): Boolean {
            // Picks the controllable part of a device, if it has one
            val toControllable: (DeviceInfo) -> ControllableDevice? = { info ->
                info.getAttributes<io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.DeviceAttrs>() as? ControllableDevice
            }
            val oldSetting = toControllable(oldItem)
            val newSetting = toControllable(newItem)
            return oldSetting?.isSetting() == newSetting?.isSetting()
        }

        fun computeDiff(oldItem: DeviceInfo, newItem: DeviceInfo): SynchronizedIntList {
            // A new list is built per call, and codes are added in state, name, full-change order.
            // Example: two gateways that differ only in deviceName and share otaStatus give just
            // CONTENT_TYPE_NAME_CHANGE.
            val changelist = SynchronizedIntList()

            if (oldItem.deviceOnlineStatus != newItem.deviceOnlineStatus) {
                changelist.addIfAbsent(CONTENT_TYPE_STATE_CHANGE)
            }

            if (oldItem.deviceName != newItem.deviceName) {
                changelist.addIfAbsent(CONTENT_TYPE_NAME_CHANGE)
            }

            // A change in generateAt, in attributes or in the setting flag all map to the one
            // full-change code, with no finer detail.
            if ((oldItem.generateAt != newItem.generateAt)
                || !attributesMatch(oldItem, newItem)
                || !isSettingEqual(oldItem, newItem)
                || !(oldItem is GatewayInfo
                    && newItem is GatewayInfo
                    && oldItem.otaStatus == newItem.otaStatus)
            ) {
                changelist.addIfAbsent(CONTENT_TYPE_ALL_CHANGE)
            }
            return changelist
        }
    }

    /**
     * The same UUID under a different model counts as a different item; a non-DeviceInfo argument
     * makes the cast throw ClassCastException.
     */
    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem,
    ): Boolean {
        // These bare casts also smart-cast the parameters, so the return line can read DeviceInfo
        // fields.
        oldItem as DeviceInfo
        newItem as DeviceInfo
        return (oldItem.deviceModel == newItem.deviceModel) && (oldItem.deviceUuid == newItem.deviceUuid)

    }

    /**
     * Uses attributesMatch and isSettingEqual, the same rules computeDiff applies, so content
     * equality and the change codes judge attributes alike.
     */
    override fun areContentsTheSame(
        oldItem: ListItem,
        newItem: ListItem,
    ): Boolean {
        oldItem as DeviceInfo
        newItem as DeviceInfo
        return (oldItem.deviceOnlineStatus == newItem.deviceOnlineStatus)
        && (oldItem.deviceName == newItem.deviceName)
        && (oldItem.generateAt == newItem.generateAt)
        && (attributesMatch(oldItem, newItem))
        && (isSettingEqual(oldItem, newItem))
        && (oldItem is GatewayInfo
        && newItem is GatewayInfo)
        && (oldItem.otaStatus == newItem.otaStatus)

    }

    override fun getChangeDetails(
        oldItem: ListItem,
        newItem: ListItem,
    ): DiffResult? {
        // Each call builds a new code list; getChangePayload below repeats the same computation
        // rather than sharing a result.
        return computeDiff(oldItem as DeviceInfo, newItem as DeviceInfo)
    }

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any {
        return computeDiff(oldItem as DeviceInfo, newItem as DeviceInfo)
    }
}
