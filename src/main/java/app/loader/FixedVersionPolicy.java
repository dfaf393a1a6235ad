/*
 * VersionPolicy that reports the version fixed at construction for any Context and name, and
 * answers every resolveVersion call with 0.
 */
package app.loader;

import android.content.Context;

public final class FixedVersionPolicy
    implements VersionPolicy
{
    public final int version;

    @Override
    public int getVersion(Context context, String s)
    {
        return version;
    }

    public FixedVersionPolicy(int fixedVersion)
    {
        version = fixedVersion;
    }

    @Override
    public int resolveVersion(Context context, String s, boolean flag)
    {
        return 0;
    }
}
