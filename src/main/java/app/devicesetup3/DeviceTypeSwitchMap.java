/*
 * Builds, once at class load, an int table indexed by NDAvailableDevice ordinal that a switch over
 * that enum can read its case numbers from. Any slot not written keeps the array default 0, which
 * a switch sends to its default branch.
 */
package app.devicesetup3;

import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;

public abstract class DeviceTypeSwitchMap {
    /**
     * Case numbers follow the order below: ATTO is 1 and RATOC_PELLEVIO_CONTROLLER is 14; this
     * numbering differs from StatusSwitchMaps.
     */
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;

    static {
        // Sized from values() at runtime, so the table covers every constant present when the
        // class loads, including constants not listed below.
        int[] deviceMap = new int[NDAvailableDevice.values().length];
        // Each store has its own try block: if a constant is missing from the runtime enum,
        // NoSuchFieldError skips only that entry and the others are still filled.
        try {
            deviceMap[NDAvailableDevice.ATTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.GENERAL_BLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.CUBE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Whatever ordinal EDGE has, its slot holds 4; a switch reads
            // deviceMap[EDGE.ordinal()], gets 4 and jumps to the fourth case.
            deviceMap[NDAvailableDevice.EDGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.SMART_METER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.TAIPOWER_METER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.MOTION_PIXI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.THERMO_PIXI.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.BEEP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.CAM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.ECHONET_LITE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.Modbus.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.RATOC_BTTHM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Published only after all stores, so code that reads the field sees the filled table.
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = deviceMap;
    }

    public DeviceTypeSwitchMap() {
        // no-op
    }

}
