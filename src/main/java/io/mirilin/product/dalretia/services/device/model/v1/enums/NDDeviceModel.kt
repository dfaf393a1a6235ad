/*
 * Lists the device models the app knows, each carrying the raw wire string it is matched and
 * serialized by, and derives capability flags from that identity. isPwdBoard and isSolarPW test
 * the raw string for a substring once per entry, while isECNDevice, isGatewayDevice and
 * isModbusDevice check fixed entry lists on every access. modbusTransport builds on
 * isModbusDevice, picking RTU or TCP from two fixed sets and falling back to BOTH or NO_SUPPORT.
 * The companion finds entries by exact raw string, and the nested ModbusTransport enum repeats the
 * same raw-string pattern.
 */
package io.mirilin.product.dalretia.services.device.model.v1.enums

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

/**
 * Known device models.
 *
 * Example: NDDeviceModel.CUBE for Cube gateway.
 *
 * Usage:
 *   NDDeviceModel.fromRaw("Cube")
 *   NDDeviceModel.fromRawOrNull(rawString)
 */
@JsonClass(generateAdapter = false)
enum class NDDeviceModel(val raw: String) : SerializableValue {

    /**
     * A plain entry with raw "Unknown": fromRaw and fromRawOrNull never fall back to it, so a
     * string that matches nothing still throws or yields null rather than giving UNKNOWN.
     */
    UNKNOWN("Unknown"),
    CUBE("Cube"),
    /**
     * Raw strings are matched exactly and case-sensitively, spaces and hyphens included, so
     * fromRaw("EDGE MX1-LTE") finds this entry but fromRaw("EDGE_MX1_LTE") does not.
     */
    EDGE_MX1_LTE("EDGE MX1-LTE"),
    EDGE_X1_LTE("EDGE X1-LTE"),
    EDGE_1_WIFI("EDGE 1-Wi-Fi"),
    EDGE_US("EDGE US"),
    ATTO("Atto"),
    VirtualGateway("VirtualGateway"),
    MOTION("Pixi-G"),
    THERMO("Pixi-HT"),
    BEEP("Beep"),
    SMART_METER("SmartMeter"),
    TAIPOWER_METER("TaipowerMeter"),
    /**
     * The three PWD board entries all contain "PWDBoard" in their raw strings, which is what sets
     * isPwdBoard for them; all three are also listed in isECNDevice.
     */
    PWD_BOARD("PWDBoard"),
    PWD_BOARD_VBPW_277("PWDBoard-VBPW-277"),
    PWD_BOARD_MKN_73318("PWDBoard-MKN-73318"),
    /**
     * Both SolarPW entries get isSolarPW through the substring "SolarPW" and are also ECN devices.
     */
    SOLAR_PW("SolarPW"),
    SOLAR_PW_SDU_277("SolarPW-SDU-277"),
    STG_BATTERY("StgBattery"),
    STG_BATTERY_DALLEZA("StgBattery-Dalleza"),
    STG_BATTERY_DALLEZA_PLUS("StgBattery-DallezaPlus"),
    STG_BATTERY_KP_GWBP_A("StgBattery-KP-GWBP-A"),
    DORVALIN("ElecWaterHeater"),
    AIR_CONDITIONER("AirCon"),
    EV_CHARGER("SelreRo"),
    EV_MONO_CHARGER("EVMonoCharger"),
    FUEL_CELL("FuelCell"),
    CAM("Camera"),
    T2MS_M("SmaMe-TypeM"),
    /**
     * This entry is not in the Modbus list, so its modbusTransport is NO_SUPPORT, whereas
     * OSAKI_COMPACT_EM below is a Modbus device on RTU.
     */
    OSAKI_EM("compactEM-A5DA-RN2"),
    SHIHLIN_SPM_6("Shihlin_SPM-6"),
    SHIHLIN_SPM_3("Shihlin_SPM-3"),
    CHITAI_ELECTRONIC_WWHM_34("ChitaiElectronic_WWHM34"),
    CHITAI_ELECTRONIC_WWHM_3442222AN("ChitaiElectronic_WWHM-3442222AN"),
    ICP_DAS_PM_3133("ICP_DAS_PM-3133"),
    ICP_DAS_PM_4324("ICP_DAS_PM-4324"),
    OMRON_KM_N1_FLK("Omron_KM-N1-FLK"),
    CHEM_SMG_100_216("CHEM_SMG-100-216"),
    SHIHLIN_SPM_8("Shihlin_SPM-8"),
    CHEM_SMG_05_075("CHEM_SMG-05-075"),
    PRIMEVOLT_PV_3000N_V("Primevolt_PV-3000N-V"),
    PRIMEVOLT_PV_5000W_V("Primevolt_PV-5000W-V"),
    DELTA_RPI_M10A("Delta_RPI-M10A"),
    EMS_QN_US093("EMS_QN-US093"),
    GOODWE_GW10KN_DT("Goodwe_GW10KN-DT"),
    DCBOX_CPM_6("DCbox_CPM-6"),
    ELNET_LTC("ElNet_LTC"),
    HITACHI_RC_R01XT("HITACHI_RC-R01XT"),
    CHEM_SMG_15_22("CHEM_SMG-15-22"),
    CHEM_SMG_15_30("CHEM_SMG-15-30"),
    CHEM_SMG_15_30_TCP("CHEM_SMG-15-30-TCP"),
    UrVOLT_PH_5000E_D("UrVOLT_PH-5000E-D"),
    ADTEK_CPM_71("ADTEK_CPM-71"),
    AEC_Tough_3P("AEC_Tough-3P"),
    AEC_Tough_Pro("AEC_Tough-Pro"),
    DCbox_MA4("DCbox_MA4"),
    DCbox_MA5("DCbox_MA5"),
    ADTEK_CS1_T("ADTEK_CS1-T"),
    ADTEK_CS1_PR("ADTEK_CS1-PR"),
    SOLAREDGE_SUNSPEC("SolarEdge_SunSpec"),
    DELTA_M_SERIES("Delta_M-Series"),
    T2MS_SmaMe_Type_SM("T2MS_SmaMe-TypeSM"),
    MITSUBISHI_ME_SERIES("Mitsubishi_ME-Series"),
    MITSUBISHI_EMU4_EcoMonitorLight("Mitsubishi_EMU4-EcoMonitorLight"),
    MSYSTEM_R7K4F_Series("MSYSTEM_R7K4F-Series"),
    YAMABISHI_YRW_Series("Yamabishi_YRW-Series"),
    WAVESHARE_8CH_Relay("Waveshare_8CH-Relay"),
    MSYSTEM_M5XWT("MSYSTEM_M5XWT"),
    PANASONIC_ECOnect_Series("Panasonic_ECOnect-Series"),
    NITTOKOGYO_SAFALINK_ONE("NittoKogyo_Safalink-One"),
    HUAWEI_SMARTLOGGER("Huawei_SmartLogger"),
    HUAWEI_SMARTLOGGER_EMI("Huawei_SmartLogger-EMI"),
    HUAWEI_SMARTLOGGER_POWERMETER("Huawei_SmartLogger-PowerMeter"),
    YOKOGAWA_UPM("Yokogawa_UPM"),
    DARFON_H7("DARFON_H7"),
    DARFON_SC5001("DARFON_SC5001"),
    OMRON_2JCIE_BL01("Omron_2JCIE-BL01"),
    HVSM("HVSM"),
    HYBRID_WATER_HEATER("HybridWaterHeater"),
    INSTANTANEOUS_WATER_HEATER("InstantaneousWaterHeater"),
    FLOOR_HEATER("FloorHeater"),
    GasMeter("GasMeter"),
    WaterFlowMeter("WaterFlowMeter"),
    MiriLinPJTA("MiriLin_pjta"),
    MITSUBISHI_M8FM_SERIES("Mitsubishi_M8FM-Series"),
    MORITEC_MEVS("Moritec_MEVS"),
    AEC_TRINERGY("AEC_Trinergy"),
    DOVHMOH_XY_MD02("Dovhmoh_XY-MD02"),
    KIPP_ZONEN_RT1("KippZonen_RT1"),
    YASKAWA_ENEWELL_SOL_P2H("Yaskawa_Enewell-SOL-P2H"),
    YASKAWA_ENEWELL_SOL_P3A("Yaskawa_Enewell-SOL-P3A"),
    NEXTENERGY_SPSS_SERIES("NextEnergy_SPSS-Series"),
    NEXTENERGY_SPSM_B_SERIES("NextEnergy_SPSM-B-Series"),
    NEXTENERGY_SPUS_D_SERIES("NextEnergy_SPUS-D-Series"),
    OMRON_CEPT_P3AU2025B("Omron_CEPT-P3AU2025B"),
    OSAKI_COMPACT_EM("Osaki_CompactEM"),
    MITSUBISHI_ME110GR_MBH("Mitsubishi_ME110GR-MBH"),
    RATOC_RS_BTTHM1("Ratoc_RS-BTTHM1"),
    YAMAHA_5EM403_00001("Yamaha_5EM403-00001"),
    CHUNDE_CMP5P_FW("Chunde_CMP5P-FW"),
    HUAWEI_SMARTLOGGER_3000("Huawei_SmartLogger3000"),
    IKS_I_DENCON("IKS_I-DENCON"),
    RATOC_PELLEVIO_CONTROLLER("RATOC_Pellevio-Controller"),
    RATOC_PELLEVIO_APPLIANCE_AIRCON("RATOC_pellevio-Appliance-Aircon"),
    RATOC_PELLEVIO_APPLIANCE_TV("RATOC_pellevio-Appliance-TV"),
    RATOC_PELLEVIO_APPLIANCE_LIGHTING("RATOC_pellevio-Appliance-Lighting"),
    MULTIPLE_INPUT_PCS("MultipleInputPcs"),
    MITSUBISHI_EMU4_HD1A_MB("Mitsubishi_EMU4-HD1A-MB"),
    MITSUBISHI_EMU4_BD1A_MB("Mitsubishi_EMU4-BD1A-MB"),
    /**
     * SUNGROW_COM100E is in the Modbus list and the TCP set, so its modbusTransport is TCP.
     */
    SUNGROW_COM100E("SUNGROW_COM100E"),
    // Modbus gateway models the Modbus parameter screen names; their wire strings are not given
    // anywhere in the code, so the entry names stand for them.
    GATEWAY_ECG216("GATEWAY_ECG216"),
    GATEWAY_C302CT("GATEWAY_C302CT"),
    GATEWAY_ECG200("GATEWAY_ECG200"),
    MODBUS_ETHERNET_TO_RS485_GATEWAY("MODBUS_ETHERNET_TO_RS485_GATEWAY"),
    MODBUS_TCP_GATEWAY("MODBUS_TCP_GATEWAY"),
    // General BLE device models of the brand/model lists; the device setup screens name them.
    // Their wire strings are not given anywhere in the code, so the entry names stand for them.
    Eco_Genie("Eco_Genie"),
    TanTan_Spot("TanTan_Spot"),
    TERIO_POT("TERIO_POT"),
    TOTO_TIMER("TOTO_TIMER"),
    BOS_Switch("BOS_Switch"),
    Tiger("Tiger"),
    // Models the Darfon detail screen and the camera accessory list name; their wire strings are
    // not given anywhere in the code, so the entry names stand for them.
    DARFON_PV("DARFON_PV"),
    DARFON_T2MS("DARFON_T2MS"),
    DARFON_LC("DARFON_LC"),
    TEMP_HUM_HYDRO("TEMP_HUM_HYDRO"),
    // ECHONET Lite models the ECN scan list names; their wire strings are not given anywhere in
    // the code, so the entry names stand for them.
    NPB_CAM_EC5_ON("NPB_CAM_EC5_ON"), NPB_CAM_EC8_2("NPB_CAM_EC8_2"), NPB_CAM_EC8_ON("NPB_CAM_EC8_ON"),
    NPB_CAM_EC10_ON("NPB_CAM_EC10_ON"), NPB_CAM_EC12("NPB_CAM_EC12"), NPB_CAM_EC16P("NPB_CAM_EC16P"),
    NPB_CAM_EC17P("NPB_CAM_EC17P"), NPB_CAM_EC16P_ON("NPB_CAM_EC16P_ON"), NPB_CAM_EC17P_ON("NPB_CAM_EC17P_ON"),
    NPB_CAM_EC5_20("NPB_CAM_EC5_20"), NPB_CAM_EC8_3("NPB_CAM_EC8_3"), NPB_CAM_EC6_1("NPB_CAM_EC6_1"),
    NPB_CAM_EC6Q("NPB_CAM_EC6Q"), NPB_CAM_EC6C("NPB_CAM_EC6C"), NPB_CAM_EC17X_1("NPB_CAM_EC17X_1"),
    NPB_CAM_EC6R("NPB_CAM_EC6R"),
    // Models the device setting menu names; their wire strings are not given anywhere in the code,
    // so the entry names stand for them.
    EV_CHARGER_NF("EV_CHARGER_NF"),
    POWER_STATION("POWER_STATION"),
    POWER_STATION_NO_AUDIO("POWER_STATION_NO_AUDIO"),
    COMMERCIAL_POWER_STATION("COMMERCIAL_POWER_STATION"),
    POWER_BANK_N("POWER_BANK_N"),
    N7_POWER_STATION("N7_POWER_STATION"),
    POWER_BANK_L("POWER_BANK_L"),
    POWER_BANK_Z("POWER_BANK_Z"),
    EV_CHARGER_REMOTE("EV_CHARGER_REMOTE"),
    EV_CHARGER_CPO("EV_CHARGER_CPO"),
    EV_CHARGER_N("EV_CHARGER_N"),
    EV_CHARGER_NC("EV_CHARGER_NC"),
    EV_CHARGER_NT("EV_CHARGER_NT"),
    EV_CHARGER_NX("EV_CHARGER_NX"),
    EV_CHARGER_AC_FILO("EV_CHARGER_AC_FILO"),
    EV_CHARGER_AC_FIFO("EV_CHARGER_AC_FIFO"),
    SHOCK_CAM_N("SHOCK_CAM_N"),
    E1000_60W("E1000_60W"),
    N8_POWER_MODULE("N8_POWER_MODULE"),
    MODBUS_BRIDGE("MODBUS_BRIDGE"),
    FAKE_MDL("FAKE_MDL"),
    FLOW_TEST("FLOW_TEST"),
    FAKE_ALL("FAKE_ALL"),
    BATTERY_MODULE("BATTERY_MODULE"),
    /**
     * The semicolon ends the entry list; an entry added above gets false from the three list-based
     * flags until it is named in them.
     */
    POWER_INVERTER("POWER_INVERTER");

