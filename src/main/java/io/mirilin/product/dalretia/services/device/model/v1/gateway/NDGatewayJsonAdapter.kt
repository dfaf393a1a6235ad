/*
 * Converts NDGateway objects to and from JSON with Moshi. Each property is handed to a child
 * adapter that is resolved from the Moshi instance when this adapter is created. Reading walks the
 * JSON object once and matches each key by its position in the options table. It stores each value
 * in a local and clears one bit of a mask for each optional key it sees. After the object closes,
 * the four required values are checked and the object is built: through the primary constructor
 * when every optional key appeared, otherwise through Kotlin's defaults constructor, which is
 * found by reflection, cached, and fills in declared defaults. Writing emits every property in the
 * same fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.ActiveNetwork
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.Error
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.NetworkInterface
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.NetworkPriority
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor it keeps no state between calls, so one instance serves
 * repeated reads and writes. All child adapters are requested in the initializers, so a type Moshi
 * cannot handle fails when this adapter is created, not at the first read.
 */
class NDGatewayJsonAdapter(moshi: Moshi) : JsonAdapter<NDGateway>() {
    /**
     * Reflective handle to the defaults constructor, filled on the first read that lacks an
     * optional key. It is volatile so a handle written by one thread is seen by others. Concurrent
     * first reads may each do the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<NDGateway>? = null

    /**
     * The position of each name here is the index selectName returns in fromJson, and also the
     * mask bit for that property. Inserting, removing or reordering an entry shifts every index
     * after it, so the when branches and the mask constants must change with it. For example,
     * "rssi" sits at index 17 and is handled by case 17 with bit 0x20000 (1 shl 17).
     */
    private val options = JsonReader.Options.of(
        "uuid",
        "name",
        "model",
        "onlineStatus",
        "profileId",
        "pid",
        "wifiSsid",
        "cellular",
        "firmwareVersion",
        "firmwareSku",
        "isApModeEnabled",
        "apModePassword",
        "postalCode",
        "locationKey",
        "city",
        "latitude",
        "longitude",
        "rssi",
        "otaStatus",
        "error",
        "devices",
        "weather",
        "activeNetwork",
        "networkPriority",
        "networkPriorities",
        "isApModeModifying",
        "isWifiModifying",
        "usbEth",
        "ethernet",
        "rj45Eth",
    )
    /**
     * Shared by uuid and name; the last argument only labels the property. The non-null String
     * type is enforced by the explicit null checks in fromJson, not by this declaration.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
        moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")
    private val onlineStatusAdapter: JsonAdapter<OnlineStatus> =
        moshi.adapter(OnlineStatus::class.java, emptySet(), "onlineStatus")
    /**
     * Same String lookup as stringAdapter, but typed nullable. It is reused for every optional
     * string property, and fromJson stores whatever it returns with no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "profileId")
    /**
     * Boxed Boolean so isApModeEnabled can hold null. By contrast, booleanAdapter uses the
     * primitive type for the two flags whose constructor parameters are primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isApModeEnabled")
    private val nullableStatusCodeAdapter: JsonAdapter<StatusCode?> =
        moshi.adapter(StatusCode::class.java, emptySet(), "otaStatus")
    private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(), "error")
    /**
     * The element type is NDAccessory with a wildcard argument built by Types.subtypeOf(Any),
     * matching the star-projected NDAccessory<*> in the property type. This way one adapter
     * handles an accessory of any type argument.
     */
    private val nullableListOfNDAccessoryOfNullableAnyAdapter: JsonAdapter<List<NDAccessory<*>>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(NDAccessory::class.java, Types.subtypeOf(Any::class.java))),
        emptySet(),
        "devices",
    )
    private val nullableGatewayWeatherInfoAdapter: JsonAdapter<GatewayWeatherInfo?> =
        moshi.adapter(GatewayWeatherInfo::class.java, emptySet(), "weather")
    private val nullableActiveNetworkAdapter: JsonAdapter<ActiveNetwork?> =
        moshi.adapter(ActiveNetwork::class.java, emptySet(), "activeNetwork")
    private val nullableNetworkPriorityAdapter: JsonAdapter<NetworkPriority?> =
        moshi.adapter(NetworkPriority::class.java, emptySet(), "networkPriority")
    /**
     * Built with newParameterizedType so Moshi sees the element type instead of a raw List; the
     * same applies to the usbEth and rj45Eth list adapters below.
     */
    private val nullableListOfNetworkInterfaceAdapter: JsonAdapter<List<NetworkInterface>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkInterface::class.java), emptySet(), "networkPriorities")
    /**
     * Primitive boolean adapter used for isApModeModifying and isWifiModifying. Their
     * defaults-constructor parameters are declared as Boolean::class.javaPrimitiveType.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isApModeModifying")
    private val nullableListOfUsb2EthernetAdapter: JsonAdapter<List<Usb2Ethernet>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Usb2Ethernet::class.java), emptySet(), "usbEth")
    private val nullableEthernetAdapter: JsonAdapter<Ethernet?> =
        moshi.adapter(Ethernet::class.java, emptySet(), "ethernet")
    private val nullableListOfRj45EthernetAdapter: JsonAdapter<List<Rj45Ethernet>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Rj45Ethernet::class.java), emptySet(), "rj45Eth")

    /**
     * The capacity of 31 is exactly the length of the literal: 20 for GeneratedJsonAdapter, 9 for
     * NDGateway and 2 for the parentheses.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(NDGateway)") }

    /**
     * Reads one JSON object and returns a new NDGateway. A repeated key overwrites the earlier
     * value, and unknown keys are skipped. It throws when any of uuid, name, model or onlineStatus
     * is absent or explicitly null.
     */
    override fun fromJson(reader: JsonReader): NDGateway {
        // Starts with all 32 bits set. Bits 4..29 match options indices 4..29 and are cleared as
        // each optional key is read; bits 0..3 (required properties) and bits 30..31 are never
        // touched. A bit still set at the end tells the defaults constructor to use the declared
        // default for that parameter.
        var localMask = -1
        var uuid: String? = null
        var name: String? = null
        var model: NDDeviceModel? = null
        var onlineStatus: OnlineStatus? = null
        var profileId: String? = null
        var pid: String? = null
        var wifiSsid: String? = null
        var cellular: String? = null
        var firmwareVersion: String? = null
        var firmwareSku: String? = null
        var isApModeEnabled: Boolean? = null
        var apModePassword: String? = null
        var postalCode: String? = null
        var locationKey: String? = null
        var city: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var rssi: String? = null
        var otaStatus: StatusCode? = null
        var error: Error? = null
        var devices: List<NDAccessory<*>>? = null
        var weather: GatewayWeatherInfo? = null
        var activeNetwork: ActiveNetwork? = null
        var networkPriority: NetworkPriority? = null
        var networkPriorities: List<NetworkInterface>? = null
        // These start as a non-null false rather than null. When the key is absent, the defaults
        // constructor receives a boxed false that reflection can unbox into its primitive boolean
        // parameter, and the still-set mask bit makes it use the declared default instead. A null
        // here would make newInstance fail on the primitive parameter.
        var isApModeModifying: Boolean? = false
        var isWifiModifying: Boolean? = false
        var usbEth: List<Usb2Ethernet>? = null
        var ethernet: Ethernet? = null
        var rj45Eth: List<Rj45Ethernet>? = null

        reader.beginObject()
        // hasNext is false at the closing brace. An empty object {} therefore falls straight
        // through with every local still null and fails at the uuid check.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options. skipName and skipValue
                    // discard the key and its whole value, nested objects included, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required: an explicit JSON null throws here via unexpectedNull, and an
                    // absent key is caught after the loop by missingProperty. No mask bit is
                    // cleared because uuid has no default.
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    model = nDDeviceModelAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }

                3 -> {
                    onlineStatus = onlineStatusAdapter.fromJson(reader)
                    if (onlineStatus == null) {
                        throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                    }
                }

                4 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    // Reading the key clears its bit even when the value is null. An explicit null
                    // therefore overrides the declared default, while an absent key keeps it. 0x10
                    // is bit 4, the index of profileId.
                    localMask = localMask and 0x10.inv()
                }

                5 -> {
                    pid = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x20.inv()
                }

                6 -> {
                    wifiSsid = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x40.inv()
                }

                7 -> {
                    cellular = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x80.inv()
                }

                8 -> {
                    firmwareVersion = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x100.inv()
                }

                9 -> {
                    firmwareSku = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x200.inv()
                }

                10 -> {
                    isApModeEnabled = nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 0x400.inv()
                }

                11 -> {
                    apModePassword = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x800.inv()
                }

                12 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x1000.inv()
                }

                13 -> {
                    locationKey = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x2000.inv()
                }

                14 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x4000.inv()
                }

                15 -> {
                    latitude = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x8000.inv()
                }

                16 -> {
                    longitude = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x10000.inv()
                }

                17 -> {
                    rssi = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x20000.inv()
                }

                18 -> {
                    otaStatus = nullableStatusCodeAdapter.fromJson(reader)
                    localMask = localMask and 0x40000.inv()
                }

                19 -> {
                    error = nullableErrorAdapter.fromJson(reader)
                    localMask = localMask and 0x80000.inv()
                }

                20 -> {
                    // A null list or a list of accessories is stored as is; either way the key
                    // counts as present and its bit 0x100000 (bit 20) is cleared.
                    devices = nullableListOfNDAccessoryOfNullableAnyAdapter.fromJson(reader)
                    localMask = localMask and 0x100000.inv()
                }

                21 -> {
                    weather = nullableGatewayWeatherInfoAdapter.fromJson(reader)
                    localMask = localMask and 0x200000.inv()
                }

                22 -> {
                    activeNetwork = nullableActiveNetworkAdapter.fromJson(reader)
                    localMask = localMask and 0x400000.inv()
                }

                23 -> {
                    networkPriority = nullableNetworkPriorityAdapter.fromJson(reader)
                    localMask = localMask and 0x800000.inv()
                }

                24 -> {
                    networkPriorities = nullableListOfNetworkInterfaceAdapter.fromJson(reader)
                    localMask = localMask and 0x1000000.inv()
                }

                25 -> {
                    isApModeModifying = booleanAdapter.fromJson(reader)
                    // Unlike the optional properties, a JSON null throws here instead of being
                    // stored. The bit is cleared only after the value passes the check.
                    if (isApModeModifying == null) {
                        throw Util.unexpectedNull("isApModeModifying", "isApModeModifying", reader)
                    }
                    localMask = localMask and 0x2000000.inv()
                }

                26 -> {
                    isWifiModifying = booleanAdapter.fromJson(reader)
                    if (isWifiModifying == null) {
                        throw Util.unexpectedNull("isWifiModifying", "isWifiModifying", reader)
                    }
                    localMask = localMask and 0x4000000.inv()
                }

                27 -> {
                    usbEth = nullableListOfUsb2EthernetAdapter.fromJson(reader)
                    localMask = localMask and 0x8000000.inv()
                }

                28 -> {
                    ethernet = nullableEthernetAdapter.fromJson(reader)
                    localMask = localMask and 0x10000000.inv()
                }

                29 -> {
                    rj45Eth = nullableListOfRj45EthernetAdapter.fromJson(reader)
                    localMask = localMask and 0x20000000.inv()
                }
            }
        }
        // Consumes the closing brace. The required-value checks run only after this, so
        // missingProperty reports against the finished object.
        reader.endObject()
        // Every optional property (bits 4..29) was present: use the primary constructor.
        if (localMask == 0xc000000f.toInt()) {
            // 0xc000000f keeps bits 0..3 and 30..31 set and bits 4..29 clear, so it matches only
            // when each of the 26 optional keys appeared. If only rssi is missing, 0x20000 stays
            // set, the mask is 0xc002000f, and the else branch runs.
            if (uuid == null) {
                throw Util.missingProperty("uuid", "uuid", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (model == null) {
                throw Util.missingProperty("model", "model", reader)
            }
            if (onlineStatus == null) {
                throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
            }

            // The two flags cannot be null here: they start as false and a null read throws, so
            // the casts to Boolean cannot fail.
            return NDGateway(
                uuid,
                name,
                model,
                onlineStatus,
                profileId,
                pid,
                wifiSsid,
                cellular,
                firmwareVersion,
                firmwareSku,
                isApModeEnabled,
                apModePassword,
                postalCode,
                locationKey,
                city,
                latitude,
                longitude,
                rssi,
                otaStatus,
                error,
                devices,
                weather,
                activeNetwork,
                networkPriority,
                networkPriorities,
                isApModeModifying as Boolean,
                isWifiModifying as Boolean,
                usbEth,
                ethernet,
                rj45Eth,
            )
        } else {
            // The parameter list is the 30 property types in declaration order, then the Int mask
            // and the marker type Kotlin appends to a constructor with default arguments. Any
            // change to NDGateway's constructor parameters must be mirrored here, or
            // getDeclaredConstructor throws.
            var constructor = constructorRef
            if (constructor == null) {
                constructor = NDGateway::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    NDDeviceModel::class.java,
                    OnlineStatus::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    StatusCode::class.java,
                    Error::class.java,
                    List::class.java,
                    GatewayWeatherInfo::class.java,
                    ActiveNetwork::class.java,
                    NetworkPriority::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Ethernet::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Required values are checked before invoking the constructor, so a missing one fails
            // with missingProperty naming the key rather than with a reflective error.
            if (uuid == null) {
                throw Util.missingProperty("uuid", "uuid", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (model == null) {
                throw Util.missingProperty("model", "model", reader)
            }
            if (onlineStatus == null) {
                throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
            }
            // localMask is passed as the defaults mask, so each set bit makes the constructor
            // substitute its declared default and ignore the placeholder passed for that
            // parameter. The trailing null fills the marker parameter.
            return constructor.newInstance(
                uuid,
                name,
                model,
                onlineStatus,
                profileId,
                pid,
                wifiSsid,
                cellular,
                firmwareVersion,
                firmwareSku,
                isApModeEnabled,
                apModePassword,
                postalCode,
                locationKey,
                city,
                latitude,
                longitude,
                rssi,
                otaStatus,
                error,
                devices,
                weather,
                activeNetwork,
                networkPriority,
                networkPriorities,
                isApModeModifying,
                isWifiModifying,
                usbEth,
                ethernet,
                rj45Eth,
                localMask,
                null,
            )
        }
    }

    /**
     * Writes every property in options order with no default handling: each value, null or not, is
     * passed to its adapter after its key. A null value_ is rejected up front.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NDGateway?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Names are the same literals as the options table, so output read back by fromJson maps
        // to the same indices.
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("model")
        nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value_.profileId)
        writer.name("pid")
        nullableStringAdapter.toJson(writer, value_.pid)
        writer.name("wifiSsid")
        nullableStringAdapter.toJson(writer, value_.wifiSsid)
        writer.name("cellular")
        nullableStringAdapter.toJson(writer, value_.cellular)
        writer.name("firmwareVersion")
        nullableStringAdapter.toJson(writer, value_.firmwareVersion)
        writer.name("firmwareSku")
        nullableStringAdapter.toJson(writer, value_.firmwareSku)
        writer.name("isApModeEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isApModeEnabled)
        writer.name("apModePassword")
        nullableStringAdapter.toJson(writer, value_.apModePassword)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("locationKey")
        nullableStringAdapter.toJson(writer, value_.locationKey)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("rssi")
        nullableStringAdapter.toJson(writer, value_.rssi)
        writer.name("otaStatus")
        nullableStatusCodeAdapter.toJson(writer, value_.otaStatus)
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value_.error)
        writer.name("devices")
        nullableListOfNDAccessoryOfNullableAnyAdapter.toJson(writer, value_.devices)
        writer.name("weather")
        nullableGatewayWeatherInfoAdapter.toJson(writer, value_.weather)
        writer.name("activeNetwork")
        nullableActiveNetworkAdapter.toJson(writer, value_.activeNetwork)
        writer.name("networkPriority")
        nullableNetworkPriorityAdapter.toJson(writer, value_.networkPriority)
        writer.name("networkPriorities")
        nullableListOfNetworkInterfaceAdapter.toJson(writer, value_.networkPriorities)
        writer.name("isApModeModifying")
        booleanAdapter.toJson(writer, value_.isApModeModifying)
        writer.name("isWifiModifying")
        booleanAdapter.toJson(writer, value_.isWifiModifying)
        writer.name("usbEth")
        nullableListOfUsb2EthernetAdapter.toJson(writer, value_.usbEth)
        writer.name("ethernet")
        nullableEthernetAdapter.toJson(writer, value_.ethernet)
        writer.name("rj45Eth")
        nullableListOfRj45EthernetAdapter.toJson(writer, value_.rj45Eth)
        writer.endObject()
    }
}
