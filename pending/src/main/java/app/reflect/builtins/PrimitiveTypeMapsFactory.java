/*
 * Produces data derived from a BuiltIns owner on demand: either the package views of its built-ins
 * module, or tables linking each primitive type to its array type. Nothing is cached here. Each
 * invoke call queries the owner again and returns new objects.
 */
package app.reflect.builtins;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import app.callback2.NoArgFunction;
import app.descriptors.PackageView;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.types.B_2;

public final class PrimitiveTypeMapsFactory implements NoArgFunction {
    public final int kind;
    public final BuiltIns owner;

    public PrimitiveTypeMapsFactory(BuiltIns owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 lists the built-in package views; any other kind builds the primitive/array type maps.
    @Override // app.callback2.NoArgFunction
    public final Object invoke() {
        BuiltIns owner = this.owner;
        int i2 = 0;
        switch (this.kind) {
            case 0:
                // Arrays.asList gives a fixed-size list in the order built-ins, collections,
                // ranges, annotation; calling add or remove on it throws
                // UnsupportedOperationException.
                return Arrays.asList(new PackageView[]{
                        owner.getBuiltInsModule().getPackage(BuiltInNames.BUILT_INS_PACKAGE),
                        owner.getBuiltInsModule().getPackage(BuiltInNames.COLLECTIONS_PACKAGE),
                        owner.getBuiltInsModule().getPackage(BuiltInNames.RANGES_PACKAGE),
                        owner.getBuiltInsModule().getPackage(BuiltInNames.ANNOTATION_PACKAGE)});
            default: {
                // Keyed by the enum itself: each primitive maps to the default type of its array
                // class.
                EnumMap enumMap = new EnumMap(PrimitiveType.class);
                HashMap hashMap = new HashMap();
                // The reverse direction: array default type back to primitive default type. All
                // three maps are filled in the same pass, one put per PrimitiveType value each; if
                // two values shared a default type, later puts would overwrite earlier ones in the
                // hash maps.
                HashMap hashMap2 = new HashMap();
                PrimitiveType[] values = PrimitiveType.values();
                int length = values.length;
                while (i2 < length) {
                    PrimitiveType primitiveType = values[i2];
                    // Each lookup goes by the name's text, then takes the found class's default
                    // type.
                    String typeName = primitiveType.getTypeName().b();
                    // A null name or null default type stops the whole build. reportNull is
                    // called, and if it returns, throw null raises a NullPointerException, so
                    // partial maps are never returned.
                    if (typeName == null) {
                        owner.getClass();
                        BuiltIns.reportNull(47);
                        throw null;
                    }
                    B_2 primitiveKotlinType = owner.getBuiltInClassByName(typeName).getDefaultType();
                    if (primitiveKotlinType == null) {
                        BuiltIns.reportNull(48);
                        throw null;
                    }
                    String arrayTypeName = primitiveType.getArrayTypeName().b();
                    if (arrayTypeName == null) {
                        BuiltIns.reportNull(47);
                        throw null;
                    }
                    B_2 arrayKotlinType = owner.getBuiltInClassByName(arrayTypeName).getDefaultType();
                    if (arrayKotlinType == null) {
                        BuiltIns.reportNull(48);
                        throw null;
                    }
                    enumMap.put(primitiveType, arrayKotlinType);
                    hashMap.put(primitiveKotlinType, arrayKotlinType);
                    hashMap2.put(arrayKotlinType, primitiveKotlinType);
                    i2++;
                }
                return new PrimitiveTypeMaps(enumMap, hashMap, hashMap2);
            }
        }
    }
}
