/*
 * Holds a plan's contract and basic fee as optional strings and lets the object travel in an
 * Android Parcel.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanDetail(val contract: String?, val basicFee: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the values back in this same order, so the two writes must stay
        // in step with it. Null values survive the round trip.
        dest.writeString(contract)
        dest.writeString(basicFee)
    }

    companion object CREATOR : Parcelable.Creator<PlanDetail> {
        override fun createFromParcel(parcel: Parcel): PlanDetail {
            return PlanDetail(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlanDetail?> {
            return arrayOfNulls(size)
        }
    }
}
