/*
 * Turns a Payload into bytes by serializing it to a String with Converters.SERIALIZER and then
 * encoding that String as UTF-8.
 */
package app.util.codec;

import mapping.Mapper;

import java.nio.charset.Charset;

import model.Payload;

import serialization.Converters;

public final class Utf8BytesMapper implements Mapper {
    public static final Utf8BytesMapper INSTANCE = new Utf8BytesMapper();

    @Override
    public final Object apply(Object payload) {
        // Any argument that is not a Payload makes this cast throw ClassCastException.
        Payload value = (Payload) payload;
        Guards.NOT_NULL.getClass();
        String result = Converters.SERIALIZER.serialize(value);
        return result.getBytes(Charset.forName("UTF-8"));
    }
}
