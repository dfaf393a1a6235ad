/*
 * Decodes a stream metadata payload into a Metadata holding one IcyInfo with the stream title, the
 * stream URL and the raw bytes. The text is decoded with a primary decoder and, if that fails,
 * with a fallback one, and key='value'; pairs are then scanned out of it. Both decoders are
 * instance fields shared across calls, and both are reset at the end of every call.
 */
package icy;

import decoder.BaseUseCase;

import buffer.MetadataBuffer;

import com.google.common.base.g_2;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends BaseUseCase {

    /**
     * Flag 32 is Pattern.DOTALL, so values may span line breaks; the lazy groups make
     * "StreamTitle='A';StreamUrl='B';" yield two matches instead of one.
     */
    public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", 32);

    public final CharsetDecoder utf8Decoder = g_2.c.newDecoder();
    public final CharsetDecoder latin1Decoder = g_2.b.newDecoder();

    @Override
    public final com.google.android.exoplayer2.metadata.Metadata parseMetadata(MetadataBuffer request, java.nio.ByteBuffer input) {
        String metadata = null;
        try {
            metadata = utf8Decoder.decode(input).toString();
        } catch (CharacterCodingException e) {
            // retry from the start of the buffer with the fallback decoder
            utf8Decoder.reset();
            ((java.nio.Buffer) input).rewind();
            try {
                metadata = latin1Decoder.decode(input).toString();
            } catch (CharacterCodingException ignored) {

            }
        } finally {
            // The finally block leaves both decoders reset and the buffer at position zero, so the
            // copy below takes every byte up to the limit whichever path ran.
            utf8Decoder.reset();
            latin1Decoder.reset();
            ((java.nio.Buffer) input).rewind();
        }
        byte[] rawMetadata = new byte[input.limit()];
        input.get(rawMetadata);

        // Both decoders failed, so the result carries only the raw bytes, with no title or URL.
        if (metadata == null) {
            return new com.google.android.exoplayer2.metadata.Metadata(new com.google.android.exoplayer2.metadata.icy.IcyInfo(null, null, rawMetadata));
        }

        String title = null;
        String url = null;
        java.util.regex.Matcher matcher = metadataPattern.matcher(metadata);
        int searchStart = 0;
        // Group 1 needs at least one character, so each match ends past searchStart and the loop
        // always advances; a repeated key keeps its last value.
        while (matcher.find(searchStart)) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key != null) {
                switch (com.google.common.base.m.j(key)) {
                    case "streamtitle":
                        title = value;
                        break;
                    case "streamurl":
                        url = value;
                        break;
                    default:

                        break;
                }
            }
            searchStart = matcher.end();
        }

        return new com.google.android.exoplayer2.metadata.Metadata(new com.google.android.exoplayer2.metadata.icy.IcyInfo(title, url, rawMetadata));
    }
}
