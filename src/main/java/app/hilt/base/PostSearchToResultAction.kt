/*
 * Describes navigation from the search screen to the result screen. It puts keyword into a new
 * Bundle under "keyword", the key PostSearchResultArgs.fromBundle requires, so renaming the key on
 * one side breaks the other.
 */
package app.hilt.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class PostSearchToResultAction(val keyword: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_postSearchFragment_to_postSearchResultFragment

    override val arguments: Bundle
        @SuppressLint("RestrictedApi")
        get() {
            val result = Bundle()
            result.putString("keyword", this.keyword)
            return result
        }

    /**
     * Equality and hash use only keyword, since the action id is the same for every instance.
     */
    override fun hashCode(): Int {
        return this.keyword.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSearchToResultAction) return false
        if (this.keyword != other.keyword) return false
        return true
    }

    override fun toString(): String {
        return "ActionPostSearchFragmentToPostSearchResultFragment(keyword=" + keyword + ")"
    }
}
