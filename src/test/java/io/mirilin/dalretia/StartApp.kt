package io.mirilin.dalretia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start for the README (not a test surefire picks up): the manifest's launcher activity
 * against the cloud stand-in, followed to the screen it opens; prints the texts on that screen and
 * writes target/start-screen.png (each view's bounds, its text in place; a wireframe, as
 * Robolectric's default graphics draw no pixels).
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
        val png = File("target/start-screen.png")
        ImageIO.write(wireframe(windows), "png", png)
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

    private fun wireframe(roots: List<View>): BufferedImage {
        val image = BufferedImage(roots[0].width.coerceAtLeast(1), roots[0].height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        for (view in roots.flatMap { shown(it) }) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            g.color = Color.LIGHT_GRAY
            g.drawRect(at[0], at[1], view.width - 1, view.height - 1)
            if (view is TextView && view.text.isNotBlank()) {
                g.color = Color.BLACK
                g.drawString(view.text.toString(), at[0] + 2, at[1] + view.height / 2 + 5)
            }
        }
        return image
    }
}
