/*
 * Runs SearchPostActivity against the shared HomeRig cloud. Two posts are served and an account is
 * signed in, then a keyword is submitted through the search field's editor action. The test checks
 * that only the matching post appears and that navigation reached the result fragment. It then
 * checks that going back shows the keyword again. The cloud is started once before the class, and
 * HomeRig.reset runs after each test.
 */
package io.mirilin.dalretia.ui.main.home.search

import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A keyword typed into the post search shows the matching posts and is kept as history. */
@RunWith(RobolectricTestRunner::class)
class SearchPostActivityTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun keywordShowsMatchingPostsAndIsKept() {
        cloud.addPost(post("p1", "Spring tariffs"))
        cloud.addPost(post("p2", "Summer outage"))
        // The activity is built straight with Robolectric rather than through HomeRig.launchMain,
        // so the sign-in is done here before setup() runs its lifecycle.
        HomeRig.signIn()
        val activity = Robolectric.buildActivity(SearchPostActivity::class.java).setup().get()
        val input = activity.findViewById<AppCompatEditText>(R.id.post_search_search_input)!!
        input.setText("tariffs")
        // The search is submitted through the editor action, as the keyboard's search key would
        // do; setText only fills the field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        assertTrue(HomeRig.waitFor { HomeRig.findText(activity.window.decorView, "Spring tariffs") != null })
        // This check does not wait: it relies on the wait above, which ensures the results are
        // already on screen.
        assertNull(HomeRig.findText(activity.window.decorView, "Summer outage"))
        assertEquals(R.id.postSearchResultFragment, activity.navController.currentDestination?.id)

        activity.onBackPressed()
        assertTrue(HomeRig.waitFor { HomeRig.findText(activity.window.decorView, "tariffs") != null })
    }

    /**
     * publishedAt gets the id's last digit added: p1 gives 1700000400001 and p2 gives
     * 1700000400002. An id that does not end in a digit makes digitToInt throw.
     */
    private fun post(id: String, title: String) = """{"id":"$id","name":"Dalretia news","icon":"",
        "publishedAt":${1700000400000 + id.last().digitToInt()},"format":"1","contents":[{"title":"$title","description":"-"}]}"""

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}
