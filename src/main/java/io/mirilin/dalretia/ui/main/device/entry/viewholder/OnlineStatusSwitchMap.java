package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

/**
 * Maps the six online statuses to case numbers 1 to 6 in declaration order of this table.
 */
public abstract class OnlineStatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus;

    static {
        // A status missing at runtime or added later reads 0 and takes the default branch.
        int[] statusMap = new int[NDDevice.OnlineStatus.values().length];
        try {
            statusMap[NDDevice.OnlineStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDDevice.OnlineStatus.DISCONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDDevice.OnlineStatus.FAKE_DISCONNECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDDevice.OnlineStatus.UNFINISHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDDevice.OnlineStatus.PROCESSING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[NDDevice.OnlineStatus.CONNECTING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus = statusMap;
    }
}
