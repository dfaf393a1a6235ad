/*
 * TypeEncoder subtype that adds no methods, giving encoders a distinct type.
 */
package encoding;

public interface ProtoEncoder extends TypeEncoder {
}
