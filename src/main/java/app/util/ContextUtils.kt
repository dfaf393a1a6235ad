package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import io.mirilin.dalretia.R

/**
 * Context helpers shared by click listeners and fragments: opening web pages and the app's system
 * settings, and reading string resources.
 */
object ContextUtils {

    /**
     * Opens the page in whichever app handles it (usually the browser). With no such app the
     * error is only logged.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("BrowserHelper", "openWebPage error: activity not found")
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openLink(context: Context, url: String) = openUrl(context, url)

    /** Opens the system settings page of this app, where the user can grant permissions. */
    @JvmStatic
    fun appPermissionSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    @JvmStatic
    fun resolveString(context: Context, resId: Int): String = context.getString(resId)

    @JvmStatic
    fun resolveText(context: Context, resId: Int): CharSequence = context.getText(resId)

    /** The string of the resource, or null when no resource id is given. */
    @JvmStatic
    fun getStringOrNull(context: Context, resId: Int?): String? = resId?.let { context.getString(it) }

    /** A setup screen's place in its flow, (position, count) from DeviceSetupInfo.getPairAt, as text. */
    @JvmStatic
    fun resolveString(context: Context, step: Pair<*, *>): String =
        context.getString(R.string.setup_step_position, step.first, step.second)

    @JvmStatic
    fun resolveText(context: Context, step: Pair<*, *>): CharSequence = resolveString(context, step)
}

/** context.openUrl(url): the same as ContextUtils.openUrl(context, url). */
fun Context.openUrl(url: String) = ContextUtils.openUrl(this, url)

/** context.resolveText(resId): the same as ContextUtils.resolveText(this, resId). */
fun Context.resolveText(resId: Int): CharSequence = ContextUtils.resolveText(this, resId)

/** The string of the resource, or null when no resource id is given. */
fun Context.resolveString(resId: Int?): String? = ContextUtils.getStringOrNull(this, resId)

/** context.resolveText(step): the same as ContextUtils.resolveText(this, step). */
fun Context.resolveText(step: Pair<*, *>): CharSequence = ContextUtils.resolveText(this, step)

/** The step text, or null when no step is given. */
fun Context.resolveString(step: Pair<*, *>?): String? = step?.let { ContextUtils.resolveString(this, it) }
