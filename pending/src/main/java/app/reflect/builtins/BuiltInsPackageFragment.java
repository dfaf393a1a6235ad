/*
 * Extends BuiltIns with a storage-manager constructor and exposes a static value built from the
 * package fragment initializer.
 */
package app.reflect.builtins;

import app.util3.LazyValue;

public final class BuiltInsPackageFragment extends BuiltIns {
    public static final LazyValue lazyValue = kotlin.a.a(BuiltInsInitializers.PACKAGE_FRAGMENT_INITIALIZER);

    public BuiltInsPackageFragment(kotlin.reflect.jvm.internal.impl.storage.k_2 storageManager) {
        super(storageManager);
    }
}
