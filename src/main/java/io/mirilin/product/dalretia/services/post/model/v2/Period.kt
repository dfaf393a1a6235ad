/*
 * Holds a date, fee and time as strings, with value equality from being a data class, and travels
 * as JSON through Moshi or as a Parcel that stores the three strings in that order.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Period(
  val date: String,

  val fee: String,

  val time: String
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(date)
    dest.writeString(fee)
    dest.writeString(time)
  }

  class Creator: Parcelable.Creator<Period> {
    /**
     * Reads date, fee and time in the order writeToParcel wrote them; a null string throws through
     * !!.
     */
    override fun createFromParcel(parcel: Parcel) = Period(
      date = parcel.readString()!!,
      fee = parcel.readString()!!,
      time = parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<Period>(size)
  }

  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<Period> = Creator()
  }
}
