/*
 * Wraps NavDirections as a navigation event. Two events are equal, and hash alike, exactly when
 * their directions are equal.
 */
package navigation.directions

import androidx.navigation.NavDirections

/**
 * Used when navigating to a new destination using a NavDirection.
 */
class NavToDirections(val directions: NavDirections) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavToDirections) return false

        if (directions != other.directions) return false

        return true
    }

    override fun hashCode(): Int = directions.hashCode()

    override fun toString(): String = "NavTo(directions=$directions)"
}
