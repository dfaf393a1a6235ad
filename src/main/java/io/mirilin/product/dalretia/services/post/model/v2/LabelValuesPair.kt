/*
 * Pairs a string label with a list of strings, serialised by Moshi as JSON and by Android as a
 * Parcel in which the label string is followed by the string list.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LabelValuesPair(
  label: String,
  value: List<String>
) : Parcelable {
  val label: String = label

  val value: List<String> = value

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    // Must stay in step with createFromParcel, which reads the label and then the list in this
    // order.
    dest.writeStringList(value)
  }

  class Creator: Parcelable.Creator<LabelValuesPair> {
    /**
     * Both reads use !!, so a null label or list in the parcel throws.
     */
    override fun createFromParcel(parcel: Parcel) = LabelValuesPair(
      label = parcel.readString()!!,
      value = parcel.createStringArrayList()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<LabelValuesPair>(size)
  }

  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<LabelValuesPair> = Creator()
  }
}