    /**
     * Evaluated once per entry when the enum is initialised, by substring rather than by entry, so
     * any later model whose raw string contains "PWDBoard" is flagged too.
     */
    val isPwdBoard: Boolean = raw.contains("PWDBoard")

    /**
     * Same substring test as isPwdBoard; "SolarPW-SDU-277" matches as well as "SolarPW".
     */
    val isSolarPW: Boolean = raw.contains("SolarPW")

    /**
     * Recomputed on each access from a fixed list; membership is by entry, not by raw string, so a
     * model must be named here to count, and BEEP, for example, returns false.
     */
    val isECNDevice: Boolean
        get() = when (this) {
            STG_BATTERY, SOLAR_PW, SOLAR_PW_SDU_277, PWD_BOARD,
            PWD_BOARD_VBPW_277, PWD_BOARD_MKN_73318,
            DORVALIN, AIR_CONDITIONER, EV_CHARGER, EV_MONO_CHARGER,
            FUEL_CELL, HVSM, HYBRID_WATER_HEATER,
            INSTANTANEOUS_WATER_HEATER, FLOOR_HEATER,
            GasMeter, WaterFlowMeter,
            MULTIPLE_INPUT_PCS, STG_BATTERY_DALLEZA,
            STG_BATTERY_DALLEZA_PLUS, STG_BATTERY_KP_GWBP_A -> true
            else -> false
        }

