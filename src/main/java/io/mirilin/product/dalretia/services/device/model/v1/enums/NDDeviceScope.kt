package io.mirilin.product.dalretia.services.device.model.v1.enums

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

/**
 * Definition of Scope for the payload of a device.
 *
 * For devices with multiple similar scope, an index or numeric value will
 * be attached in raw value
 */
@JsonClass(generateAdapter = false)
enum class NDDeviceScope(val raw: String) : SerializableValue {

    /**
     * Click Scope
     */
    CLICK("click"),

    /**
     * Temperature Scope
     */
    TEMPERATURE("temperature"),

    /**
     * Humidity Scope
     */
    HUMIDITY("humidity"),

    /**
     * Light Scope
     */
    LIGHT("light"),

    /**
     * Irradiance Scope
     */
    IRRADIANCE("irradiance"),

    /**
     * Battery Scope
     */
    BATTERY("battery"),

    /**
     * Normal Usage Scope
     */
    NORMAL_USAGE("normalUsage"),

    /**
     * Reverse Electricity Scope
     */
    REVERSE_USAGE("reverseUsage"),

    /**
     * Instance Electricity Scope
     */
    INSTANCE_ELECTRICITY("instanceElectricity"),

    /**
     * Average Demand Scope
     */
    DEMAND("averageElectricity"),

    /**
     * Motion Scope
     */
    MOTION("motion"),

    /**
     * Generated amount of Electricity Scope
     */
    GENERATED_ELECTRICITY("generatedElectricity"),

    /**
     * Stored amount of Electricity Scope
     */
    STORED_ELECTRICITY("storedElectricity"),

    /**
     * Stored Percentage of Electricity Scope
     */
    STORED_ELECTRICITY_PERCENT("storedElectricityPercent"),

    /**
     * Chargeable amount of Electricity Scope
     */
    CHARGEABLE_ELECTRICITY("chargeableElectricity"),

    /**
     * Dischargeable amount of Electricity Scope
     */
    DISCHARGEABLE_ELECTRICITY("dischargeableElectricity"),

    /**
     * AC Charging Energy Scope
     */
    AC_CHARGING_ENERGY("acChargingEnergy"),

    /**
     * AC Discharging Energy Scope
     */
    AC_DISCHARGING_ENERGY("acDischargingEnergy"),

    /**
     * Operation mode indicator
     */
    OPERATION_MODE("operationMode"),

    /**
     * Working operation status indicator
     */
    WORKING_OPERATION_STATUS("workingOperationStatus"),

    /**
     * Stored electricity ampere hour
     */
    STORED_ELECTRICITY_AMPERE_HOUR("storedElectricityAmpereHour"),

    /**
     * Power dedicated current usage per channel
     */
    PWD_CURRENT_USAGE_CH1("currentUsageCh1"),
    /**
     * Channels 1 to 32 follow the pattern "currentUsageCh" plus the channel number. The enum
     * defines no channel beyond 32, so such a raw value is found by neither lookup.
     */
    PWD_CURRENT_USAGE_CH2("currentUsageCh2"),
    PWD_CURRENT_USAGE_CH3("currentUsageCh3"),
    PWD_CURRENT_USAGE_CH4("currentUsageCh4"),
    PWD_CURRENT_USAGE_CH5("currentUsageCh5"),
    PWD_CURRENT_USAGE_CH6("currentUsageCh6"),
    PWD_CURRENT_USAGE_CH7("currentUsageCh7"),
    PWD_CURRENT_USAGE_CH8("currentUsageCh8"),
    PWD_CURRENT_USAGE_CH9("currentUsageCh9"),
    PWD_CURRENT_USAGE_CH10("currentUsageCh10"),
    PWD_CURRENT_USAGE_CH11("currentUsageCh11"),
    PWD_CURRENT_USAGE_CH12("currentUsageCh12"),
    PWD_CURRENT_USAGE_CH13("currentUsageCh13"),
    PWD_CURRENT_USAGE_CH14("currentUsageCh14"),
    PWD_CURRENT_USAGE_CH15("currentUsageCh15"),
    PWD_CURRENT_USAGE_CH16("currentUsageCh16"),
    PWD_CURRENT_USAGE_CH17("currentUsageCh17"),
    PWD_CURRENT_USAGE_CH18("currentUsageCh18"),
    PWD_CURRENT_USAGE_CH19("currentUsageCh19"),
    PWD_CURRENT_USAGE_CH20("currentUsageCh20"),
    PWD_CURRENT_USAGE_CH21("currentUsageCh21"),
    PWD_CURRENT_USAGE_CH22("currentUsageCh22"),
    PWD_CURRENT_USAGE_CH23("currentUsageCh23"),
    PWD_CURRENT_USAGE_CH24("currentUsageCh24"),
    PWD_CURRENT_USAGE_CH25("currentUsageCh25"),
    PWD_CURRENT_USAGE_CH26("currentUsageCh26"),
    PWD_CURRENT_USAGE_CH27("currentUsageCh27"),
    PWD_CURRENT_USAGE_CH28("currentUsageCh28"),
    PWD_CURRENT_USAGE_CH29("currentUsageCh29"),
    PWD_CURRENT_USAGE_CH30("currentUsageCh30"),
    PWD_CURRENT_USAGE_CH31("currentUsageCh31"),
    PWD_CURRENT_USAGE_CH32("currentUsageCh32"),

