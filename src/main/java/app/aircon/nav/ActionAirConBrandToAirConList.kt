/*
 * Describes the navigation from the brand screen to the list screen as a fixed action id plus a
 * bundle with the chosen brand's id, name and description. Equality and hash code compare all
 * three strings by value, so two instances built from the same brand are equal.
 */
package app.aircon.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

public class ActionAirConBrandToAirConList(
    public val brandId: String,
    public val brandName: String,
    public val brandDescription: String
) : NavDirections {
    override public val actionId: Int = R.id.action_airConBrandFragment_to_airConListFragment

    /**
     * Builds a new Bundle on every read, keyed by the property names.
     */
    override public val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("brandId", this.brandId)
            result.putString("brandName", this.brandName)
            result.putString("brandDescription", this.brandDescription)
            return result
        }

    override public fun toString(): String =
            "ActionAirConBrandFragmentToAirConListFragment(brandId=$brandId, brandName=$brandName, brandDescription=${brandDescription})"

    /**
     * Folds the three fields together with the multiplier 31, using the same fields that equals
     * compares.
     */
    override public fun hashCode(): Int {
        var result = brandId.hashCode()
        result = 31 * result + brandName.hashCode()
        result = 31 * result + brandDescription.hashCode()
        return result
    }

    override public operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAirConBrandToAirConList) return false
        if (this.brandId != other.brandId) return false
        if (this.brandName != other.brandName) return false
        if (this.brandDescription != other.brandDescription) return false
        return true
    }
}
