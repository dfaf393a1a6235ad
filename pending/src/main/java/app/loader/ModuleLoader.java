/*
 * Loads the named module for a Context under the given VersionPolicy and returns the outcome as a
 * LoadResult.
 */
package app.loader;

import android.content.Context;

import module.LoadResult;

public interface ModuleLoader {
    public LoadResult load(Context context, String name, VersionPolicy policy);
}