    /**
     * Power dedicated current normal usage per simplex channel
     */
    PWD_CURRENT_USAGE_SIMPLEX_CH1("currentNormalUsageSimplex1"),
    /**
     * Simplex channels 1 to 38 use "currentNormalUsageSimplex" plus the number, with no "Ch" in
     * the raw value, unlike the channels above.
     */
    PWD_CURRENT_USAGE_SIMPLEX_CH2("currentNormalUsageSimplex2"),
    PWD_CURRENT_USAGE_SIMPLEX_CH3("currentNormalUsageSimplex3"),
    PWD_CURRENT_USAGE_SIMPLEX_CH4("currentNormalUsageSimplex4"),
    PWD_CURRENT_USAGE_SIMPLEX_CH5("currentNormalUsageSimplex5"),
    PWD_CURRENT_USAGE_SIMPLEX_CH6("currentNormalUsageSimplex6"),
    PWD_CURRENT_USAGE_SIMPLEX_CH7("currentNormalUsageSimplex7"),
    PWD_CURRENT_USAGE_SIMPLEX_CH8("currentNormalUsageSimplex8"),
    PWD_CURRENT_USAGE_SIMPLEX_CH9("currentNormalUsageSimplex9"),
    PWD_CURRENT_USAGE_SIMPLEX_CH10("currentNormalUsageSimplex10"),
    PWD_CURRENT_USAGE_SIMPLEX_CH11("currentNormalUsageSimplex11"),
    PWD_CURRENT_USAGE_SIMPLEX_CH12("currentNormalUsageSimplex12"),
    PWD_CURRENT_USAGE_SIMPLEX_CH13("currentNormalUsageSimplex13"),
    PWD_CURRENT_USAGE_SIMPLEX_CH14("currentNormalUsageSimplex14"),
    PWD_CURRENT_USAGE_SIMPLEX_CH15("currentNormalUsageSimplex15"),
    PWD_CURRENT_USAGE_SIMPLEX_CH16("currentNormalUsageSimplex16"),
    PWD_CURRENT_USAGE_SIMPLEX_CH17("currentNormalUsageSimplex17"),
    PWD_CURRENT_USAGE_SIMPLEX_CH18("currentNormalUsageSimplex18"),
    PWD_CURRENT_USAGE_SIMPLEX_CH19("currentNormalUsageSimplex19"),
    PWD_CURRENT_USAGE_SIMPLEX_CH20("currentNormalUsageSimplex20"),
    PWD_CURRENT_USAGE_SIMPLEX_CH21("currentNormalUsageSimplex21"),
    PWD_CURRENT_USAGE_SIMPLEX_CH22("currentNormalUsageSimplex22"),
    PWD_CURRENT_USAGE_SIMPLEX_CH23("currentNormalUsageSimplex23"),
    PWD_CURRENT_USAGE_SIMPLEX_CH24("currentNormalUsageSimplex24"),
    PWD_CURRENT_USAGE_SIMPLEX_CH25("currentNormalUsageSimplex25"),
    PWD_CURRENT_USAGE_SIMPLEX_CH26("currentNormalUsageSimplex26"),
    PWD_CURRENT_USAGE_SIMPLEX_CH27("currentNormalUsageSimplex27"),
    PWD_CURRENT_USAGE_SIMPLEX_CH28("currentNormalUsageSimplex28"),
    PWD_CURRENT_USAGE_SIMPLEX_CH29("currentNormalUsageSimplex29"),
    PWD_CURRENT_USAGE_SIMPLEX_CH30("currentNormalUsageSimplex30"),
    PWD_CURRENT_USAGE_SIMPLEX_CH31("currentNormalUsageSimplex31"),
    PWD_CURRENT_USAGE_SIMPLEX_CH32("currentNormalUsageSimplex32"),
    PWD_CURRENT_USAGE_SIMPLEX_CH33("currentNormalUsageSimplex33"),
    PWD_CURRENT_USAGE_SIMPLEX_CH34("currentNormalUsageSimplex34"),
    PWD_CURRENT_USAGE_SIMPLEX_CH35("currentNormalUsageSimplex35"),
    PWD_CURRENT_USAGE_SIMPLEX_CH36("currentNormalUsageSimplex36"),
    PWD_CURRENT_USAGE_SIMPLEX_CH37("currentNormalUsageSimplex37"),
    PWD_CURRENT_USAGE_SIMPLEX_CH38("currentNormalUsageSimplex38"),

