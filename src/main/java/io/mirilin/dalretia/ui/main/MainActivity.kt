/*
 * Hosts the app's bottom-tab shell. It keeps one NavHostFragment per navigation graph in a shared
 * container, and only the host whose graph id matches the selected bottom item stays attached.
 * setupNavigation builds these hosts, a map from graph id to fragment tag, Ref holders and a
 * LiveData of the current NavController, then passes them to the selection, reselection and
 * back-stack listeners, which share them. On a fresh start setupNavigation runs from onCreate;
 * after recreation it runs from onRestoreInstanceState, and a flag then stops launch arguments
 * from choosing the tab again.
 */
package io.mirilin.dalretia.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.SparseArray
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.wrap.MultiListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.fcm.requestFcmToken
import app.click.ObserverAdapter
import app.ui.main.AppAttributeRefresher
import mainui.DotAdapter
import app.ui.main.HiltMainActivity
import app.ui.main.LocaleChangeReceiver
import app.ui.main.MainActivityArgs
import app.ui.main.CoachBlurHandler
import mainui.MessageView
import mainui.StatusSwitchMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.analytics.Analytics
import items.PostItem

class MainActivity : HiltMainActivity() {

    override fun getLayoutId() = R.layout.activity_main


    val mainViewModel: MainActivityViewModel by viewModels()


    /**
     * Built from the launching intent's extras; it supplies the initial tab, a gateway id and
     * device deep-link data.
     */
    private val navArgs: MainActivityArgs by navArgs()
    val bottomBarViewModel: BottomBarBehaviorViewModel by viewModels()

    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var logoImageView: ImageView
    lateinit var coachBlurView: ImageView
    /**
     * Stays null until setupNavigation finishes. Up navigation reads the current controller from
     * it.
     */
    var navControllerLiveData: MutableLiveData<NavController>? = null
    // Holds the bottom navigation's original elevation
    val bottomNavElevationDelegate = Ref.FloatRef()
    private val localeChangedFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
    private val localeChangedReceiver = LocaleChangeReceiver()
    /**
     * Set only in onRestoreInstanceState, so the initial-tab block in setupNavigation runs on
     * fresh launches only.
     */
    private var isStateRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        logoImageView = findViewById(R.id.logo_image_view)
        coachBlurView = findViewById(R.id.coachBlurView)

        // After recreation, setup waits for onRestoreInstanceState so the bottom view's restored
        // selection is in place first.
        if (savedInstanceState == null) {
            setupNavigation()
        }
        requestFcmToken()
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(localeChangedReceiver, localeChangedFilter)
        // This must run after findViewById, because the lateinit view would throw if read earlier.
        bottomNavElevationDelegate.element = bottomNavigationView.elevation

        // Each of the three streams gets its own CoachBlurHandler built with this activity and a
        // distinct index (0, 1, 2). Using the activity as lifecycle owner stops delivery once it
        // is destroyed.
        mainViewModel.coachConfig.observe(
            this,
            ObserverAdapter(25, CoachBlurHandler(this, 0))
        )

        mainViewModel.coachViewState.observe(
            this,
            ObserverAdapter(25, CoachBlurHandler(this, 1))
        )

