/*
 * Each function passes its receiver as the first argument to one NavigationHelper member, so the
 * checks live there. safeNavigate and navigateSafely go ahead only when the current destination
 * owns the action, while navigateTo and navigate always navigate.
 */
package app.ui.nav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import java.util.Calendar

/** Extension forms of the NavigationHelper members for Kotlin callers. */
fun NavController.navigateSafely(directions: NavDirections) = NavigationHelper.navigateSafely(this, directions)

fun NavController.safeNavigate(directions: NavDirections) = NavigationHelper.navigateSafely(this, directions)

fun NavController.navigateTo(directions: NavDirections) = NavigationHelper.navigate(this, directions)

fun navigate(controller: NavController, directions: NavDirections) = NavigationHelper.navigate(controller, directions)

fun navigateToId(controller: NavController, destinationId: Int, args: Bundle?) =
    NavigationHelper.navigateTo(controller, destinationId, args)

/**
 * Opens the app's notification settings; requestCode comes back to this fragment's
 * onActivityResult.
 */
fun Fragment.navigateForResult(requestCode: Int) = NavigationHelper.navigateTo(this, requestCode)

fun Calendar.setToStartOfDay(time: Long?) = NavigationHelper.setStartOfDay(this, time)

fun Calendar.setCalendarTime(time: Long?) = NavigationHelper.setStartOfDay(this, time)

/**
 * Navigates only while the current destination id equals fromId; otherwise the call does nothing.
 */
fun NavController.safeNavigate(fromId: Int, destinationId: Int, args: Bundle?) =
    NavigationHelper.navigateFrom(this, fromId, destinationId, args)
