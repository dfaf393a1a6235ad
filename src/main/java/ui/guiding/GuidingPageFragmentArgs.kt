/*
 * Reads two required navigation arguments from a Bundle: a GuidingPageIndex and a uuid string.
 * Index is checked first, so a bundle missing both reports index.
 */
package ui.guiding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.dalretia.url.GuidingPageIndex
import java.io.Serializable

data class GuidingPageFragmentArgs(
        @JvmField
        val index: GuidingPageIndex,
        @JvmField
        val uuid: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):GuidingPageFragmentArgs {
            bundle.classLoader = GuidingPageFragmentArgs::class.java.classLoader
            if(!bundle.containsKey("index") == true) {
                throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
            }
            // This depends only on the GuidingPageIndex class, so it passes or throws the same way
            // on every call. Java enums are Serializable and pass.
            if (!Parcelable::class.java.isAssignableFrom(GuidingPageIndex::class.java) &&
                    !Serializable::class.java.isAssignableFrom(GuidingPageIndex::class.java)
            ) {
                throw
                UnsupportedOperationException(GuidingPageIndex::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type throws ClassCastException here, and a null value throws
            // IllegalArgumentException.
            val index=bundle.get("index") as GuidingPageIndex?
                    ?: throw IllegalArgumentException("Argument \"index\" is marked as non-null but was passed a null value.")
            if(!bundle.containsKey("uuid") == true) {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            // Follows the same presence-then-null rule as index, and getString also yields null
            // for a value that is not a String.
            val uuid=bundle.getString("uuid")
            if (uuid==null) {
                throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
            }
            return GuidingPageFragmentArgs(index,uuid)
        }
    }
}
