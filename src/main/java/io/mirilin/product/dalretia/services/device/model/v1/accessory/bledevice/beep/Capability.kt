/*
 * Describes which features the device supports in each of its five operation modes, one Config of
 * four flags per mode. modeCapability maps a mode to its Config, and toString renders JSON through
 * the shared Moshi instance. writeToParcel and CREATOR exchange the five Configs as twenty ints in
 * a fixed order (auto, cool, heat, dry, fan), so the two must change together. Every default flag
 * is true, except that fan defaults to no temperature setting.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider

@JsonClass(generateAdapter = true)
data class Capability(
    val auto: Config = Config(),
    val cool: Config = Config(),
    val heat: Config = Config(),
    val dry: Config = Config(),
    val fan: Config = Config(support = true, temperatureSetting = false, airFlow = true, autoAirFlow = true)
) : Parcelable {

    /**
     * AC selects cool and HEATING selects heat; this when is an expression over the enum, so a new
     * mode will not compile until it gets a branch here.
     */
    fun modeCapability(mode: NDBeepControls.OperationMode): Config {
        return when (mode) {
            NDBeepControls.OperationMode.AUTO -> auto
            NDBeepControls.OperationMode.AC -> cool
            NDBeepControls.OperationMode.HEATING -> heat
            NDBeepControls.OperationMode.DRY -> dry
            NDBeepControls.OperationMode.FAN -> fan
        }
    }

    override fun toString(): String {
        return DalretiaMoshiProvider.moshi.adapter(Capability::class.java).toJson(this)
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in CREATOR; swapping two lines would silently move
     * flags between modes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        auto.writeToParcel(this, flags)
        cool.writeToParcel(this, flags)
        heat.writeToParcel(this, flags)
        dry.writeToParcel(this, flags)
        fan.writeToParcel(this, flags)
    }

    @JsonClass(generateAdapter = true)
    data class Config(
        val support: Boolean = true,
        val temperatureSetting: Boolean = true,
        val airFlow: Boolean = true,
        val autoAirFlow: Boolean = true
    ) : Parcelable {

        override fun toString(): String {
            return DalretiaMoshiProvider.moshi.adapter(Config::class.java).toJson(this)
        }

        override fun describeContents() = 0

        /**
         * Each flag is written as 1 or 0, four ints per Config.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(if (support) 1 else 0)
            writeInt(if (temperatureSetting) 1 else 0)
            writeInt(if (airFlow) 1 else 0)
            writeInt(if (autoAirFlow) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config = parcel.run {
                    // Arguments are evaluated left to right, so the four reads fill support,
                    // temperatureSetting, airFlow and autoAirFlow in write order; any non-zero int
                    // reads as true.
                    Config(readInt() != 0, readInt() != 0, readInt() != 0, readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<Config>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Capability> {
            override fun createFromParcel(parcel: Parcel): Capability = parcel.run {
                // Each call consumes the next four ints, so the five Configs come back in the
                // order auto, cool, heat, dry, fan.
                Capability(
                    Config.CREATOR.createFromParcel(parcel),
                    Config.CREATOR.createFromParcel(parcel),
                    Config.CREATOR.createFromParcel(parcel),
                    Config.CREATOR.createFromParcel(parcel),
                    Config.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Capability>(size)
        }
    }
}
