/*
 * Holds a process-wide set of versions. getVersions gives a read-only view of the set, taken under
 * the set's own lock, and that view still shows later changes.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class VersionRegistry {

    public static volatile VersionRegistry instance;

    public final HashSet versions = new HashSet();

    // Every mode starts with the same empty set
    public VersionRegistry(int mode) {
    }

    public Set getVersions() {
        Set unmodifiableSet;
        HashSet hashSet = this.versions;
        synchronized (hashSet) {
            unmodifiableSet = Collections.unmodifiableSet(hashSet);
        }
        return unmodifiableSet;
    }
}
