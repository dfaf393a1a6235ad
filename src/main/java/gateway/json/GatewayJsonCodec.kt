/*
 * Converts gateway network, weather and Ethernet port data to and from JSON strings through the
 * shared Moshi instance. It also maps device enums and status codes to storable strings and ints.
 * Instance methods mostly delegate to the companion functions, so a value written by one is read
 * back by its companion counterpart. Lists travel inside wrapper objects, so the JSON holds an
 * object with the list as a field rather than a bare array, and each parse unwraps it.
 */
package gateway.json

import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.NetworkInterface
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NetworkInterfaceListWrapper
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45EthernetWrapper
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2EthernetWrapper
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

/**
 * JSON helpers for gateway payloads built on the shared Moshi instance. A null input
 * gives a null result; Moshi failures are printed and swallowed.
 */
class GatewayJsonCodec {

    @JvmField
    val parameterAdapter = DalretiaMoshiProvider.moshi.adapter(NDEvent.Parameter::class.java)

    // Column writers the DAOs call on their converter instance. Enums are stored by constant name,
    // the reverse of deviceModelOf and onlineStatusOf; the status code by its number.
    fun modelToString(model: NDDeviceModel?): String? = model?.name

    fun onlineStatusToString(status: NDDevice.OnlineStatus?): String? = status?.name

    /**
     * A null status maps to null; otherwise the number is stored and statusCodeOf looks it up
     * again.
     */
    fun statusCodeToInt(code: StatusCode?): Int? = code?.code

    /**
     * Delegates to networkInterfacesToJson, so the stored text has the wrapper shape that
     * parseNetworkPriorities decodes.
     */
    fun networkPrioritiesToString(networkInterfaces: List<NetworkInterface>?): String? =
        networkInterfacesToJson(networkInterfaces)

    /**
     * Delegates to the companion's gatewayWeatherToJson, whose output parseGatewayWeather reads
     * back.
     */
    fun gatewayWeatherInfoToJson(weatherInfo: GatewayWeatherInfo?): String? = gatewayWeatherToJson(weatherInfo)

    /** Wrapped so the output matches the shape parseRj45Ethernets reads. */
    fun rj45EthernetsToJson(rj45Ethernets: List<Rj45Ethernet>?): String? {
        if (rj45Ethernets == null) return null
        return try {
            // A fresh adapter is requested from the shared Moshi on every call; the codec holds
            // none of its own.
            DalretiaMoshiProvider.moshi.adapter(Rj45EthernetWrapper::class.java)
                .toJson(Rj45EthernetWrapper(rj45Ethernets))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {

        @JvmStatic
        fun parseEthernet(ethernetJson: String?): Ethernet? {
            if (ethernetJson == null) return null
            return try {
                // A decode failure and a null input both yield null, so callers cannot tell them
                // apart.
                DalretiaMoshiProvider.moshi.adapter(Ethernet::class.java).fromJson(ethernetJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun gatewayWeatherToJson(weatherInfo: GatewayWeatherInfo?): String? {
            if (weatherInfo == null) return null
            return try {
                DalretiaMoshiProvider.moshi.adapter(GatewayWeatherInfo::class.java).toJson(weatherInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun ethernetToJson(ethernet: Ethernet?): String? {
            if (ethernet == null) return null
            return try {
                DalretiaMoshiProvider.moshi.adapter(Ethernet::class.java).toJson(ethernet)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** Null when the payload decodes to nothing; an empty list when decoding fails. */
        @JvmStatic
        fun parseNetworkPriorities(networkInterfacesJson: String?): List<NetworkInterface>? {
            if (networkInterfacesJson == null) return null
            return try {
                val wrapper: NetworkInterfaceListWrapper? =
                    DalretiaMoshiProvider.moshi.adapter(NetworkInterfaceListWrapper::class.java).fromJson(networkInterfacesJson)
                wrapper?.networkPriorities
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike parseRj45Ethernets and parseUsb2Ethernets, a failure here yields an empty
                // list rather than null, so callers handle the two shapes differently.
                emptyList()
            }
        }

        @JvmStatic
        fun networkInterfacesToJson(networkInterfaces: List<NetworkInterface>?): String? {
            if (networkInterfaces == null) return null
            return try {
                // Wrapping in NetworkInterfaceListWrapper gives the object shape
                // parseNetworkPriorities expects; even an empty list produces an object, not null.
                DalretiaMoshiProvider.moshi.adapter(NetworkInterfaceListWrapper::class.java)
                    .toJson(NetworkInterfaceListWrapper(networkInterfaces))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun parseGatewayWeather(weatherJson: String?): GatewayWeatherInfo? {
            if (weatherJson == null) return null
            return try {
                // Same null and failure handling as parseEthernet.
                DalretiaMoshiProvider.moshi.adapter(GatewayWeatherInfo::class.java).fromJson(weatherJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** An empty list when the payload holds no ports; null when decoding fails. */
        @JvmStatic
        fun parseRj45Ethernets(rj45Json: String?): List<Rj45Ethernet>? {
            if (rj45Json == null) return null
            return try {
                val wrapper: Rj45EthernetWrapper? =
                    DalretiaMoshiProvider.moshi.adapter(Rj45EthernetWrapper::class.java).fromJson(rj45Json)
                // The elvis catches a null anywhere along wrapper?.rj45Eth and turns it into an
                // empty list, so only an exception gives null.
                wrapper?.rj45Eth ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** An empty list when the payload holds no ports; null when decoding fails. */
        @JvmStatic
        fun parseUsb2Ethernets(usb2Json: String?): List<Usb2Ethernet>? {
            if (usb2Json == null) return null
            return try {
                val wrapper: Usb2EthernetWrapper? =
                    DalretiaMoshiProvider.moshi.adapter(Usb2EthernetWrapper::class.java).fromJson(usb2Json)
                // Same rule as parseRj45Ethernets: any null along wrapper?.usbEth becomes an empty
                // list, and only an exception gives null.
                wrapper?.usbEth ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun usb2EthernetsToJson(networkInterfaces: List<Usb2Ethernet>?): String? {
            if (networkInterfaces == null) return null
            return try {
                // Writes the same Usb2EthernetWrapper shape that parseUsb2Ethernets reads.
                DalretiaMoshiProvider.moshi.adapter(Usb2EthernetWrapper::class.java)
                    .toJson(Usb2EthernetWrapper(networkInterfaces))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun statusCodeOf(code: Int?): StatusCode? {
            // A null input returns here, so fromCodeOrNull is only handed a real Int.
            if (code == null) return null
            return StatusCode.fromCodeOrNull(code)
        }

        @JvmStatic
        fun onlineStatusOf(status: String): NDDevice.OnlineStatus {
            // valueOf matches the exact, case-sensitive constant name written by
            // onlineStatusToString; any other string throws IllegalArgumentException, which this
            // function does not catch.
            return NDDevice.OnlineStatus.valueOf(status)
        }

        @JvmStatic
        fun deviceModelOf(model: String): NDDeviceModel {
            // Same contract as onlineStatusOf: the input must be a name produced by modelToString,
            // or valueOf throws.
            return NDDeviceModel.valueOf(model)
        }
    }
}
