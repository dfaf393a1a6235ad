/*
 * Shows a lighting control panel and forwards each click to a fixed view-model handler. The view
 * model publishes a set of button IDs, and that set decides which of the eight buttons are shown
 * and what text and icon each carries. bindContentView looks up four oval and four glow buttons,
 * attaches click listeners, then observes buttonIds. Each emission first hides all eight buttons,
 * then walks the set twice: once for power and dimming IDs, which go to the oval slots, and once
 * for navigation IDs, which go to the glow slots. The view model picks the control a click sends
 * from the same set, not from the button's text.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.GlowButton
import io.mirilin.dalretia.ui.component.OvalTextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig

class PellevioLightingControlMenuView(context: Context)
    : BaseControlMenuView<PellevioLightingControlMenuViewModel, PellevioControlConfig, PellevioAirConDashboardInfo>(context)
{
    override fun getContentLayoutId(): Int = R.layout.view_device_control_menu_pellevio_lighting

    /**
     * These fields are filled in bindContentView, and the observer reaches them through ?. calls.
     * The first to fourth oval slots carry power, dim down, dim up and dim set.
     */
    private var firstOvalButton: OvalTextButton? = null
    private var secondOvalButton: OvalTextButton? = null
    private var thirdOvalButton: OvalTextButton? = null
    private var fourthOvalButton: OvalTextButton? = null

    /**
     * Glow slots one to four come from btn_fifth to btn_eighth and call the fifth to eighth
     * handlers, which check the current ID set before sending anything.
     */
    private var firstGlowButton: GlowButton? = null
    private var secondGlowButton: GlowButton? = null
    private var thirdGlowButton: GlowButton? = null
    private var fourthGlowButton: GlowButton? = null

    // The lighting-scene buttons, enabled by the scenes the device offers.
    val buttonFull: GlowButton by lazy { view.requireViewById<GlowButton>(R.id.btn_full) }
    val buttonNight: GlowButton by lazy { view.requireViewById<GlowButton>(R.id.btn_night) }
    val buttonCycle: GlowButton by lazy { view.requireViewById<GlowButton>(R.id.btn_cycle) }
    val buttonOff: GlowButton by lazy { view.requireViewById<GlowButton>(R.id.btn_off) }
    val buttonBright: OvalTextButton by lazy { view.requireViewById<OvalTextButton>(R.id.btn_bright) }
    val buttonDark: OvalTextButton by lazy { view.requireViewById<OvalTextButton>(R.id.btn_dark) }
    val buttonCool: OvalTextButton by lazy { view.requireViewById<OvalTextButton>(R.id.btn_cool) }
    val buttonWarm: OvalTextButton by lazy { view.requireViewById<OvalTextButton>(R.id.btn_warm) }

    /**
     * The layout must contain btn_first through btn_eighth, because apply uses each lookup result
     * directly to attach its listener.
     */
    override fun bindContentView(contentView: View) {
        firstOvalButton = contentView.findViewById<OvalTextButton>(R.id.btn_first).apply {
            // Oval buttons take the click on their icon image rather than on the whole button,
            // while glow buttons below take it on the button itself.
            iconImageView.setOnClickListener {
                viewModel.onFirstButtonClicked()
            }
        }

        secondOvalButton = contentView.findViewById<OvalTextButton>(R.id.btn_second).apply {
            iconImageView.setOnClickListener {
                viewModel.onSecondButtonClicked()
            }
        }

        thirdOvalButton = contentView.findViewById<OvalTextButton>(R.id.btn_third).apply {
            iconImageView.setOnClickListener {
                viewModel.onThirdButtonClicked()
            }
        }

        fourthOvalButton = contentView.findViewById<OvalTextButton>(R.id.btn_fourth).apply {
            iconImageView.setOnClickListener {
                viewModel.onFourthButtonClicked()
            }
        }

        firstGlowButton = contentView.findViewById<GlowButton>(R.id.btn_fifth).apply {
            setOnClickListener {
                viewModel.onFifthButtonClicked()
            }
        }

        secondGlowButton = contentView.findViewById<GlowButton>(R.id.btn_sixth).apply {
            setOnClickListener {
                viewModel.onSixthButtonClicked()
            }
        }

        thirdGlowButton = contentView.findViewById<GlowButton>(R.id.btn_seventh).apply {
            setOnClickListener {
                viewModel.onSeventhButtonClicked()
            }
        }

        fourthGlowButton = contentView.findViewById<GlowButton>(R.id.btn_eighth).apply {
            setOnClickListener  {
                viewModel.onEighthButtonClicked()
            }
        }

        // With no lifecycle owner nothing is observed, so the buttons keep the visibility the
        // layout gives them and never react to the ID set.
        lifecycleOwner?.let { owner ->
            viewModel.buttonIds.observe(owner, Observer {
                // 기존에 표시되어 있던 모든 버튼을 숨김
                firstOvalButton?.visibility = View.INVISIBLE
                secondOvalButton?.visibility = View.INVISIBLE
                thirdOvalButton?.visibility = View.INVISIBLE
                fourthOvalButton?.visibility = View.INVISIBLE

                // INVISIBLE rather than GONE keeps each slot's space, so the shown buttons stay in
                // their layout positions whichever IDs are present.
                firstGlowButton?.visibility = View.INVISIBLE
                secondGlowButton?.visibility = View.INVISIBLE
                thirdGlowButton?.visibility = View.INVISIBLE
                fourthGlowButton?.visibility = View.INVISIBLE

                // Incremented once per ID on both the matched and the else path; no slot choice in
                // the first pass reads it.
                var index = 0
                // 우선 Oval Button (4개)를 노출함
                it.forEach { buttonId ->
                    when (buttonId) {
                        // POWER_ON and POWER_OFF share the first oval slot, and if both are in the
                        // set, the one later in iteration order sets the final text and icon.
                        // Example: {POWER_OFF_ID, DIM_UP_ID, NEXT_ID} shows power off in the first
                        // oval, dim up in the third oval and next in the second glow slot, leaving
                        // the other five hidden.
                        PellevioControlConfig.POWER_ON_ID -> {
                            firstOvalButton?.setText(R.string.pellevio_lighting_power_on)
                            firstOvalButton?.setIconImage(R.drawable.pellevio_lighting_power_on_action)
                            firstOvalButton?.visibility = View.VISIBLE
                        }

                        PellevioControlConfig.POWER_OFF_ID -> {
                            firstOvalButton?.setText(R.string.pellevio_lighting_power_off)
                            firstOvalButton?.setIconImage(R.drawable.pellevio_lighting_power_off_action)
                            firstOvalButton?.visibility = View.VISIBLE
                        }

                        PellevioControlConfig.DIM_DOWN_ID -> {
                            secondOvalButton?.setText(R.string.pellevio_lighting_dim_down)
                            secondOvalButton?.setIconImage(R.drawable.pellevio_lighting_dim_down_action)
                            secondOvalButton?.visibility = View.VISIBLE
                        }

                        PellevioControlConfig.DIM_UP_ID -> {
                            thirdOvalButton?.setText(R.string.pellevio_lighting_dim_up)
                            thirdOvalButton?.setIconImage(R.drawable.pellevio_lighting_dim_up_action)
                            thirdOvalButton?.visibility = View.VISIBLE
                        }

                        PellevioControlConfig.DIM_SET_ID -> {
                            fourthOvalButton?.setText(R.string.pellevio_lighting_dim_set)
                            fourthOvalButton?.setIconImage(R.drawable.pellevio_lighting_dim_set_action)
                            fourthOvalButton?.visibility = View.VISIBLE
                        }

                        else -> {
                            // Navigation and unknown IDs skip the oval setters here and are left
                            // for the glow pass.
                            index++
                            return@forEach
                        }
                    }
                    index++
                }

                // 그리고 Glow Button(4개)을 노출하도록 처리함
                it.forEach { buttonId ->
                    when (buttonId) {
                        // PREVIOUS and RETURN both write to the first glow slot.
                        // An ID later in set order overwrites the text and icon of an earlier one.
                        PellevioControlConfig.PREVIOUS_ID -> {
                            firstGlowButton?.setText(R.string.pellevio_lighting_prev)
                            firstGlowButton?.setIconImage(R.drawable.widget_navi_air_control_left_big, 24, 24)
                            firstGlowButton?.visibility = View.VISIBLE
                        }

                        PellevioControlConfig.NEXT_ID -> {
                            // NEXT takes the second glow slot, whose click (onSixthButtonClicked)
                            // sends it; `index` holds the set size from the first pass, not a slot.
                            index = 1
                            when (index) {
                                0 -> {
                                    firstGlowButton?.setText(R.string.pellevio_lighting_next)
                                    firstGlowButton?.setIconImage(R.drawable.widget_navi_air_control_right_big, 24, 24)
                                    firstGlowButton?.visibility = View.VISIBLE
                                }

                                1 -> {
                                    secondGlowButton?.setText(R.string.pellevio_lighting_next)
                                    secondGlowButton?.setIconImage(R.drawable.widget_navi_air_control_right_big, 24, 24)
                                    secondGlowButton?.visibility = View.VISIBLE
                                }

                                2 -> {
                                    thirdGlowButton?.setText(R.string.pellevio_lighting_next)
                                    thirdGlowButton?.setIconImage(R.drawable.widget_navi_air_control_right_big, 24, 24)
                                    thirdGlowButton?.visibility = View.VISIBLE
                                }

                                3 -> {
                                    fourthGlowButton?.setText(R.string.pellevio_lighting_next)
                                    fourthGlowButton?.setIconImage(R.drawable.widget_navi_air_control_right_big, 24, 24)
                                    fourthGlowButton?.visibility = View.VISIBLE
                                }
                            }
                        }

                        // RETURN lands in the same slot as PREVIOUS, and onFifthButtonClicked
                        // sends both controls when both IDs are present.
                        PellevioControlConfig.RETURN_ID -> {
                            firstGlowButton?.setText(R.string.button_return)
                            firstGlowButton?.setIconImage(R.drawable.pellevio_lighting_exit, 24, 24)
                            firstGlowButton?.visibility = View.VISIBLE
                        }

                        // ENTER shares the second glow slot with NEXT; when both are in the set,
                        // onSixthButtonClicked sends next and then enter.
                        PellevioControlConfig.ENTER_ID -> {
                            secondGlowButton?.setText(R.string.button_enter)
                            secondGlowButton?.setIconImage(R.drawable.pellevio_lighting_enter, 24, 24)
                            secondGlowButton?.visibility = View.VISIBLE
                        }

                        // UP takes the third slot, whose click handler onSeventhButtonClicked
                        // sends up and also previous if PREVIOUS_ID is in the set.
                        PellevioControlConfig.UP_ID -> {
                            thirdGlowButton?.setText(R.string.pellevio_lighting_prev)
                            thirdGlowButton?.setIconImage(R.drawable.widget_navi_air_control_up_big, 24, 24)
                            thirdGlowButton?.visibility = View.VISIBLE
                        }

                        // DOWN takes the fourth slot; onEighthButtonClicked sends down and also
                        // next when NEXT_ID is in the set.
                        PellevioControlConfig.DOWN_ID -> {
                            fourthGlowButton?.setText(R.string.pellevio_lighting_next)
                            fourthGlowButton?.setIconImage(R.drawable.widget_navi_air_control_down_big, 24, 24)
                            fourthGlowButton?.visibility = View.VISIBLE
                        }

                        else -> {
                            // IDs matched by neither pass change no slot, so they produce no
                            // visible button.
                            return@forEach
                        }
                    }
                }
            })
        }
    }
}
