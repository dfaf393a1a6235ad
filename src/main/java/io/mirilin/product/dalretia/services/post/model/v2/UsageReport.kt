/*
 * Defines a post carrying a usage report. Parcelable is written by hand for the post fields, and
 * the nested Report is parcelized and JSON-mapped. The Parcel constructor reads values in exactly
 * the order writeToParcel writes them, and CREATOR routes unparcelling to that constructor.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
class UsageReport(
    id: String,
    name: String,
    icon: String = "",
    publishedAt: Long = -1,
    format: PostFormat,
    val report: Report
) : Post(id, name, icon, publishedAt, format), Parcelable {

    /**
     * Each readString() is asserted non-null, so a parcel holding a null string here throws.
     * format travels as its raw int and is restored with PostFormat.fromRaw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        PostFormat.fromRaw(parcel.readInt()),
        parcel.readParcelable<Report>(Report::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeLong(publishedAt)
        parcel.writeInt(format.raw)
        parcel.writeParcelable(report, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the class exposes the static CREATOR field Android looks up when
     * recreating it from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UsageReport> {
        override fun createFromParcel(parcel: Parcel): UsageReport {
            return UsageReport(parcel)
        }

        override fun newArray(size: Int): Array<UsageReport?> {
            return arrayOfNulls(size)
        }
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    class Report(
        val type: ReportType,
        val title: String,
        val deviceName: String,
        val total: List<LabelValuePair>? = null,
        val periods: List<LabelValuesPair>? = null,
        val model: NDDeviceModel,
        val deviceUuid: String,
        val startTime: Long,
        val periodType: String,
        val periodLength: String,
        val language: String,
        val imageUrl: String,
        val current: List<LabelValuePair>,
        val previous: List<String>? = null,
        val footer: List<ReportFooter>? = null,
        val locationKey: String? = null
    ): Parcelable
}
