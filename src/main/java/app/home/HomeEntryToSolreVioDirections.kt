/*
 * Describes the navigation action from the home entry to the report screen, carrying a UsageReport
 * under the key "reportData". Parcelable storage is preferred, Serializable is the fallback, and a
 * class that is neither throws when arguments is read. Equality and hash delegate to the report's
 * own equals and hashCode.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.io.Serializable

class HomeEntryToSolreVioDirections(val reportData: UsageReport) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is fixed by UsageReport's declared interfaces, so it is the same for
            // every report instance.
            if (Parcelable::class.java.isAssignableFrom(UsageReport::class.java)) {
                result.putParcelable("reportData", this.reportData as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(UsageReport::class.java)) {
                    throw UnsupportedOperationException(
                        UsageReport::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("reportData", this.reportData as Serializable?)
            }

            return result
        }

    override val actionId: Int
        get() = R.id.action_homeEntry_to_solreVioActivity

    override fun hashCode(): Int {
        val result = reportData.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val actKotlin: HomeEntryToSolreVioDirections =
            other as HomeEntryToSolreVioDirections
        if (reportData != actKotlin.reportData) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ActionHomeEntryToSolreVioActivity(reportData=" + reportData + ")"
    }
}
