/*
 * Navigation action from the Cube network settings screen to a guiding page, carrying which page
 * to show and the gateway uuid. Both fields decide equality and the hash. The bundle stores the
 * page index in whatever form `GuidingPageIndex` supports.
 */
package app.devicesettings2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.url.GuidingPageIndex
import java.io.Serializable

class CubeToGuidingPageDirections(val index: GuidingPageIndex, val uuid: String) : NavDirections {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || javaClass != other.javaClass) return false

		val that = other as CubeToGuidingPageDirections

		if (index != that.index) return false
		if (uuid != that.uuid) return false

		return true
	}

	override fun toString(): String {
		return "ActionCubeNetworkSettingFragmentToGuidingPageFragment(index=$index, uuid=$uuid)"
	}

	override fun hashCode(): Int {
		// Uses the usual 31-multiplier combination, so two directions with the same index and uuid
		// hash the same.
		var result = index.hashCode()
		result = 31 * result + uuid.hashCode()
		return result
	}

	override val actionId: Int get() = R.id.action_cube_network_setting_fragment_to_guiding_page_fragment

	override val arguments: Bundle get() {
		val result = Bundle()
		// Parcelable is checked first, so a type implementing both interfaces is stored as a
		// Parcelable.
		if (Parcelable::class.java.isAssignableFrom(GuidingPageIndex::class.java)) {
			result.putParcelable("index", this.index as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(GuidingPageIndex::class.java)) {
			result.putSerializable("index", this.index as Serializable)
		} else {
			// This is reached only if `GuidingPageIndex` implements neither interface, and it
			// fails on every read of `arguments`.
			throw UnsupportedOperationException(GuidingPageIndex::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		result.putString("uuid", uuid)
		return result
	}
}
