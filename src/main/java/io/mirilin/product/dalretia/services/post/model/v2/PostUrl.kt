/*
 * Holds a link with an optional label and lets it travel in an Android Parcel.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostUrl(val label: String?, val url: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<PostUrl> {
        override fun createFromParcel(parcel: Parcel): PostUrl {
            // Reads label and then url, matching the order of writeToParcel. Only url is forced
            // non-null, so a null label survives the round trip but a null url would throw.
            return PostUrl(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PostUrl?> {
            return arrayOfNulls(size)
        }
    }
}
