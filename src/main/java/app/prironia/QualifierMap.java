/*
 * Wraps an insertion-ordered map whose values are JavaTypeQualifiers. withNullabilityWarning
 * builds a new map with the same keys in the same order and rebuilds each value with
 * isNullabilityQualifierForWarning set to true, keeping its other three fields. It returns the
 * result in a new QualifierMap and leaves this one unchanged.
 */
package app.prironia;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class QualifierMap {

    public final LinkedHashMap qualifiers;

    public QualifierMap(LinkedHashMap qualifiers) {

        this.qualifiers = qualifiers;
    }

    public final QualifierMap withNullabilityWarning() {

        LinkedHashMap old = qualifiers;

        LinkedHashMap map =
                new LinkedHashMap(
                        kotlin.collections.MapsKt.mapCapacity(old.size()));

        Set entries = old.entrySet();

        Iterator it = entries.iterator();

        while (it.hasNext()) {

            Map.Entry e =
                    (Map.Entry) it.next();

            Object key = e.getKey();

            // Each value must be a non-null JavaTypeQualifiers. Any other type throws
            // ClassCastException here, and null throws NullPointerException on the next line.
            JavaTypeQualifiers q =
                    (JavaTypeQualifiers) e.getValue();

            NullabilityQualifier old_q = q.nullability;

            MutabilityQualifier m = q.mutability;

            JavaTypeQualifiers new_q =
                    new JavaTypeQualifiers(
                            old_q, m, q.definitelyNotNull, true);

            map.put(key, new_q);
        }

        return new QualifierMap(map);
    }
}
