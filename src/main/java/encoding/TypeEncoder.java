/*
 * Contract for writing an object into a Firebase encoders ObjectEncoderContext; write failures
 * surface as IOException.
 */
package encoding;

import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public interface TypeEncoder {
    void encode(Object obj, ObjectEncoderContext context) throws IOException;
}
