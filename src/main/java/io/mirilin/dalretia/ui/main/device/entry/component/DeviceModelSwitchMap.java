/*
 * Builds a lookup table from the ordinal of each listed NDDeviceModel constant to a distinct case
 * number, 58 constants numbered 1 to 58 in the order they appear here, filled once when the class
 * is first initialised. The numbering is unrelated to the enum's own order, so two models with
 * neighbouring ordinals can get distant numbers. An enum constant not in the list, or one absent
 * from the enum at run time, leaves its slot at 0, which matches no entry.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class DeviceModelSwitchMap {
    /**
     * Indexed by ordinal(): for a model whose ordinal is 5 the case number is models[5]. The field
     * is public and final, but the array's contents can still be changed by any code that holds
     * it.
     */
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // Sized from values().length at run time, so an enum that has gained constants still fits
        // and the new ones simply read 0.
        int[] models = new int[NDDeviceModel.values().length];
        // Each assignment sits in its own try so that a NoSuchFieldError, thrown when a named
        // constant does not exist in the loaded enum, affects only that one slot.
        try {
            models[NDDeviceModel.SMART_METER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.YAMAHA_5EM403_00001.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY_DALLEZA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.THERMO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MOTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // If MOTION were missing from the loaded enum, its catch would swallow the error and
        // SOLAR_PW here would still receive 9.
        try {
            models[NDDeviceModel.SOLAR_PW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.NEXTENERGY_SPSS_SERIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.NEXTENERGY_SPSM_B_SERIES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.NEXTENERGY_SPUS_D_SERIES.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.OMRON_CEPT_P3AU2025B.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.SOLAR_PW_SDU_277.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.SUNGROW_COM100E.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Numbers must stay unique across the whole table; two constants sharing a number could
        // not be told apart by a lookup.
        try {
            models[NDDeviceModel.PWD_BOARD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.PWD_BOARD_VBPW_277.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.PWD_BOARD_MKN_73318.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.TAIPOWER_METER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // AIR_CONDITIONER and several models after it also appear in DeviceModelSubsetSwitchMap
        // but with different numbers, for example 21 here and 1 there, so the two tables are not
        // interchangeable.
        try {
            models[NDDeviceModel.AIR_CONDITIONER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.DORVALIN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EV_CHARGER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.EV_MONO_CHARGER.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MORITEC_MEVS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.FUEL_CELL.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.BEEP.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.CAM.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers come from position only: T2MS_M is 29 and T2MS_SmaMe_Type_SM is 32 even
            // though their names are alike.
            models[NDDeviceModel.T2MS_M.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.OSAKI_EM.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.OMRON_KM_N1_FLK.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.T2MS_SmaMe_Type_SM.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MSYSTEM_M5XWT.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MITSUBISHI_ME_SERIES.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.YOKOGAWA_UPM.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MITSUBISHI_M8FM_SERIES.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.OSAKI_COMPACT_EM.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MITSUBISHI_ME110GR_MBH.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.CHUNDE_CMP5P_FW.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.OMRON_2JCIE_BL01.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.HVSM.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.HYBRID_WATER_HEATER.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.INSTANTANEOUS_WATER_HEATER.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.FLOOR_HEATER.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.DARFON_H7.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.DARFON_SC5001.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        // GasMeter and WaterFlowMeter are in mixed case; constants are resolved by exact name, so
        // the spelling here must match the enum.
        try {
            models[NDDeviceModel.GasMeter.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.WaterFlowMeter.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.KIPP_ZONEN_RT1.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.RATOC_RS_BTTHM1.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            models[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        // 58 is the highest number in use, so 59 is the first free one for another entry.
        try {
            models[NDDeviceModel.MULTIPLE_INPUT_PCS.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is written, so the table is never seen
        // half-filled through this field.
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = models;
    }
}
