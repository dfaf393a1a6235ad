/*
 * Builds a table indexed by AuthProvider ordinal, sized from values() so every constant has a
 * slot. If MiriLin is absent at run time, the NoSuchFieldError is swallowed and the table stays
 * all zero.
 */
package account;

import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider;

/**
 * Only MiriLin maps to 1. Every other AuthProvider reads 0.
 */
public abstract class AuthProviderSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$AuthProvider;

    static {
        int[] iArr = new int[AuthProvider.values().length];
        try {
            iArr[AuthProvider.MiriLin.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$io$mirilin$product$dalretia$services$appsetting$model$v1$AuthProvider = iArr;
    }
}
