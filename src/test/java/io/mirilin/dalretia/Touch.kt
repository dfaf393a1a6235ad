package io.mirilin.dalretia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import java.io.File
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A frame's time on the app's clock. */
const val FRAME_MS = 16L

/**
 * Runs the main looper while the app's clock moves on by [ms], a frame's time at a time, frames coming only as the clock
 * moves (Robolectric's choreographer is paused from the first call on). Unpaused, each frame a looping animation asks for
 * (the setup's scan loop, the loading dialog's) moved the clock 15 ms and came at once, so one idle ran the clock on by
 * seconds (a tap became a long press, a scan ran out before the phone found anything) or never ended.
 */
fun runLooper(ms: Long = FRAME_MS) {
    ShadowChoreographer.setPaused(true)
    var left = ms
    do {
        val step = minOf(left, FRAME_MS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        left -= step
    } while (left > 0)
}

/**
 * Runs frames while the screen asks for them, a second at most: its animations run out (a fragment's or dialog's entry,
 * a list's item fades, a fling), as the user waits for a screen to come to rest before a finger lands on it.
 */
fun settle(maxMs: Long = 1000) {
    var waited = 0L
    do {
        runLooper()
        waited += FRAME_MS
    } while (ShadowChoreographer.getNextVsyncTimeNanos() != 0L && waited < maxMs)
}

/** Runs the looper, its clock moving on, until [done] holds ([timeoutMs] at most); fails the test if it never does. */
fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        runLooper(20)
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

/**
 * Runs the main looper until the app's databases have no change on its way: Room runs its invalidation and its LiveDatas'
 * refreshes on the architecture components' disk-IO pool, and posts what they read to the main looper, where observers
 * (UserAgent's, of the stored account, which calls the SDK) get it. A rig calls this before it drops the SDK, so that no
 * change reaches the next test's start.
 */
fun settleDatabase() {
    if (DalretiaDatabase.instance == null) return
    // The pool behind ArchTaskExecutor.getIOThreadExecutor(), Room's query executor, whose queue and workers show its work.
    val arch = ArchTaskExecutor.getInstance()
    val default = ArchTaskExecutor::class.java.getDeclaredField("mDefaultTaskExecutor").apply { isAccessible = true }.get(arch)
    val io = DefaultTaskExecutor::class.java.getDeclaredField("mDiskIO").apply { isAccessible = true }.get(default) as ThreadPoolExecutor
    fun quiet() = io.activeCount == 0 && io.queue.isEmpty()
    // Settled once the pool is quiet, the looper has run what its work posted (the observers' new values), and that
    // started no more; the app's later work (a device's next report) may use the pool again.
    var settled = false
    waitFor {
        settled = settled || quiet() && run { runLooper(); quiet() }
        settled
    }
}

/** A finger on the view's window: down at (fromX, fromY) of the laid-out view, moved in steps by (dx, dy), up. */
fun View.drag(fromX: Float, fromY: Float, dx: Float, dy: Float, steps: Int = 10) {
    // Tasks already queued run first, and a frame lays out what they changed: the finger lands where the view is shown.
    runLooper()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + fromX
    val y = at[1] + fromY
    val t = SystemClock.uptimeMillis()
    for (i in 0..steps + 1) {
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val f = minOf(i, steps).toFloat() / steps
        val event = MotionEvent.obtain(t, t + i * 20L, action, x + dx * f, y + dy * f, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
        // The clock moves with the finger, a frame between its events: what a move or a press redrew is laid out (a view
        // redrawn holds the looper's queue until the next frame, the click posted on the finger's lift among it).
        runLooper(20)
    }
}

/**
 * A tap at the view's centre, on its window, where a finger would land: the view must be shown with a size, and the
 * top-most shown view at its centre must be the view or one of its children (nothing covers it).
 */
fun View.tap() {
    settle()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2
    val y = at[1] + height / 2
    val top = topViewAt(rootView, x, y)
    assertTrue("${name(this)} is not shown with a size (${width}x$height)", isShown && width > 0 && height > 0)
    assertTrue("${name(top)} covers ${name(this)} at its centre", generateSequence(top) { it.parent as? View }.any { it === this })
    drag(width / 2f, height / 2f, 0f, 0f, 1)
}

/** The top-most shown view whose window bounds hold (x, y): children in the order a touch would try them. */
private fun topViewAt(view: View, x: Int, y: Int): View? {
    if (view.visibility != View.VISIBLE || view.alpha == 0f) return null
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
    if (view is ViewGroup) {
        val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedBy { it.value.z }
        for ((_, child) in children.reversed()) topViewAt(child, x, y)?.let { return it }
    }
    return view
}

private fun name(view: View?): String =
    if (view == null) "nothing" else view.javaClass.simpleName + (if (view.id > 0) runCatching { " " + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "")

/**
 * Writes what the screen shows, in real pixels (a class under @GraphicsMode(NATIVE)), to target/screens/[name].png: each
 * window the app shows (the activity, then its dialogs and sheets) drawn at its place.
 */
fun shot(name: String): File {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).filter { it.isShown }
    val bitmap = Bitmap.createBitmap(roots.maxOf { it.width }.coerceAtLeast(1), roots.maxOf { it.height }.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (root in roots.sortedBy { it.width * it.height < bitmap.width * bitmap.height }) {
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        canvas.save()
        canvas.translate(at[0].toFloat(), at[1].toFloat())
        root.draw(canvas)
        canvas.restore()
    }
    val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
