/*
 * Maps Type ordinals to case numbers, WIFI to 1 and MOBILE to 2, leaving others 0; each
 * NoSuchFieldError catch leaves an absent constant unmapped rather than failing initialization.
 */
package app.customtabs;

import io.mirilin.dalretia.architecture.util.Type;

public abstract class ConnectivityTypeSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$ConnectivityUtil$Type;

    static {
        int[] mapping = new int[Type.values().length];
        try {
            mapping[Type.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Type.MOBILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$ConnectivityUtil$Type = mapping;
    }
}
