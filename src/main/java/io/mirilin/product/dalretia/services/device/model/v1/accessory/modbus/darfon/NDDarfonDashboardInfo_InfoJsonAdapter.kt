/*
 * Converts the nested NDDarfonDashboardInfo.Info to and from a JSON object with the keys pv,
 * battery, t2msLoad and t2msCt. Each key's value is delegated to the adapter for its sub-device
 * Info type. All four fields are optional, so fromJson never raises a missing or null field error
 * of its own and can return an Info with every part null. toJson writes the four keys in the same
 * order as the options list.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo

class NDDarfonDashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDDarfonDashboardInfo.Info>() {
    /**
     * The positions in this list (0 pv, 1 battery, 2 t2msLoad, 3 t2msCt) are the numbers
     * fromJson's when branches expect.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pv", "battery", "t2msLoad", "t2msCt")
    /**
     * All four adapters are typed nullable, which lets a JSON null for any part pass through as
     * null.
     */
    private val nullableSolarPowerInfoAdapter: JsonAdapter<NDSolarPowerDashboardInfo.Info?> =
        moshi.adapter(NDSolarPowerDashboardInfo.Info::class.java, emptySet(), "pv")
    private val nullableBatteryInfoAdapter: JsonAdapter<NDStgBatteryDashboardInfo.Info?> =
        moshi.adapter(NDStgBatteryDashboardInfo.Info::class.java, emptySet(), "battery")
    private val nullableT2msInfoAdapter: JsonAdapter<NDT2MSMDashboardInfo.Info?> =
        moshi.adapter(NDT2MSMDashboardInfo.Info::class.java, emptySet(), "t2msLoad")
    /**
     * t2msCt is read with the PWD board Info adapter, not the T2MSM one, matching the type of the
     * Info field it fills.
     */
    private val nullablePwdBoardInfoAdapter: JsonAdapter<NDPWDBoardDashboardInfo.Info?> =
        moshi.adapter(NDPWDBoardDashboardInfo.Info::class.java, emptySet(), "t2msCt")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NDDarfonDashboardInfo.Info").append(')')
    }

    /**
     * An empty object {} yields an Info with all four parts null. A key repeated in the input
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NDDarfonDashboardInfo.Info {
        var pv: NDSolarPowerDashboardInfo.Info? = null
        var battery: NDStgBatteryDashboardInfo.Info? = null
        var t2msLoad: NDT2MSMDashboardInfo.Info? = null
        var t2msCt: NDPWDBoardDashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, so payloads with extra
                    // sub-devices still parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    pv = this.nullableSolarPowerInfoAdapter.fromJson(reader)
                }

                1 -> {
                    battery = this.nullableBatteryInfoAdapter.fromJson(reader)
                }

                2 -> {
                    t2msLoad = this.nullableT2msInfoAdapter.fromJson(reader)
                }

                3 -> {
                    t2msCt = this.nullablePwdBoardInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No property check follows the loop, because every constructor parameter accepts null.
        return NDDarfonDashboardInfo.Info(
            pv = pv,
            battery = battery,
            t2msLoad = t2msLoad,
            t2msCt = t2msCt)
    }

    /**
     * Null is refused here rather than written, so nullable use needs the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value_: NDDarfonDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pv")
        this.nullableSolarPowerInfoAdapter.toJson(writer, value_.pv)
        writer.name("battery")
        this.nullableBatteryInfoAdapter.toJson(writer, value_.battery)
        writer.name("t2msLoad")
        this.nullableT2msInfoAdapter.toJson(writer, value_.t2msLoad)
        writer.name("t2msCt")
        this.nullablePwdBoardInfoAdapter.toJson(writer, value_.t2msCt)
        writer.endObject()
    }
}
