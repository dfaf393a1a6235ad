/*
 * Supplies, for a Context and module name, a version number and a second number chosen by
 * resolveVersion under a boolean flag.
 */
package app.loader;

import android.content.Context;

public interface VersionPolicy {
    public int getVersion(Context context, String name);
    public int resolveVersion(Context context, String name, boolean flag);
}