    /**
     * Only the eight listed entries count as gateways; entries such as GATEWAY_ECG216 and
     * MODBUS_TCP_GATEWAY, whose names mention a gateway, are not listed and return false.
     */
    val isGatewayDevice: Boolean
        get() = when (this) {
            CUBE, ATTO, VirtualGateway, RATOC_PELLEVIO_CONTROLLER,
            EDGE_MX1_LTE, EDGE_X1_LTE, EDGE_1_WIFI, EDGE_US -> true
            else -> false
        }

    /**
     * This list gates modbusTransport: an entry left out here gets NO_SUPPORT even if it appears
     * in the RTU or TCP set.
     */
    val isModbusDevice: Boolean
        get() = when (this) {
            SHIHLIN_SPM_3, SHIHLIN_SPM_6, CHITAI_ELECTRONIC_WWHM_34,CHITAI_ELECTRONIC_WWHM_3442222AN,
            ICP_DAS_PM_3133, ICP_DAS_PM_4324, OMRON_KM_N1_FLK,CHEM_SMG_100_216,SHIHLIN_SPM_8,CHEM_SMG_05_075,
            PRIMEVOLT_PV_3000N_V,PRIMEVOLT_PV_5000W_V,DELTA_RPI_M10A,
            EMS_QN_US093,GOODWE_GW10KN_DT,DCBOX_CPM_6,ELNET_LTC,HITACHI_RC_R01XT,CHEM_SMG_15_22,CHEM_SMG_15_30,
            CHEM_SMG_15_30_TCP,UrVOLT_PH_5000E_D,T2MS_SmaMe_Type_SM,ADTEK_CPM_71,AEC_Tough_3P,AEC_Tough_Pro,
            DCbox_MA4,DCbox_MA5,ADTEK_CS1_T,ADTEK_CS1_PR,SOLAREDGE_SUNSPEC,MITSUBISHI_EMU4_EcoMonitorLight,
            DELTA_M_SERIES,MITSUBISHI_ME_SERIES,MSYSTEM_R7K4F_Series, YAMABISHI_YRW_Series, WAVESHARE_8CH_Relay,
            MSYSTEM_M5XWT,PANASONIC_ECOnect_Series,DARFON_H7,DARFON_SC5001, NITTOKOGYO_SAFALINK_ONE,
            YOKOGAWA_UPM,MiriLinPJTA,MITSUBISHI_M8FM_SERIES,HUAWEI_SMARTLOGGER,HUAWEI_SMARTLOGGER_EMI,
            HUAWEI_SMARTLOGGER_POWERMETER,MORITEC_MEVS,AEC_TRINERGY,DOVHMOH_XY_MD02,KIPP_ZONEN_RT1,YASKAWA_ENEWELL_SOL_P2H,
            NEXTENERGY_SPSS_SERIES,NEXTENERGY_SPSM_B_SERIES,NEXTENERGY_SPUS_D_SERIES,OMRON_CEPT_P3AU2025B,OSAKI_COMPACT_EM,
            MITSUBISHI_ME110GR_MBH,CHUNDE_CMP5P_FW,HUAWEI_SMARTLOGGER_3000,IKS_I_DENCON,YASKAWA_ENEWELL_SOL_P3A,
            MITSUBISHI_EMU4_HD1A_MB, MITSUBISHI_EMU4_BD1A_MB, SUNGROW_COM100E-> true

            else -> false
        }

