/*
 * Builds one table at class load that maps NDDevice.OnlineStatus ordinals to case numbers: ONLINE
 * gives 1 and every other constant 0. If ONLINE is missing at run time, the whole table stays
 * zero.
 */
package app.devicesettings2;

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

public abstract class OnlineStatusSwitchMappings {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus;

    static {
        int[] onlineStatusMap = new int[NDDevice.OnlineStatus.values().length];
        try {
            onlineStatusMap[NDDevice.OnlineStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus = onlineStatusMap;
    }
}
