/*
 * Hosts the search navigation graph and makes the toolbar the support action bar, with an up
 * button that routes to onBackPressed. A back press from the postsFragment destination also clears
 * the cached database's cache migrations on the IO dispatcher.
 */
package io.mirilin.dalretia.ui.main.home.search

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.hilt.base.InjectableActivity
import app.storage.query.CacheMigrations
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.CachedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SearchPostActivity : InjectableActivity(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getLayoutId(): Int = R.layout.search_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // navController is assigned just inside the with block, before the null check, so it is
        // set even when no toolbar is found. onBackPressed depends on this lateinit being set in
        // onCreate.
        val navHostFragment = findNavController(R.id.main_host_fragment)

        with(toolbar) {
            navController = navHostFragment
            // findViewById returns null if the layout lacks the toolbar ID. In that case the
            // action bar setup and the navigation listener are skipped.
            if (this != null) {
                setSupportActionBar(this)
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setHomeButtonEnabled(true)
                    setDisplayShowTitleEnabled(true)
                }

                setNavigationOnClickListener { onBackPressed() }

            }
        }

    }

    lateinit var navController: NavController

    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.postsFragment) {
            // The clear is launched asynchronously, so super.onBackPressed runs without waiting
            // for it to finish.
            launch(Dispatchers.IO) {
                CachedDatabase.cacheHolder.requireDatabase().getCacheMigrations().clear()
            }
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
