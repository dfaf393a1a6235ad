package app.ui.nav

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import io.mirilin.dalretia.ui.gallery.GalleryPacket
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import java.util.Calendar

/**
 * Navigation, calendar and small list helpers shared by fragments, click listeners and chart
 * code; Java and Kotlin callers reach them as NavigationHelper.x(receiver, ...).
 */
object NavigationHelper {

    @JvmStatic
    fun navigate(controller: NavController, directions: NavDirections) {
        controller.navigate(directions)
    }

    @JvmStatic
    fun navigateDirections(controller: NavController, directions: NavDirections) {
        controller.navigate(directions)
    }

    /**
     * Navigates only while the current destination owns the action, so a second tap after the
     * screen already moved on does nothing instead of throwing.
     */
    @JvmStatic
    fun navigateSafely(controller: NavController, directions: NavDirections) {
        if (controller.currentDestination?.getAction(directions.actionId) != null) {
            controller.navigate(directions)
        }
    }

    @JvmStatic
    fun navigateSafely(controller: NavController, actionId: Int, args: Bundle?) {
        if (controller.currentDestination?.getAction(actionId) != null) {
            controller.navigate(actionId, args)
        }
    }

    @JvmStatic
    fun safeNavigate(controller: NavController, directions: NavDirections) {
        navigateSafely(controller, directions)
    }

    @JvmStatic
    fun safeNavigate(controller: NavController, actionId: Int, args: Bundle?) {
        navigateSafely(controller, actionId, args)
    }

    /** Navigates to destinationId only while the current destination is fromId. */
    @JvmStatic
    fun navigateFrom(controller: NavController, fromId: Int, destinationId: Int, args: Bundle?) {
        if (controller.currentDestination?.id == fromId) {
            controller.navigate(destinationId, args)
        }
    }

    @JvmStatic
    fun navigateTo(controller: NavController, fromId: Int, destinationId: Int, args: Bundle?) {
        navigateFrom(controller, fromId, destinationId, args)
    }

    @JvmStatic
    fun navigateTo(controller: NavController, destinationId: Int, args: Bundle?) {
        controller.navigate(destinationId, args)
    }

    /** Navigates to destinationId after popping the back stack down to popUpToId, which stays. */
    @JvmStatic
    fun navigateWithPopUp(controller: NavController, destinationId: Int, popUpToId: Int, args: Bundle?) {
        controller.navigate(destinationId, args, NavOptions.Builder().setPopUpTo(popUpToId, false).build())
    }

    /**
     * Opens the system notification settings of this app; the fragment gets requestCode back in
     * onActivityResult and checks the permission again.
     */
    @JvmStatic
    fun navigateTo(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
        fragment.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun navigate(fragment: Fragment, requestCode: Int) {
        navigateTo(fragment, requestCode)
    }

    /** Moves the calendar to time (when given) and then back to 00:00:00.000 of that day. */
    @JvmStatic
    fun setStartOfDay(calendar: Calendar, time: Long?) {
        if (time != null) {
            calendar.timeInMillis = time
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic fun applyTime(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun setCalendarTime(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun truncateToDay(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun toStartOfDay(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun setDayStart(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun resetCalendar(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun resetToStartOfDay(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun normalize(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)
    @JvmStatic fun clearTime(calendar: Calendar, time: Long?) = setStartOfDay(calendar, time)

    /**
     * True when time falls on the same day as now (a chart's loaded day); the calendar is left at
     * time.
     */
    @JvmStatic
    fun compareHour(calendar: Calendar, time: Long, now: Long): Boolean {
        val current = Calendar.getInstance().apply { timeInMillis = now }
        calendar.timeInMillis = time
        return calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)
    }

    /** The images of every article of the post, opened at position. */
    @JvmStatic
    fun buildGalleryPacket(post: GeneralPost, position: Int): GalleryPacket =
        GalleryPacket(post.contents.flatMap { it.images.orEmpty() }.map { it.originalContentUrl }, position)

    @JvmStatic
    fun toGalleryPacket(post: GeneralPost, position: Int): GalleryPacket = buildGalleryPacket(post, position)

    /** A read-only list holding just element. */
    @JvmStatic fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
    @JvmStatic fun <T> singletonList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> wrap(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> wrapInList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> typesOf(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> ventilationOptions(element: T): List<T> = listOf(element)
}
