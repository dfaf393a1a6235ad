/*
 * Describes one service entry: its identity and display texts, an enabled state, optional
 * activation details and its permissions. Its generated adapter reads it from JSON, and it moves
 * between Android components as a Parcelable. writeToParcel and the nested Creator must keep the
 * same field order, and the permissions are appended last through their own parcel code.
 */
package io.mirilin.product.dalretia.services.store.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = true)
data class NDServiceV2(
  val uuid: String,
  val name: String,
  val icon: String,
  val summary: String,
  val status: EnabledState,
  val activatePageUrl: String?,
  val activateDescription: String?,
  val isRedirected: Boolean?,
  val permissions: NDServicePermissions
) : Parcelable {
  @JsonClass(generateAdapter = false)
  enum class EnabledState(val value: Int) : SerializableValue {
    UNSUBSCRIBED(0),
    DISABLED(1),
    WAITING(2),
    ENABLED(3);

    /**
     * The serialized form is the numeric value as text, so ENABLED becomes "3".
     */
    override val serializedName: String get() = value.toString()

    companion object {
      // Throws NoSuchElementException for a number that matches no state, such as 4.
      // fromValueOrNull returns null for such a number instead.
      fun fromValue(value: Int): EnabledState = values().first { it.value == value }

      fun fromValueOrNull(value: Int): EnabledState? = values().firstOrNull { it.value == value }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(uuid)
    dest.writeString(name)
    dest.writeString(icon)
    dest.writeString(summary)
    // The parcel carries the constant's name rather than its number, and createFromParcel restores
    // it with valueOf.
    dest.writeString(status.name)
    dest.writeString(activatePageUrl)
    dest.writeString(activateDescription)
    // A presence flag, followed by the value only when present.
    if (isRedirected == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (isRedirected) 1 else 0)
    }
    permissions.writeToParcel(dest, flags)
  }

  class Creator : Parcelable.Creator<NDServiceV2> {
    override fun createFromParcel(parcel: Parcel) = NDServiceV2(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      EnabledState.valueOf(parcel.readString()!!),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      NDServicePermissions.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int) = arrayOfNulls<NDServiceV2>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NDServiceV2> = Creator()
  }
}
