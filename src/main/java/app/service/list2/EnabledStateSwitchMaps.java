/*
 * Maps each service enabled-state ordinal to a case number, with ENABLED 1, DISABLED 2, WAITING 3
 * and UNSUBSCRIBED 4, for switch-style dispatch that does not depend on declaration order. Any
 * ordinal not listed reads 0.
 */
package app.service.list2;

import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2;

public abstract class EnabledStateSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$store$model$v2$NDServiceV2$EnabledState;

    static {
        // One slot per current constant. Each assignment catches NoSuchFieldError on its own, so a
        // constant absent at run time leaves only its slot at 0.
        int[] iArr = new int[NDServiceV2.EnabledState.values().length];
        try {
            iArr[NDServiceV2.EnabledState.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NDServiceV2.EnabledState.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NDServiceV2.EnabledState.WAITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NDServiceV2.EnabledState.UNSUBSCRIBED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$store$model$v2$NDServiceV2$EnabledState = iArr;
    }
}
