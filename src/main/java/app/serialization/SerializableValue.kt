/*
 * The wire text of a value; buildRetrofit sends query enums by it.
 */
package app.serialization

interface SerializableValue {
    val serializedName: String
}
