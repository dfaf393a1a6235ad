/*
 * TypeEncoder subtype with no added methods; it exists as a separate type.
 */
package encoding;

public interface StructEncoder extends TypeEncoder {
}
