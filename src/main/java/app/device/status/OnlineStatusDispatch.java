/*
 * Builds, when the class initializes, an int array indexed by NDDevice.OnlineStatus ordinal. In it
 * ONLINE holds 1 and every other status holds 0, so a switch can branch on these fixed case
 * numbers.
 */
package app.device.status;

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;

// Ordinal lookup table for switches over NDDevice.OnlineStatus.
public abstract class OnlineStatusDispatch {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus;

    static {
        int[] is = new int[NDDevice.OnlineStatus.values().length];
        try {
            is[NDDevice.OnlineStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus = is;
    }
}
