package app.serialization;

public interface SerializableValue {
    /**
     * Name this value is written under when serialized.
     */
    String getSerializedName();
}
