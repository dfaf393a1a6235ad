/*
 * Acts as one function object whose behavior is fixed by mode at construction; it is invoked with
 * an observed value and returns Unit. Mode 0 takes a CoachTarget and, on the coachBlurView
 * destination, snapshots the view behind the bottom navigation. It blurs that snapshot with
 * RenderScript, clears a rounded hole at the target bounds, shows the result in coachBlurView and
 * marks the coach visible in the view model. Mode 1 undoes this when the state becomes GONE. Any
 * other mode navigates with the directions it receives.
 */
package app.ui.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.Type
import android.view.View
import android.view.ViewGroup

import app.customtabs.OneShot
import app.signup.DispatchClickListener
import app.ui.nav.NavigationHelper

import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainActivityViewModel.CoachViewConfig.CoachType
import io.mirilin.dalretia.ui.main.MainActivityViewModel.CoachViewState

import navigation.directions.NavToDirections

/**
 * mode selects the branch: 0 shows the blur overlay, 1 hides it, and any other value navigates.
 * The value passed to invoke must match the mode, or the cast throws.
 */
class CoachBlurHandler(
    val activity: MainActivity,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val coachBlurState = p1 as OneShot<*>
                val navController = activity.navControllerLiveData?.value
                val coachTarget = coachBlurState.take() as CoachTarget?
                if (coachTarget != null && navController != null) {
                    // Work is done only while the nav controller sits on the coachBlurView
                    // destination. On any other destination this value causes no change to the
                    // views.
                    if (navController.currentDestination?.id == R.id.coachBlurView) {
                        val params =
                            activity.coachBlurView.layoutParams as? ViewGroup.MarginLayoutParams
                        // Only the top margin is cut away. For example, a 1080x2000 parent with
                        // topMargin 48 gives a 1080x1952 bitmap built from rows 48 to 2000.
                        val margin = Rect(0, params?.topMargin ?: 0, 0, 0)
                        // Snapshot of the screen behind the navigation bar, without the top margin
                        val coachBlurBackground = (activity.bottomNavigationView.parent as? View)
                            ?.let { parentView ->
                                val bitmap = Bitmap.createBitmap(
                                    parentView.width,
                                    parentView.height,
                                    Bitmap.Config.ARGB_8888
                                ).also {
                                    // The whole parent is drawn into a full-size bitmap first, and
                                    // the margin is cropped from that copy.
                                    parentView.draw(Canvas(it))
                                }
                                Bitmap.createBitmap(
                                    parentView.width - (margin.left + margin.right),
                                    parentView.height - (margin.top + margin.bottom),
                                    Bitmap.Config.ARGB_8888
                                ).also {
                                    // The source and destination rects are the same size, so the
                                    // crop copies pixels without scaling. The full-size bitmap is
                                    // recycled right after.
                                    Canvas(it).drawBitmap(
                                        bitmap,
                                        Rect(
                                            margin.left,
                                            margin.top,
                                            parentView.width - margin.right,
                                            parentView.height - margin.bottom
                                        ),
                                        Rect(
                                            0,
                                            0,
                                            (parentView.width - (margin.left + margin.right)),
                                            (parentView.height - (margin.top + margin.bottom))
                                        ),
                                        null
                                    )
                                }.also { bitmap.recycle() }
                            }

                        coachBlurBackground?.apply {
                            // The bottom navigation stays disabled while the overlay shows; mode 1
                            // enables it again.
                            activity.bottomNavigationView.setEnabled(false)
                            val renderScript = RenderScript.create(activity)
                            // The allocation matches the cropped bitmap's width and height in
                            // RGBA_8888, the RenderScript counterpart of ARGB_8888, so that
                            // copyFrom and copyTo line up.
                            val bitmapAllocation = Allocation.createTyped(
                                renderScript,
                                Type.Builder(
                                    renderScript,
                                    Element.RGBA_8888(renderScript)
                                ).setX(width).setY(height).setMipmaps(false).create()
                            )
                            // 25 is the largest radius ScriptIntrinsicBlur accepts.
                            val renderScriptBlur =
                                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                                    .also { it.setRadius(25f) }

                            bitmapAllocation.copyFrom(coachBlurBackground)
                            renderScriptBlur.setInput(bitmapAllocation)
                            // The blur runs twice with the same allocation as input and output.
                            // The second pass blurs the already blurred pixels, which gives more
                            // blur than the capped radius alone.
                            renderScriptBlur.forEach(bitmapAllocation)
                            renderScriptBlur.forEach(bitmapAllocation)

                            // The result is copied back into coachBlurBackground itself. The
                            // RenderScript objects are destroyed only after that copy.
                            bitmapAllocation.copyTo(this)
                            bitmapAllocation.destroy()
                            renderScriptBlur.destroy()
                            renderScript.destroy()

                            // Cut the highlighted area out of the blurred snapshot
                            val rx = activity.resources.getDimension(R.dimen.radius_m)
                            val ry = activity.resources.getDimension(R.dimen.radius_m)
                            // The bounds are used in the cropped bitmap's coordinates. A
                            // CoachTarget with null bounds makes the !! below throw.
                            val highlightRectF = coachTarget.bounds
                            Canvas(this).drawRoundRect(
                                highlightRectF!!,
                                rx,
                                ry,
                                Paint().apply {
                                    color = Color.TRANSPARENT
                                    // CLEAR mode makes the rounded rect fully transparent, so the
                                    // real UI shows through the hole in the overlay.
                                    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                                }
                            )

                            // The elevation is dropped to 0 here, and mode 1 restores it from
                            // bottomNavElevationDelegate.element.
                            activity.bottomNavigationView.setElevation(0f)
                            activity.coachBlurView.setImageBitmap(coachBlurBackground)
                            activity.coachBlurView.setVisibility(View.VISIBLE)
                            activity.coachBlurView.setOnClickListener(
                                DispatchClickListener(
                                    activity,
                                    5
                                )
                            )

                            // The two branches differ only in which hint is enabled. The hint is
                            // set only when accountInfo is non-null. The state is posted only when
                            // coachVisible is exactly false, so a null value posts nothing.
                            when (coachTarget.type) {
                                CoachType.GATEWAY -> {
                                    val model = activity.mainViewModel
                                    val coachUseCase = model.deepLinkScope
                                    UserAgent.accountInfo?.let {
                                        coachUseCase.setGatewayHintEnable(it.id)
                                    }
                                    val coachShowing = model.coachVisible
                                    if (coachShowing.value == false) {
                                        model.coachViewStateData.postValue(CoachViewState.VISIBLE)
                                        coachShowing.postValue(true)
                                    }
                                }
                                CoachType.ACCESSORY -> {
                                    val model = activity.mainViewModel
                                    val coachUseCase = model.deepLinkScope
                                    UserAgent.accountInfo?.let {
                                        coachUseCase.setAccessoryHintEnable(it.id)
                                    }
                                    val coachShowing = model.coachVisible
                                    if (coachShowing.value == false) {
                                        model.coachViewStateData.postValue(CoachViewState.VISIBLE)
                                        coachShowing.postValue(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                // Only GONE is acted on; VISIBLE, null or any other state leaves the overlay as it
                // is.
                val coachViewState = p1 as CoachViewState?
                if (coachViewState == CoachViewState.GONE) {
                    activity.coachBlurView.setImageDrawable(null)
                    activity.coachBlurView.setClickable(false)
                    activity.coachBlurView.setVisibility(View.GONE)
                    // This step reverses mode 0: the bitmap is released, the overlay is hidden,
                    // and the saved elevation and enabled state are restored.
                    activity.bottomNavigationView.setElevation(activity.bottomNavElevationDelegate.element)
                    activity.bottomNavigationView.setEnabled(true)
                }
            }

            else -> {
                val instruction = p1 as OneShot<*>
                // Navigation happens only when the directions are non-null and a nav controller is
                // available; otherwise the value has no effect.
                val navDirections = instruction.take() as NavToDirections?
                if (navDirections is NavToDirections) {
                    val navControllerValue = activity.navControllerLiveData?.value
                    navControllerValue?.let {
                        NavigationHelper.navigate(
                            navControllerValue,
                            navDirections.directions
                        )
                    }
                }
            }
        }
        return Unit
    }
}
