/*
 * Carries two lists of permission strings, read from JSON by its generated adapter and passed
 * between Android components as a Parcelable.
 */
package io.mirilin.product.dalretia.services.store.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDServicePermissions(
  val deviceData: List<String>,
  val deviceControl: List<String>,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Both lists are written in a fixed order, and createFromParcel reads them back in that same
   * order. Reordering either side would swap the two lists.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeStringList(deviceData)
    dest.writeStringList(deviceControl)
  }

  class Creator : Parcelable.Creator<NDServicePermissions> {
    override fun createFromParcel(parcel: Parcel) = NDServicePermissions(
      parcel.createStringArrayList()!!,
      parcel.createStringArrayList()!!)

    override fun newArray(size: Int) = arrayOfNulls<NDServicePermissions>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NDServicePermissions> = Creator()
  }
}