    /**
     * Collective Instant Charging or Discharging Electricity
     */
    INSTANT_CHARGING_DISCHARGING_ELECTRICITY("instantChargingOrDischargingElectricity"),

    /**
     * Instant Charging Electricity
     */
    INSTANT_CHARGING_ELECTRICITY("instantChargingElectricity"),

    /**
     * Camera Scope
     */
    CAMERA("camera"),

    /***
     * Battery Stored Electricity Percentage
     */
    BATTERY_STORED_ELECTRICITY_PERCENT("batteryStoredElectricityPercent"),

    /***
     * Battery Stored Electricity Ampere Hour
     */
    BATTERY_STORED_ELECTRICITY_AMPERE_HOUR("batteryStoredElectricityAmpereHour"),

    /***
     * Generated PV Electricity
     */
    PV_GENERATED_ELECTRICITY("pvGeneratedElectricity"),

    /***
     * Normal Load Usage Electricity
     */
    LOAD_NORMAL_USAGE("loadNormalUsage"),

    /***
     * Reverse Load Electricity
     */
    LOAD_REVERSE_USAGE("loadReverseUsage"),

    /***
     * Normal CT Usage Electricity
     */
    CT_NORMAL_USAGE("ctNormalUsage"),

    /***
     * Reverse CT Usage Electricity
     */
    CT_REVERSE_USAGE("ctReverseUsage")

    /**
     * Each raw value must be distinct, because both lookups return the first match. Add new scopes
     * before this semicolon.
     */
    ;


    /**
     * Each lookup scans every constant, which is linear in the number of constants.
     */
    companion object {

        /**
         * Searches the corresponding NDDeviceScopes value based on given
         * scope [String]
         *
         * @param scope [String]
         * @return NDDeviceScope NDDeviceScopes based on given [scope]
         *
         * @see NDDeviceScope.raw
         *
         */
        fun fromScope(scope: String): NDDeviceScope {
            // Throws NoSuchElementException when no constant's raw value equals scope, so an
            // unknown or newly added server scope fails here. Matching is exact and
            // case-sensitive, so "Click" finds nothing. Use fromScopeOrNull where payloads may
            // carry scopes this enum lacks.
            return values().first { it.raw == scope }
        }

        /**
         * Searches the corresponding NDDeviceScopes value based on given
         * scope [String]
         *
         * @param scope [String]
         * @return NDDeviceScope? NDDeviceScopes based on given [scope]
         *
         * @see NDDeviceScope.raw
         *
         */
        fun fromScopeOrNull(scope: String): NDDeviceScope? {
            // Returns null instead of throwing for an unknown or empty scope. The search runs over
            // the constants in declaration order and stops at the first match, so raw values must
            // stay unique or later constants become unreachable.
            return values().firstOrNull { it.raw == scope }
        }

    }

    /**
     * Serialized form is the raw string, not the constant name, so renaming a constant is safe but
     * changing a raw value breaks wire compatibility. For example, DEMAND goes out as
     * "averageElectricity".
     */
    override val serializedName: String
        get() = raw

}
