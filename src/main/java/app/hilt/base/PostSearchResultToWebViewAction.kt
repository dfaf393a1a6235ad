/*
 * Describes navigation from the result screen to the nested web view activity. Each read of
 * arguments builds a new Bundle with the url string under the key "url".
 */
package app.hilt.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class PostSearchResultToWebViewAction(val url: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_postSearchResultFragment_to_nestedWebViewActivity

    override val arguments: Bundle
        @SuppressLint("RestrictedApi")
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }

    /**
     * Equality and hash depend only on url, the only data the action carries.
     */
    override fun hashCode(): Int {
        return this.url.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSearchResultToWebViewAction) return false
        if (this.url != other.url) return false
        return true
    }

    override fun toString(): String {
        return "ActionPostSearchResultFragmentToNestedWebViewActivity(url=" + url + ")"
    }
}
