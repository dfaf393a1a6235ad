/*
 * Keeps the lookup tables built by PrimitiveTypeMapsFactory in final fields: enum primitive to
 * array type, and array type back to primitive.
 */
package app.reflect.builtins;

import java.util.EnumMap;
import java.util.HashMap;

public final class PrimitiveTypeMaps {
    public final EnumMap primitiveToArray;
    public final HashMap arrayToPrimitive;

    public PrimitiveTypeMaps(EnumMap primitiveToArray, HashMap primitiveClassToArray, HashMap arrayToPrimitive) {
        this.primitiveToArray = primitiveToArray;
        this.arrayToPrimitive = arrayToPrimitive;
    }
}
