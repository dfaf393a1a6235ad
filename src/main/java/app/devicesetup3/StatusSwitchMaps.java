/*
 * Fills three ordinal-indexed int tables once, at class load, in a set order: Status, then
 * NDAvailableDevice, then NDDevice.OnlineStatus. Each table gives its listed constants case
 * numbers from 1 upward and leaves every other slot 0.
 */
package app.devicesetup3;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

/**
 * Switch maps over Status, NDAvailableDevice and NDDevice.OnlineStatus ordinals.
 */
public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus;

    static {
        // Sized from values() at runtime; a Status constant not listed below keeps 0 and reaches a
        // switch's default branch.
        int[] statusMap = new int[Status.values().length];
        // Each store is guarded on its own, so a constant missing at runtime drops only its own
        // entry through NoSuchFieldError.
        try {
            statusMap[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Status.INTERMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Status.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statusMap;
        // Only five devices are numbered here and RATOC_BTTHM takes 3, so CUBE is 4 here but 3 in
        // DeviceTypeSwitchMap; a switch must read the table it was built against.
        int[] deviceMap = new int[NDAvailableDevice.values().length];
        try {
            deviceMap[NDAvailableDevice.ATTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.GENERAL_BLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.RATOC_BTTHM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.CUBE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[NDAvailableDevice.EDGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$NDAvailableDevice = deviceMap;
        // Only ONLINE gets a case number, 1; every other status reads 0.
        int[] onlineMap = new int[NDDevice.OnlineStatus.values().length];
        try {
            onlineMap[NDDevice.OnlineStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus = onlineMap;
    }

    public StatusSwitchMaps() {
        // no-op
    }

}
