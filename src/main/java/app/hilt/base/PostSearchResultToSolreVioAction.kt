/*
 * Describes navigation from the result screen to the SolreVio activity, carrying a non-null
 * UsageReport under the key "reportData". Each read of arguments builds a new Bundle. The report's
 * class decides whether it is stored as Parcelable or Serializable, and Parcelable wins when both
 * apply.
 */
package app.hilt.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.io.Serializable

class PostSearchResultToSolreVioAction(val reportData: UsageReport) : NavDirections {
    override val actionId: Int
        get() = R.id.action_postSearchResultFragment_to_solreVioActivity

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        @SuppressLint("RestrictedApi")
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UsageReport::class.java)) {
                result.putParcelable("reportData", this.reportData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UsageReport::class.java)) {
                result.putSerializable("reportData", reportData as Serializable)
            } else {
                // This branch is reached only when UsageReport implements neither interface, and
                // then every read of arguments fails the same way.
                throw UnsupportedOperationException(
                    UsageReport::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Equality and hash delegate to the report, so two actions with equal reports compare equal.
     */
    override fun hashCode(): Int {
        return this.reportData.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSearchResultToSolreVioAction) return false
        if (this.reportData != other.reportData) return false
        return true
    }

    override fun toString(): String {
        return "ActionPostSearchResultFragmentToSolreVioActivity(reportData=" + reportData + ")"
    }
}
