/*
 * Pairs a preview image URL with an original content URL and makes the pair Parcelable. Only
 * originalContentUrl can be changed after creation.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostImage(
    val previewImageUrl: String,
    var originalContentUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(previewImageUrl)
        dest.writeString(originalContentUrl)
    }

    companion object CREATOR : Parcelable.Creator<PostImage> {
        override fun createFromParcel(parcel: Parcel): PostImage {
            // Reads in the order writeToParcel writes. The !! throws NullPointerException if
            // either slot holds null, because both fields are non-null.
            return PostImage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PostImage?> {
            return arrayOfNulls(size)
        }
    }
}
