/*
 * Names one encoded field, and its identity rests on the name alone, because the property map used
 * in equals, hashCode and toString is always the shared empty map.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        Map properties = Collections.EMPTY_MAP;
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        Map properties = Collections.EMPTY_MAP;
        return new FieldDescriptor(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // The map comparison is always true, so equality reduces to name equality, and name must
        // be non-null.
        return this.name.equals(fieldDescriptor.name) && Collections.EMPTY_MAP.equals(Collections.EMPTY_MAP);
    }

    @Override
    public final int hashCode() {
        // The empty map hashes to 0, so the result is 31 times the name's hash; the name "a" (hash
        // 97) gives 3007.
        return Collections.EMPTY_MAP.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Always prints an empty property list, for example FieldDescriptor{name=id,
        // properties=[]}.
        return "FieldDescriptor{name=" + this.name + ", properties=" + Collections.EMPTY_MAP.values() + "}";
    }
}
