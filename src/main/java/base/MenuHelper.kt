package base

import android.view.Menu
import androidx.fragment.app.Fragment

/**
 * Options menu helper of the home screen.
 */
object MenuHelper {

    /**
     * Attaches the fragment's menu to its activity's action bar. Without a menu at hand (null) the
     * activity's options menu is rebuilt, so the items the fragment's menu provider adds show.
     */
    fun attach(fragment: Fragment, menu: Menu?) {
        if (menu == null) fragment.requireActivity().invalidateOptionsMenu()
    }
}
