/*
 * Holds a QualifierMap, a list of per-argument QualifierMaps and a type name. When the name is
 * non-null, the constructor also derives superType, a copy in which every map is switched to
 * nullability-warning mode through withNullabilityWarning. The copy has a null typeName, so its
 * own superType is null and the nesting stops after one level.
 */
package app.prironia;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class TypeQualifierTree {

    public final QualifierMap qualifiers;
    public final ArrayList typeArguments;
    public final String typeName;
    public final TypeQualifierTree superType;

    public TypeQualifierTree(
            QualifierMap qualifiers,
            ArrayList typeArguments,
            String typeName) {

        this.qualifiers = qualifiers;
        this.typeArguments = typeArguments;
        this.typeName = typeName;

        TypeQualifierTree result = null;

        if (typeName != null) {

            QualifierMap m1 = null;

            if (qualifiers != null) {
                m1 = qualifiers.withNullabilityWarning();
            }

            ArrayList list =
                    new ArrayList(
                            CollectionUtils
                                    .collectionSizeOrDefault(typeArguments));

            // With typeName set, typeArguments must be non-null and hold only QualifierMap or null
            // entries. Null entries stay null, so the copy keeps the same length and order.
            Iterator it = typeArguments.iterator();

            while (it.hasNext()) {

                QualifierMap map =
                        (QualifierMap) it.next();

                QualifierMap m2 = null;

                if (map != null) {
                    m2 = map.withNullabilityWarning();
                }

                list.add(m2);
            }

            result =
                    new TypeQualifierTree(m1, list, null);
        }

        this.superType = result;
    }
}
