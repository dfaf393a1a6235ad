/*
 * Maps each LazyThreadSafetyMode ordinal to a case number for switch use: SYNCHRONIZED is 1,
 * PUBLICATION is 2 and NONE is 3. A missing constant is skipped by its catch and the rest still
 * fill.
 */
package app.util3;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeOrdinals {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    static {
        int[] is = new int[LazyThreadSafetyMode.values().length];
        try {
            is[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$LazyThreadSafetyMode = is;
    }
}
