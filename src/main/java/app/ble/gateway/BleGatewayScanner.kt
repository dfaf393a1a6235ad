/*
 * Turns BLE scan results into a list of gateways, one per serial number, and reports that list to
 * gatewayListener. The constructor registers the scanner with its ServiceRepository, which then
 * calls onScanResult. A result is parsed by BleGatewayInfoParser only when it has a device name
 * and a service UUID with a fixed prefix. The serial-number and model filters are read on each
 * result, so changing them affects only later results and never removes stored entries. The
 * gateways list is shared state guarded by lock.
 */
package app.ble.gateway

import android.bluetooth.le.ScanResult
import android.content.Context
import app.ble.callback.GatewayListListener
import app.ble.scan.ScanResultListener
import app.service.repository.ServiceRepository
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfoParser
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BleGatewayScanner(private val context: Context) : ScanResultListener {

    val bleClient = ServiceRepository(context)

    private val lock = ReentrantLock()
    /**
     * Replaced by a new list when an entry is updated, so a reference taken earlier stops seeing
     * changes.
     */
    var gateways: MutableList<NDBleGatewayWrapper> = arrayListOf()

    var gatewayListener: GatewayListListener? = null
    var modelFilter: BleGatewayInfo.BleGatewayModel? = null
    var filterName: String? = null


    init {
        bleClient.scanResultListener = this
    }

    override fun onScanResult(result: ScanResult) {
        val scanRecord = result.scanRecord ?: return
        val deviceName = scanRecord.deviceName ?: return
        // A parser exception is printed and treated like a non-gateway advertisement, so the
        // result is dropped instead of propagating.
        val gatewayInfo = try {
            // A null or empty UUID list yields null and ends at the return below.
            scanRecord.serviceUuids?.map { it.uuid.toString() }?.let { scanUuids ->
                if (scanUuids.isNotEmpty()) {
                    val isValid = scanUuids.any { scanUuid ->
                        scanUuid.startsWith("4c80da20", true)
                    }

                    if (isValid) {
                        BleGatewayInfoParser.parseGatewayInfo(deviceName, scanRecord.bytes)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        val device = result.device
        val gateway = NDBleGatewayWrapper(context, device, gatewayInfo)

        // Skip gateways that don't match the serial number or model filter
        if (!filterName.isNullOrEmpty() && filterName != gateway.gatewayInfo.serialNumber) {
            return
        }

        if (modelFilter != null && gateway.gatewayInfo.model != modelFilter) {
            return
        }

        lock.withLock {

            // An update keeps the entry's position: with [A, B] stored and a new B arriving, the
            // map gives [A, newB].
            if (gateways.isNullOrEmpty() || gateways.none {
                    it.gatewayInfo.serialNumber == gateway.gatewayInfo.serialNumber
                }) {
                gateways.add(gateway)
            } else {
                val newList = gateways.map { old ->
                    if (old.gatewayInfo.serialNumber == gateway.gatewayInfo.serialNumber) {
                        gateway
                    } else {
                        old
                    }
                }

                gateways = newList.toMutableList()
            }

        }

        // Called outside the lock with a copy of the list, after every accepted result, even when it
        // only replaced an entry.
        gatewayListener?.invoke(lock.withLock { gateways.toMutableList() })

    }
}
