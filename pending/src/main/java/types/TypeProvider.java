/*
 * Declares one method that returns the O_2 default type for this combined L_2 and TypeMarker.
 */
package types;

import app.reflect.TypeMarker;

import kotlin.reflect.jvm.internal.impl.types.L_2;
import kotlin.reflect.jvm.internal.impl.types.O_2;

public interface TypeProvider extends L_2, TypeMarker {
    O_2 getDefaultType();
}
