/*
 * Builds two ordinal-to-case tables at class load; AttoNetworkSettingObserver reads the Status
 * table. In the NDDevice.OnlineStatus table ONLINE is 1, and in the Status table LOADING is 1,
 * SUCCESS 2 and ERROR 3. Any constant without a case, including one missing at run time because of
 * the caught NoSuchFieldError, reads 0.
 */
package app.devicesettings2;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

public abstract class SettingsSwitchMappings {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] onlineStatusMap = new int[NDDevice.OnlineStatus.values().length];
        try {
            onlineStatusMap[NDDevice.OnlineStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus = onlineStatusMap;
        // Sized by values().length, so every Status ordinal is a valid index even when the
        // constant has no case.
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statusMap;
    }
}
