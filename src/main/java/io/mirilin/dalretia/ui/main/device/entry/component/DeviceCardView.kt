/*
 * Builds a device card on top of CardView. A ConstraintLayout base holds a ViewStub that is
 * inflated with the given layout, and the child views are then found by ID; for models other than
 * CUBE and ATTO a state widget is also added and styled. Setting currentState drives the display:
 * it reorders children through getChildOrderList, and for non-gateway models it reapplies
 * constraints and posts the title, colour and background changes. Before an AI-updating style is
 * applied, the original style is saved, and it is restored when the card leaves that state.
 * Gateway models hand the state to GatewayOnlineStateView instead. leftBatteryPower picks the
 * footer battery icon.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import app.hilt.component.AttrIds
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.ui.nav.NavigationHelper

class DeviceCardView @JvmOverloads constructor(
    context: Context,
    @LayoutRes layoutRes: Int,
    cardModel: NDDeviceModel = NDDeviceModel.CUBE
) : CardView(context, null) {
    /**
     * Only Offline, Online, Updating, AIUpdating and Unknown get their own styling in
     * currentState; every other value falls into the shared setting style.
     */
    enum class State {
        Offline, Error, Normal, Setting, OTAUpdating, Unknown, Processing, OTAUpdateError, Connecting,
        Online, Working, Updating, AIUpdating
    }

    /**
     * The form the device list builds its cards in: defaults is the mask of the parameters the
     * call leaves at their default value (2 for every accessory card), so no value is carried.
     */
    constructor(context: Context, @LayoutRes layoutRes: Int, cardModel: NDDeviceModel, defaults: Int) :
        this(context, layoutRes, cardModel)

    /**
     * Assigned in init from the constructor argument. It decides the corner radius, whether the
     * state widget is added and how a null battery level is shown.
     */
    internal lateinit var cardModel: NDDeviceModel
    /**
     * Maps a state to the child order handed to an OrderConstraintLayout container. A null result
     * clears that order.
     */
    var getChildOrderList: ((State) -> List<Int>?)? = null
    lateinit var inflateContainerView: View
    /**
     * Each of these is looked up by ID in init and stays null when the inflated layout has no view
     * with that ID, so every later use goes through safe calls.
     */
    var name: TextView? = null
    var more: ImageView? = null
    var stateView: StateView? = null
    private lateinit var containerStub: ViewStub
    var stateSettingPB: ProgressBar? = null
    var footerIcon: ImageView? = null
    var gatewayOnlineStateView: GatewayOnlineStateView? = null
    var stateContainer: ConstraintLayout? = null
    var stateTitle: TextView? = null
    /**
     * These hold the state container background and description text and colours as they were
     * before AIUpdating. aiStyleSaved records whether they hold anything.
     */
    private var aiSavedBackground: Drawable? = null
    private var aiSavedDescText: CharSequence? = null
    private var aiSavedDescColors: ColorStateList? = null
    private var aiStyleSaved = false

    /**
     * The flag is cleared first, so a second call does nothing until AIUpdating saves the style
     * again. The title and state background are not restored here because each calling branch sets
     * them itself.
     */
    private fun restoreAiStyle() {
        if (!aiStyleSaved) return
        aiStyleSaved = false
        stateContainer?.background = aiSavedBackground
        stateView?.stateDesc?.text = aiSavedDescText
        aiSavedDescColors?.let { stateView?.stateDesc?.setTextColor(it) }
    }
    /**
     * The level is clamped to 0..100, so 130 shows as 100 and -5 as 0. The footer icon is made
     * visible on every assignment, including null. The initial 100 does not run this setter.
     */
    var leftBatteryPower: Int? = 100
        set(value) {
            field = value
            footerIcon?.visibility = View.VISIBLE
            when (
                val level = when {
                    value == null -> {
                        null
                    }

                    value > 100 -> {
                        100
                    }

                    value < 0 -> {
                        0
                    }

                    else -> {
                        value
                    }
                }
            ) {
                // With no level, models in ordinalList still show a full icon with the false flag,
                // while every other model shows no icon.
                null -> {
                    if (cardModel.ordinal in ordinalList) {
                        footerIcon?.setImageDrawable(
                            BatteryLevelDrawable(
                                context,
                                100,
                                false
                            )
                        )
                    } else {
                        footerIcon?.setImageDrawable(
                            null
                        )
                    }
                }

                else -> {
                    // A clamped level is drawn with the true flag, for example 42 as
                    // BatteryLevelDrawable(context, 42, true).
                    footerIcon?.setImageDrawable(
                        BatteryLevelDrawable(
                            context,
                            level,
                            true
                        )
                    )
                }
            }
        }

    var currentState: State = State.Unknown
        set(value) {
            // Setting the same state again is ignored, so none of the restyling below reruns.
            if (field != value) {
                field = value
                (inflateContainerView as? OrderConstraintLayout)
                    ?.specifyOrderList =
                        getChildOrderList?.invoke(value) as List<Int>?

                if (cardModel.isGatewayDevice.not()) {
                    (stateContainer?.parent as? ConstraintLayout)?.also { parent ->
                        ConstraintSet().apply {
                            // Copies the current constraints of the state container's parent, lets
                            // NavigationHelper adjust them for this card, and writes them back.
                            // This is skipped when stateContainer is null, as it is for CUBE and
                            // ATTO.
                            clone(parent)
                            NavigationHelper.applyStateConstraints(this@DeviceCardView, this)
                            applyTo(parent)
                        }
                    }
                    // The styling is posted, so it runs after the constraint change. Each runnable
                    // holds its own value, so quick state changes are applied in the order they
                    // were made and the last one wins.
                    post {
                        when (value) {
                            State.AIUpdating -> {
                                // The style is saved only once, so entering AIUpdating again
                                // cannot save the AI style over the original.
                                if (!aiStyleSaved) {
                                    aiSavedBackground = stateContainer?.background
                                    aiSavedDescText = stateView?.stateDesc?.text
                                    aiSavedDescColors = stateView?.stateDesc?.textColors
                                    aiStyleSaved = true
                                }
                                stateContainer?.setBackgroundResource(R.drawable.ai_encryption)
                                stateView?.stateDesc?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.whiteColor,
                                        context.theme
                                    )
                                )

                                stateView?.stateDesc?.setText(R.string.ai_smart_control_w)
                                stateTitle?.setText(R.string.ai_freeze_on_w)
                                stateTitle?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.whiteColor,
                                        context.theme
                                    )
                                )

                                stateView?.background =
                                    ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.ai_smart_control_background,
                                        context.theme
                                    )
                            }

                            // Each non-AI branch restores the saved style first, so the white AI
                            // description colour and background do not stay on the card.
                            State.Updating -> {
                                restoreAiStyle()
                                stateTitle?.setText(R.string.tv_updating)
                                stateTitle?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.blackColor,
                                        context.theme
                                    )
                                )

                                stateView?.background = ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.updating_border,
                                    context.theme
                                )
                            }

                            State.Online -> {
                                restoreAiStyle()
                                stateTitle?.setText(R.string.tv_online)
                                stateTitle?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.blackColor,
                                        context.theme
                                    )
                                )

                                stateView?.background = ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.online,
                                    context.theme
                                )
                            }

                            State.Offline -> {
                                restoreAiStyle()
                                stateTitle?.setText(R.string.tv_offline)
                                stateTitle?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.brownGray,
                                        context.theme
                                    )
                                )

                                stateView?.background = ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.offline,
                                    context.theme
                                )
                            }

                            // Unknown changes nothing, so whatever style was last shown, including
                            // the AI style, remains.
                            State.Unknown -> {
                            }

                            else -> {
                                // Status Setting & Status working
                                restoreAiStyle()
                                stateTitle?.setText(R.string.tv_setting)
                                stateTitle?.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.blackColor,
                                        context.theme
                                    )
                                )

                                stateView?.background = ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.offline,
                                    context.theme
                                )
                            }
                        }
                    }
                } else {
                    // Gateway cards skip the constraint and title styling entirely and only
                    // forward the state.
                    gatewayOnlineStateView?.setCurrentState(value)
                }
            }
        }

    /**
     * Builds the view tree in order: the base layout, the stub, inflation, the view lookups, the
     * per-model extras and finally the constraints on the inflated view.
     */
    init {
        this.cardModel = cardModel
        layoutParams = FrameLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val baseView = ConstraintLayout(context).apply {
            // The generated ID lets ConstraintSet clone this layout and refer to it as the parent.
            id = View.generateViewId()
        }

        addView(baseView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        val stub = ViewStub(context).apply {
            id = View.generateViewId()
        }

        // A width of 0 means match-constraint, so the inflated view gets its horizontal size from
        // the constraints connected further down.
        baseView.addView(
            stub,
            ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        containerStub = stub
        context.obtainStyledAttributes(
            null,
            AttrIds.textAttrs,
            0,
            0
        ).also { currentTypedArray ->
            containerStub.apply {
                // The layout and inflatedId have to be set before inflate(). inflatedId is reused
                // below to constrain the view that replaces the stub.
                setLayoutResource(layoutRes)
                inflatedId = View.generateViewId()
            }

            // findViewById below searches the whole card, so it also finds views inside the newly
            // inflated layout.
            inflateContainerView = containerStub.inflate()
            name = findViewById(R.id.deviceNameTV)
            more = findViewById(R.id.ivMore)
            stateView = findViewById(R.id.ndDeviceState)
            stateSettingPB = findViewById(R.id.stateSettingProgress)
            footerIcon = findViewById(R.id.deviceModelIcon)
            gatewayOnlineStateView = findViewById(R.id.gatewayOnlineStateView)
            when (cardModel) {
                // For CUBE and ATTO only the radius changes, and stateContainer and stateTitle
                // stay null.
                NDDeviceModel.CUBE, NDDeviceModel.ATTO -> {
                    radius = context.resources.getDimension(R.dimen.cubeRadius)
                }

                else -> {
                    // If the inflated layout has no state view, the shared state widget is
                    // attached to the base layout, and the lookups below then find it there.
                    if (stateView == null) {
                        LayoutInflater.from(context)
                            .inflate(R.layout.sub_widget_state, baseView, true)
                    }

                    stateView = findViewById(R.id.ndDeviceState)
                    stateContainer = findViewById(R.id.stateContainer)
                    stateTitle = findViewById(R.id.stateTV)
                    stateView?.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.offline,
                        context.theme
                    )

                    radius = context.resources.getDimension(R.dimen.smallRadius)
                    // SRC_IN recolours the more icon fully with deviceMoreColor while keeping its
                    // shape.
                    more?.setColorFilter(
                        resources.getColor(
                            R.color.deviceMoreColor,
                            context.theme
                        ),
                        PorterDuff.Mode.SRC_IN
                    )

                    stateView?.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.offline,
                        context.theme
                    )
                }

            }

            elevation = context.resources.getDimension(R.dimen.deviceCardElevation)
            // Compat padding keeps the card's shadow space the same across API levels.
            useCompatPadding = true
            // Pins the inflated view to all four edges of the base layout, which gives the
            // zero-width stub slot its real size.
            ConstraintSet().also { cs ->
                cs.clone(baseView)
                cs.connect(containerStub.inflatedId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                cs.connect(containerStub.inflatedId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                cs.connect(containerStub.inflatedId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                cs.connect(containerStub.inflatedId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                cs.applyTo(baseView)
            }
            // The typed array is released before init ends.
            currentTypedArray.recycle()
        }
    }

    companion object {
        /**
         * These are stored as ordinals and compared against cardModel.ordinal.
         */
        internal val ordinalList = arrayListOf(
            NDDeviceModel.MOTION.ordinal,
            NDDeviceModel.THERMO.ordinal,
            NDDeviceModel.BEEP.ordinal
        )
    }
}