        mainViewModel.deepLinkEvents.observe(
            this,
            ObserverAdapter(25, CoachBlurHandler(this, 2))
        )

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled on stop,
            // so refreshAppAttributes is called again on every return to the foreground.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.appAttrRepository.refreshAppAttributes()
                    .collect(AppAttributeRefresher.instance)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(localeChangedReceiver)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isStateRestored = true
        setupNavigation()
    }

    private fun setupNavigation() {
        val navGraphIds = listOf(
            R.navigation.navigation_home,
            R.navigation.navigation_routine,
            R.navigation.navigation_energy,
            R.navigation.navigation_setting
        )
        val launchIntent = intent

        val tags = SparseArray<String>()
        val liveData = MutableLiveData<NavController>()
        val firstFragmentGraphId = Ref.IntRef()
        // commitNow adds each new host synchronously, so its navController and graph can be read
        // on the next line.
        for ((index, navGraphId) in navGraphIds.withIndex()) {
            val fragmentTag = "bottomNavigation#$index"
            val isPrimaryFragment = index == 0

            val navHostFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                as NavHostFragment?
                ?: NavHostFragment.create(navGraphId).also {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.nav_host_container, it, fragmentTag)
                        .commitNow()
                }
            val graphId = navHostFragment.navController.graph.id
            if (isPrimaryFragment) {
                firstFragmentGraphId.element = graphId
            }

           // The lookup works only because menu item ids equal graph ids. This map is how
           // selectedItemId is turned into a fragment tag.
           tags.put(graphId, fragmentTag)

            // The selected host is attached and its controller is published. Every other host is
            // detached, which keeps its fragment state but drops its view.
            if (bottomNavigationView.selectedItemId == graphId) {
                liveData.value = navHostFragment.navController
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                    .attach(navHostFragment)

                // The selected host becomes primary navigation fragment only when it is the first
                // tab (index 0).
                if (isPrimaryFragment) {
                    fragmentTransaction.setPrimaryNavigationFragment(navHostFragment)
                }
                fragmentTransaction.commitNow()

            } else {
                supportFragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commitNow()
            }
        }

        val selectedTag = Ref.ObjectRef<String?>()
        selectedTag.element = tags[bottomNavigationView.selectedItemId]
        val firstFragmentTag = tags[firstFragmentGraphId.element]
        val isSecondaryFragmentSelected = Ref.BooleanRef()
        // This is true when the selected tag equals the first tab's tag. The flag and selectedTag
        // are shared holders that the listeners below update.
        isSecondaryFragmentSelected.element = selectedTag.element == firstFragmentTag
        bottomNavigationView.setOnNavigationItemSelectedListener(
           DotAdapter(
               supportFragmentManager,
               tags,
               selectedTag,
               firstFragmentTag,
               isSecondaryFragmentSelected,
               liveData
           )
        )

        bottomNavigationView.setOnNavigationItemReselectedListener(
            MessageView(
                0,
                tags,
                supportFragmentManager
            )
        )


        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"

            // Find or create the Navigation host fragment
            val navHostFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
                ?: NavHostFragment.create(navGraphId).also {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.nav_host_container, it, fragmentTag)
                        .commitNow()
                }
            // Each graph gets a chance to consume the launch intent. If a graph that is not
            // selected accepts it, setting selectedItemId switches to that tab through the
            // selection listener installed above.
            if (navHostFragment.navController.handleDeepLink(launchIntent)
                && bottomNavigationView.selectedItemId != navHostFragment.navController.graph.id
            ) {
                bottomNavigationView.selectedItemId = navHostFragment.navController.graph.id
            }


        }



        supportFragmentManager.addOnBackStackChangedListener(
           StatusSwitchMap(
                isSecondaryFragmentSelected,
                supportFragmentManager,
                firstFragmentTag,
                bottomNavigationView,
                firstFragmentGraphId,
                liveData
            )
        )

        navControllerLiveData = liveData

        // On a fresh launch, navArgs.initialTab overrides the selection. A gateway id is kept as
        // pendingDeepLink only when the Device tab is requested.
        if (!isStateRestored) {
            bottomNavigationView.selectedItemId = navArgs.initialTab
            if (navArgs.initialTab == R.id.Device) {
                navArgs.gatewayUuid?.let {
                    mainViewModel.pendingDeepLink = it
                }
            }

            mainViewModel.handleDeviceDeepLink(navArgs)
        }


        bottomNavigationView.setOnNavigationItemReselectedListener(
            MultiListener(this, 11)
        )



    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when setup has not finished or no controller has been published yet.
        return navControllerLiveData?.value?.navigateUp() ?: false
    }

    /** A post's expand label was tapped on [page]: logged as a "more" view of the post. */
    fun handlePostInteraction(page: String, post: PostItem) {
        Analytics.logPostMoreView(post.id, page)
    }

}