    /** Transport protocol support for modbus devices. */
    val modbusTransport: ModbusTransport
        get() = when {
            // Branches are tried in order and the first match wins; the sets are rebuilt by setOf
            // on every access. The RTU and TCP sets share no entry, so their order changes no
            // result, e.g. HUAWEI_SMARTLOGGER fails this branch and lands on TCP.
            isModbusDevice && this in setOf(
                SHIHLIN_SPM_3, SHIHLIN_SPM_6, CHITAI_ELECTRONIC_WWHM_34, CHITAI_ELECTRONIC_WWHM_3442222AN,
                ICP_DAS_PM_3133, ICP_DAS_PM_4324, OMRON_KM_N1_FLK, SHIHLIN_SPM_8,
                PRIMEVOLT_PV_3000N_V, PRIMEVOLT_PV_5000W_V, DELTA_RPI_M10A,
                EMS_QN_US093, GOODWE_GW10KN_DT, DCBOX_CPM_6, ELNET_LTC,
                HITACHI_RC_R01XT, CHEM_SMG_15_22, CHEM_SMG_15_30, UrVOLT_PH_5000E_D,
                T2MS_SmaMe_Type_SM, ADTEK_CPM_71, AEC_Tough_3P, AEC_Tough_Pro,
                DCbox_MA4, DCbox_MA5, ADTEK_CS1_T, ADTEK_CS1_PR,
                SOLAREDGE_SUNSPEC, MITSUBISHI_EMU4_EcoMonitorLight,
                DELTA_M_SERIES, MITSUBISHI_ME_SERIES, WAVESHARE_8CH_Relay,
                MSYSTEM_M5XWT, PANASONIC_ECOnect_Series, DARFON_H7, YOKOGAWA_UPM,
                MiriLinPJTA, MITSUBISHI_M8FM_SERIES, MORITEC_MEVS,
                AEC_TRINERGY, DOVHMOH_XY_MD02, KIPP_ZONEN_RT1,YASKAWA_ENEWELL_SOL_P2H,
                NEXTENERGY_SPSS_SERIES,NEXTENERGY_SPSM_B_SERIES,NEXTENERGY_SPUS_D_SERIES,OMRON_CEPT_P3AU2025B,
                OSAKI_COMPACT_EM,MITSUBISHI_ME110GR_MBH,CHUNDE_CMP5P_FW,
                YASKAWA_ENEWELL_SOL_P3A,MITSUBISHI_EMU4_HD1A_MB, MITSUBISHI_EMU4_BD1A_MB
                ) -> {
                    ModbusTransport.RTU
                }
            // Each entry in this set is also in isModbusDevice, so all of them resolve to TCP.
            isModbusDevice && this in setOf(
                CHEM_SMG_100_216, CHEM_SMG_05_075, CHEM_SMG_15_30_TCP,
                MSYSTEM_R7K4F_Series, YAMABISHI_YRW_Series, NITTOKOGYO_SAFALINK_ONE,
                DARFON_SC5001, HUAWEI_SMARTLOGGER, HUAWEI_SMARTLOGGER_EMI,
                HUAWEI_SMARTLOGGER_POWERMETER,HUAWEI_SMARTLOGGER_3000, IKS_I_DENCON,SUNGROW_COM100E
            ) -> {
                ModbusTransport.TCP
            }
            // Reached only by a Modbus device that is in neither set above.
            isModbusDevice -> {
                ModbusTransport.BOTH
            }
            else -> {
                // Every entry outside isModbusDevice, such as CUBE or BEEP, ends here.
                ModbusTransport.NO_SUPPORT
            }
        }

