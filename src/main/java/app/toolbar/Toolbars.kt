package app.toolbar

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

/**
 * Makes the toolbar toolbarId in the fragment's view the activity's action bar. A menuRes, when
 * given, fills it while the fragment's view lives, and its items go to onOptionsItemSelected.
 */
fun Fragment.setupToolbar(view: View?, toolbarId: Int, menuRes: Int?) {
    val toolbar = view?.findViewById<Toolbar>(toolbarId) ?: return
    (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    if (menuRes == null) return
    requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(menuRes, menu)

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onOptionsItemSelected(menuItem)
    }, viewLifecycleOwner)
}

/** Shows or hides the up arrow of the activity's action bar. */
fun Fragment.showBackButton(show: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(show)
}
