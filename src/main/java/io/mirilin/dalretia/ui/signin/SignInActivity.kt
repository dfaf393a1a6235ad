/*
 * Hosts the sign-in navigation graph and passes redirect results on to its fragments. onCreate
 * picks the start destination from the launch arguments, then installs the toolbar as the action
 * bar, wires it to the NavController and hides it. When a new intent arrives, onNewIntent reads
 * the query parameters of its data URI and posts them through resultData. Fragments see that value
 * only as the read-only result exposed through SignInHost.
 */
package io.mirilin.dalretia.ui.signin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import app.signin.HiltActivity
import app.signin.SharedSignInData
import app.signin.SignInActivityArgs
import app.signin.SignInHost

class SignInActivity : HiltActivity(), SignInHost {

    /**
     * Parsed lazily from the launch intent's extras on first access, which happens in onCreate.
     */
    private val navArgs: SignInActivityArgs by navArgs()
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Only onNewIntent writes this, and each post wraps the value in a new OneShot.
     */
    private val resultData = MutableLiveData<OneShot<SharedSignInData>>()
    override val result: LiveData<OneShot<SharedSignInData>> = resultData

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_in
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav host view must already exist, so this lookup has to come after super.onCreate.
        val navController = findNavController(R.id.sign_in_nav_host)

        // Without the walkthrough, the graph is inflated again with entry_fragment as its start.
        // The start is set before the graph is assigned because assigning the graph navigates to
        // its start destination.
        if (!navArgs.showWalkThrough) {
            val navGraph = navController.navInflater.inflate(R.navigation.signin_nav_graph)
            navGraph.setStartDestination(R.id.entry_fragment)
            navController.graph = navGraph
        }

        // Destinations treated as top level
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.nav_home,
            R.id.entry_fragment,
            R.id.nav_settings,
            R.id.nav_feedback,
            R.id.nav_bookings,
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // Returning false means an up press with nothing to pop does nothing.
                false
            }
            .build()

        // Installing Toolbar as the Support action bar
        setSupportActionBar(findViewById(R.id.toolbar))
        // Sets up ActionBar for use with a NavController.
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Show the up button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Hide the action bar
        supportActionBar?.hide()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.sign_in_nav_host)
        // navigateUp returns false at a top-level destination, and the activity default then
        // decides.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Forwards the query parameters of the redirect to observers of [result].
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // For example, a URI with data=abc and errorCode=E1 yields SharedSignInData("abc", "E1").
        // A missing data parameter becomes "", and a missing errorCode stays null.
        val data: Uri? = intent?.data
        val errorCode: String? = data?.getQueryParameter("errorCode")
        val uri: String = data?.getQueryParameter("data") ?: ""
        val sharedSignInData = SharedSignInData(uri, errorCode)
        // postValue delivers the value on the main thread later, so if two posts land before
        // dispatch only the last one is seen.
        resultData.postValue(OneShot(sharedSignInData))
    }
}
