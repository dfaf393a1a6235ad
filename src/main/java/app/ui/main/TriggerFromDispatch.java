/*
 * Built once when the class initializes: an array indexed by TriggerFrom ordinal, where
 * NETWORK_SETTING holds 1 and every other constant holds 0.
 */
package app.ui.main;

import io.mirilin.product.dalretia.services.fcm.model.TriggerFrom;

// Ordinal lookup table for switches over TriggerFrom.
public abstract class TriggerFromDispatch {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$fcm$model$TriggerFrom;

    static {
        int[] is = new int[TriggerFrom.values().length];
        try {
            is[TriggerFrom.NETWORK_SETTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$fcm$model$TriggerFrom = is;
    }
}
