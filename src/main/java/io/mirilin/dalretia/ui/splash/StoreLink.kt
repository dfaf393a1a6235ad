package io.mirilin.dalretia.ui.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens this app's store page (the store app first, the store's web page when no app handles it)
 * and closes the splash; development and staging builds point at the release package.
 */
internal fun Fragment.openStoreAndFinish() {
    val packageName = activity?.packageName?.removeSuffix(".dev")?.removeSuffix(".stg")
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (ignore: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
    activity?.finish()
}