    /**
     * Both lookups scan values() in declaration order and compare raw by equality: fromRaw("Cube")
     * gives CUBE, fromRaw("cube") throws NoSuchElementException, and fromRawOrNull("cube") returns
     * null. Matching never uses the entry name.
     */
    companion object {
        /** Find NDDeviceModel by raw string value. */
        fun fromRaw(raw: String): NDDeviceModel = values().first { it.raw == raw }

        /** Find NDDeviceModel by raw string value, or null if not found. */
        fun fromRawOrNull(raw: String): NDDeviceModel? = values().firstOrNull { it.raw == raw }
    }

    /**
     * Moshi code generation is turned off for this enum, as for the outer one; its raw values are
     * lowercase wire strings.
     */
    @JsonClass(generateAdapter = false)
    enum class ModbusTransport(val raw: String) : SerializableValue {
        RTU("rtu"),
        TCP("tcp"),
        /**
         * NO_SUPPORT is what modbusTransport gives a non-Modbus model, and BOTH a Modbus model
         * found in neither the RTU nor the TCP set.
         */
        NO_SUPPORT("no_support"),
        BOTH("both");

        /**
         * Same lookup rules as the outer companion: fromRaw("tcp") gives TCP, while "TCP" throws
         * in fromRaw and is null in fromRawOrNull.
         */
        companion object {
            fun fromRaw(raw: String): ModbusTransport = values().first { it.raw == raw }
            fun fromRawOrNull(raw: String): ModbusTransport? = values().firstOrNull { it.raw == raw }
        }

        /**
         * Returns the lowercase raw string, so BOTH is presented as "both" rather than by its
         * entry name.
         */
        override val serializedName: String get() = raw
    }

    /**
     * Returns the raw string, not the entry name, so EDGE_US gives "EDGE US" and DORVALIN gives
     * "ElecWaterHeater".
     */
    override val serializedName: String get() = raw
}
