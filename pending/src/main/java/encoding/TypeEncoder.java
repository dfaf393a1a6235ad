package encoding;

import encodingcontext.EncodingContext;

import java.io.IOException;

/**
 * Writes one value into the given context; may throw IOException from the sink.
 */
public interface TypeEncoder {
    void encode(Object obj, EncodingContext context) throws IOException;
}
