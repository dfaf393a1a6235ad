/*
 * Firebase component factory that gathers every LibraryVersion registered in the container into a
 * LibraryVersionInfo, together with the one VersionRegistry shared by the whole process.
 */
package app.version;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public final Object create(ComponentContainer container) {
        Set set = container.setOf(LibraryVersion.class);
        // Lazily creates the shared registry with double-checked locking
        VersionRegistry registry = VersionRegistry.instance;
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                // Read again inside the lock, so a registry stored meanwhile by another thread is
                // reused rather than replaced.
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry(0);
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new LibraryVersionInfo(set, registry);
    }
}
