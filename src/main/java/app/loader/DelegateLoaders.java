/*
 * Static helpers for class loading; createDelegateLoader returns a DelegateLastClassLoader over
 * the given path, which checks boot classes, then its own path, and only then the given parent
 * loader.
 */
package app.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLoaders {

    public static void prepare() {
        // Nothing to prepare.
    }

    public static DelegateLastClassLoader createDelegateLoader(ClassLoader classLoader, String path) {
        return new DelegateLastClassLoader(path, classLoader);
    }
}
