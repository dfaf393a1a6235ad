/*
 * Reads the result screen's argument back out of a navigation Bundle, as the counterpart of the
 * actions that put "keyword" into it.
 */
package app.hilt.base

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostSearchResultArgs(
    val keyword: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostSearchResultArgs {
            // The class loader is set before reading so the Bundle unparcels its contents with
            // this app's classes.
            bundle.classLoader = PostSearchResultArgs::class.java.classLoader
            val __keyword : String?
            if (bundle.containsKey("keyword")) {
                __keyword = bundle.getString("keyword")
                if (__keyword == null) {
                    throw IllegalArgumentException(
                        "Argument \"keyword\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"keyword\" is missing and does not have an android:defaultValue"
                )
            }
            return PostSearchResultArgs(__keyword)
        }
    }
}
