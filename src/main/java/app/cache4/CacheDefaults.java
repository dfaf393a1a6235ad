/*
 * Exposes a count constant that is set to zero when the class initializes.
 */
package app.cache4;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheDefaults {
    public static final int DEFAULT_COUNT;

    static {
        DEFAULT_COUNT = 0;
        new ConcurrentHashMap<>();
    }
}
