/*
 * Switches fragments in one container by hiding the current primary fragment and showing the
 * destination's, keeping earlier fragments alive rather than replacing them. The destination id is
 * the fragment tag: a missing fragment is created through the fragment factory, added and pushed
 * on the back stack; a found one is attached and shown.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity

@Navigator.Name("custom_fragment")
class CustomFragmentNavigator(
    val activity: DeviceDetailActivity,
    val fragmentManager: FragmentManager,
    val containerId: Int
) : FragmentNavigator(activity, fragmentManager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val tag = destination.id.toString()
        val transaction = fragmentManager.beginTransaction()

        val currentFragment = fragmentManager.primaryNavigationFragment
        currentFragment?.let { transaction.hide(it) }

        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val className = destination.className
            // Arguments are set only on creation; a reused fragment keeps the ones it was first
            // given.
            fragment = fragmentManager.fragmentFactory
                .instantiate(activity.classLoader, className)
                .apply { args?.let { arguments = it } }
            transaction.add(containerId, fragment!!, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.attach(fragment)
            transaction.show(fragment)
        }

        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        // This commit also runs after the activity has saved its state, where the change may be
        // lost on restore.
        transaction.commitAllowingStateLoss()

        // Report the destination so the controller tracks the shown fragment.
        return destination
    }
}
