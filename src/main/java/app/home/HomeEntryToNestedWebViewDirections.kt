/*
 * Describes the navigation action to the nested web view, carrying one URL string under the key
 * "url". Equality and hash follow the URL text.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class HomeEntryToNestedWebViewDirections(val url: String) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }

    override val actionId: Int
        get() = R.id.action_homeEntry_to_nestedWebViewFragment

    override fun hashCode(): Int {
        val result = url.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing javaClass means no other class, even one carrying the same URL, is ever equal.
        if (other == null || javaClass != other.javaClass) return false

        val actKotlin: HomeEntryToNestedWebViewDirections =
            other as HomeEntryToNestedWebViewDirections
        if (url != actKotlin.url) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ActionHomeEntryToNestedWebViewActivity(url=" + url + ")"
    }
}
