/*
 * Turns library versions into one text of name/version tokens separated by spaces. The set given
 * at construction is joined once, while the registry set is read again on each describe call, so
 * later registry entries show up.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final VersionRegistry registry;
    public final String versionString;

    public LibraryVersionInfo(Set set, VersionRegistry versionRegistry) {
        this.versionString = joinVersions(set);
        this.registry = versionRegistry;
    }

    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // A space goes only between tokens: versions a 1 and b 2 give "a/1 b/2" in the set's
            // iteration order, and an empty set gives no text.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        VersionRegistry versionRegistry = this.registry;
        Set set;
        synchronized (versionRegistry.versions) {
            set = Collections.unmodifiableSet(versionRegistry.versions);
        }
        if (set.isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + joinVersions(versionRegistry.getVersions());
    }
}
