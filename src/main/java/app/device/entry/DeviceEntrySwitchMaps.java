/*
 * Fills four int arrays once, when the class is initialised, and never writes them again in the
 * code here. Each array has one slot per constant of its enum and maps a constant's ordinal() to a
 * case number starting at 1. A switch reads table[value.ordinal()] and branches on that int, so
 * its case labels stay the same even if the enum's declaration order changes. Slots that are never
 * assigned stay 0, match no case, and end up in the default branch.
 */
package app.device.entry;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode;

// Ordinal lookup tables for switch statements over Status, NDDeviceModel, StatusCode and SettingMenuItem.
public abstract class DeviceEntrySwitchMaps {
    /**
     * Example: if SUCCESS had ordinal 0, slot 0 would hold 4, and a switch on SUCCESS would take
     * case 4.
     */
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;
    /**
     * Holds 61 numbered device models. Any NDDeviceModel constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;
    /**
     * Only the five firmware failure codes get case numbers 1 to 5; every other StatusCode keeps
     * 0.
     */
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$socket$impl$websocket$enums$StatusCode;
    /**
     * Numbers nine menu actions from 1 to 9.
     */
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$settingmenu$data$SettingMenuItem;

    static {
        // Sizing by values().length keeps every ordinal of the enum as loaded at runtime inside
        // the array bounds.
        int[] is = new int[Status.values().length];
        // If a named constant is missing from the enum loaded at runtime, reading it throws
        // NoSuchFieldError. Catching it skips only that slot, which stays 0, instead of failing
        // class initialisation and leaving every table unusable.
        try {
            is[Status.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.INTERMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The static field is set only after the array is fully filled. Class initialisation runs
        // once under the JVM's lock, so readers on any thread see the finished table.
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = is;
        // Case numbers follow the order listed here, not the enum's own order: DORVALIN is 1
        // whatever its ordinal is.
        int[] is1 = new int[NDDeviceModel.values().length];
        try {
            is1[NDDeviceModel.DORVALIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.INSTANTANEOUS_WATER_HEATER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.STG_BATTERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.STG_BATTERY_DALLEZA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.STG_BATTERY_DALLEZA_PLUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The span-size lookup compares this constant's raw ordinal directly and does not go
            // through this table, so the two numberings are independent.
            is1[NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.AIR_CONDITIONER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.BEEP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.EV_CHARGER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.EV_MONO_CHARGER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MORITEC_MEVS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.FLOOR_HEATER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.SMART_METER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.THERMO.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.RATOC_RS_BTTHM1.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.FUEL_CELL.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.HVSM.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.CUBE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.ATTO.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.EDGE_MX1_LTE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.EDGE_X1_LTE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.EDGE_1_WIFI.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.EDGE_US.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.CAM.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.DARFON_H7.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.DARFON_SC5001.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.TAIPOWER_METER.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MOTION.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.SOLAR_PW.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.PWD_BOARD.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.PWD_BOARD_VBPW_277.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.PWD_BOARD_MKN_73318.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.T2MS_M.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.OSAKI_EM.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.OMRON_KM_N1_FLK.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MSYSTEM_M5XWT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.T2MS_SmaMe_Type_SM.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MITSUBISHI_ME_SERIES.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MITSUBISHI_M8FM_SERIES.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.YOKOGAWA_UPM.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.NEXTENERGY_SPSS_SERIES.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.NEXTENERGY_SPSM_B_SERIES.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.NEXTENERGY_SPUS_D_SERIES.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.OMRON_CEPT_P3AU2025B.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.OSAKI_COMPACT_EM.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MITSUBISHI_ME110GR_MBH.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.KIPP_ZONEN_RT1.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.CHUNDE_CMP5P_FW.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.SOLAR_PW_SDU_277.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.SUNGROW_COM100E.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.VirtualGateway.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.YAMAHA_5EM403_00001.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDDeviceModel.RATOC_PELLEVIO_CONTROLLER.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        // After this assignment, a model such as RATOC_PELLEVIO_CONTROLLER maps to 61 and an
        // unlisted model maps to 0.
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = is1;
        // A switch over StatusCode through this table handles five failure cases and sends all
        // other codes to default.
        int[] is2 = new int[StatusCode.values().length];
        try {
            is2[StatusCode.FailToGetFirmwareInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[StatusCode.FirmwareDownloadFailed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[StatusCode.FirmwarePatchDownloadFailed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[StatusCode.FirmwareValidateFailed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[StatusCode.FirmwareInstallFailed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$socket$impl$websocket$enums$StatusCode = is2;
        // The SettingMenuItem numbering works the same way: for example, ACTION_REMOVE becomes
        // case 4 whatever its ordinal is.
        int[] is3 = new int[SettingMenuItem.values().length];
        try {
            is3[SettingMenuItem.ACTION_GENERAL_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_NETWORK_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_LOCATION_SETTINGS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_REMOVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_REFRESH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_LINK_DEVICE_SETTINGS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_NOTIFICATION_SETTINGS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_PWD_CHANNELS_SETTINGS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is3[SettingMenuItem.ACTION_PV_LINKAGE_MODE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$settingmenu$data$SettingMenuItem = is3;
    }

}
