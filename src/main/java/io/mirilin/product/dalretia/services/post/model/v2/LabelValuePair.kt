/*
 * Holds one string label and one string value, read and written as JSON by Moshi and passed
 * through an Android Parcel as two strings.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LabelValuePair(
  label: String,
  value: String
) : Parcelable {
  val label: String = label

  val value: String = value

  override fun describeContents() = 0

  /**
   * The write order, label then value, must match the read order in Creator.createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    dest.writeString(value)
  }

  class Creator: Parcelable.Creator<LabelValuePair> {
    override fun createFromParcel(parcel: Parcel) = LabelValuePair(
      label = parcel.readString()!!,
      value = parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<LabelValuePair>(size)
  }

  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<LabelValuePair> = Creator()
  }
}
