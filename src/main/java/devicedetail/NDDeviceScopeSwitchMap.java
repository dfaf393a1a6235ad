/*
 * Builds an int array sized to NDDeviceScope's constant count in which only CT_NORMAL_USAGE's
 * ordinal holds 1. Every other ordinal holds 0, and nothing is set if that constant raises
 * NoSuchFieldError at run time.
 */
package devicedetail;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope;

// Ordinal lookup table for switches over NDDeviceScope.
public abstract class NDDeviceScopeSwitchMap {

    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceScope;

    static {
        int[] scopeMap = new int[NDDeviceScope.values().length];
        try {
            scopeMap[NDDeviceScope.CT_NORMAL_USAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceScope = scopeMap;
    }
}
