/*
 * Mutable value holder for a video encryption header's version, key-exchange and encryption
 * methods, key id and extension list, with equality and hashing over all five fields.
 */
package app.encryption.model;

import io.mirilin.dalretia.network.NDCamDataParser;

import java.util.ArrayList;

public final class EncryptVideoFixedHeader{

    public int version;

    public NDCamDataParser.KeyExchangeProtocolMethod keyExchangeProtocol;

    public NDCamDataParser.VideoEncryptMethod encryptMethod;

    public String keyId;

    public ArrayList<ExtendField> extendFields;

    /**
     * Stores each argument as given, so the caller's list and this header share one list object.
     */
    public EncryptVideoFixedHeader(int version, NDCamDataParser.KeyExchangeProtocolMethod keyExchangeProtocol,
            NDCamDataParser.VideoEncryptMethod encryptMethod, String keyId, ArrayList<ExtendField> extendFields) {
        this.version = version;
        this.keyExchangeProtocol = keyExchangeProtocol;
        this.encryptMethod = encryptMethod;
        this.keyId = keyId;
        this.extendFields = extendFields;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EncryptVideoFixedHeader)) {
            return false;
        } else {
            EncryptVideoFixedHeader header = (EncryptVideoFixedHeader)other;
            // The two method fields are compared by reference with !=, keyId and extendFields by
            // equals; this header's keyId, or its extendFields once the keyIds match, must be
            // non-null or a NullPointerException is thrown.
            return this.version != header.version ? false : (this.keyExchangeProtocol != header.keyExchangeProtocol ? false : (this.encryptMethod != header.encryptMethod ? false : (!this.keyId.equals(header.keyId) ? false : this.extendFields.equals(header.extendFields))));
        }
    }

    @Override
    public final String toString() {
        return "NDEncryptVideoFixedHeader(version=" + this.version + ", keyExchangeProtocol=" + this.keyExchangeProtocol + ", encryptMethod=" + this.encryptMethod + ", keyId=" + this.keyId + ", extendFields=" + this.extendFields + ")";
    }

    @Override
    public final int hashCode() {
        // Usual 31-multiplier chain in field order; version 1 alone contributes 1*31^4 = 923521
        // before the other hashes are added, and any null field throws.
        return ((((((this.version * 31 + this.keyExchangeProtocol.hashCode()) * 31 + this.encryptMethod.hashCode()) * 31 + this.keyId.hashCode()) * 31) + this.extendFields.hashCode()));
    }
}
