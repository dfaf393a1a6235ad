package io.mirilin.dalretia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start for the README (not a test surefire picks up): the manifest's launcher activity
 * against the cloud stand-in, followed to the screen it opens; prints the texts on that screen and
 * writes target/screens/start-screen.png in real pixels (Robolectric's native graphics).
 *   mvn -o -q test -Dtest=StartApp                                  no account: the sign-in screen
 *   mvn -o -q test -Dtest=StartApp -Dstart.account=amy@localhost:secret   signed in (account added to the stand-in)
 * -Dstart.link=dalretia://io.mirilin.dalretia.enearch/account opens a deep link instead.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppOnStandIn() {

    @Test
    fun start() {
        System.getProperty("start.account")?.split(":", limit = 2)?.let { (email, password) ->
            cloud.addAccount(email, password)
            signIn(email, password)
        }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.link")?.let { intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)).setPackage(app.packageName) }
        var activity = launch(intent)
        nextStarted()?.let { activity = launch(it) }
        settle(2) { false }
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        println("Screen: " + activity.javaClass.simpleName)
        windows.forEach { root -> texts(root).forEach { println("  " + it) } }
        val png = shot("start-screen")
        println("Screenshot: " + png.absolutePath)
    }

    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.resolveActivity(app.packageManager).className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun shown(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View) = shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }
}
