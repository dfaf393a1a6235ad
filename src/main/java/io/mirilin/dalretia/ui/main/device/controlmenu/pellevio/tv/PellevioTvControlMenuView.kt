/*
 * Builds the bottom sheet for the TV remote: bind finds each key in the inflated view, keeps most
 * of them in lateinit fields and wires each click to one TVControl sent through the view model's
 * executeControl. A second set of keys is reached through getters that look the view up on every
 * access, and these get index-based click listeners whose index is their position in a list. bind
 * also observes the view model's controlsState and switches the activated state of the stored
 * text, oval and glow buttons on or off together. bind must run before anything else touches the
 * fields, since only bind sets the view model and the key fields.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import app.ui.tvcontrol.TvControlClickListener
import app.ui.tvcontrol.TvNumberControlClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.GlowButton
import io.mirilin.dalretia.architecture.ui.button.GlowImageButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.component.OvalTextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl

import util.DimensionUtils

class PellevioTvControlMenuView(context: Context) : BottomSheetView<PellevioTvControlMenuViewModel>(context) {
    /**
     * Computed once per instance from DimensionUtils.dpToPx(600f), with any fraction dropped by
     * toInt; menuId hands back this same value on every read.
     */
    private val widthDp: Int? = DimensionUtils.dpToPx(600f).toInt()

    override val menuId: Int? get() {
        return widthDp
    }
    override val layoutId: Int get() {
        return R.layout.menu_device_control_pellevio_tv
    }

    /**
     * Set as the first step of bind; calling requireViewModel before bind has run throws
     * UninitializedPropertyAccessException, as any unset lateinit read does.
     */
    private lateinit var viewModel: PellevioTvControlMenuViewModel
    /**
     * Returns the stored field, which the controlsState observer uses instead of the bind
     * parameter.
     */
    fun requireViewModel(): PellevioTvControlMenuViewModel {
        return viewModel
    }

    /**
     * Each key field below is assigned only inside bind; reading one before that throws, since a
     * lateinit field has no default value.
     */
    private lateinit var lightButton: GlowImageButton
    private lateinit var musicButton: GlowImageButton
    private lateinit var scalePlusButton: GlowImageButton
    private lateinit var scaleMinusButton: GlowImageButton
    private lateinit var arrowLeftButton: OvalTextButton
    private lateinit var arrowRightButton: OvalTextButton
    private lateinit var arrowUpButton: OvalTextButton
    private lateinit var arrowDownButton: GlowButton
    private lateinit var playButton: GlowButton
    private lateinit var stopButton: GlowButton
    private lateinit var rewindButton: GlowButton
    private lateinit var fastForwardButton: GlowButton
    private lateinit var number1Button: GlowButton
    private lateinit var number2Button: GlowButton
    private lateinit var number3Button: GlowButton
    private lateinit var number4Button: GlowButton
    private lateinit var number5Button: GlowButton
    private lateinit var number6Button: GlowButton
    private lateinit var number7Button: GlowButton

    private lateinit var favoriteButton: GlowButton
    private lateinit var muteButton: GlowButton
    private lateinit var hdmiButton: GlowButton
    private lateinit var functionButton: GlowButton
    private lateinit var menuButton: GlowButton
    private lateinit var functionTwoButton: GlowButton
    /**
     * Declared as TextView while bind looks them up as Button; a Button is a TextView, so the
     * assignment holds, and the observer needs nothing beyond isActivated.
     */
    private lateinit var text1Button: TextView
    private lateinit var text2Button: TextView
    private lateinit var text3Button: TextView
    private lateinit var text4Button: TextView
    private lateinit var arrowLeft2Button: OvalTextButton
    private lateinit var arrowRight2Button: OvalTextButton
    private lateinit var arrowUp2Button: GlowImageButton
    private lateinit var arrowDown2Button: GlowImageButton
    private lateinit var dummyButton: GlowImageButton
    private lateinit var dummy2Button: GlowImageButton
    private lateinit var backButton: GlowButton
    private lateinit var exitButton: GlowButton
    private lateinit var number11Button: GlowButton
    private lateinit var number15Button: GlowImageButton
    private lateinit var number0Button: GlowImageButton
    private lateinit var dashButton: GlowImageButton
    private lateinit var micButton: GlowImageButton
    private lateinit var settingsButton: GlowImageButton
    private lateinit var bluetoothButton: GlowImageButton
    private lateinit var pairButton: GlowImageButton
    private lateinit var dummy3Button: GlowImageButton
    private lateinit var powerButton: GlowImageButton

    // The remote's controls named by their TVControl entry (1..48 without RETURN), as the controls
    // state observer (UiActionHandler kind 1) enables them; looked up in the inflated sheet.
    val data: View get() = view.findViewById(R.id.device_control_pellevio_tv_data)
    /**
     * Like data above, every getter here runs findViewById again on each read and caches nothing,
     * so the lists in bind capture whatever views the sheet holds at the moment bind runs.
     */
    val subtitle: View get() = view.findViewById(R.id.device_control_pellevio_tv_subtitle)
    val language: View get() = view.findViewById(R.id.device_control_pellevio_tv_language)
    val favorite: View get() = view.findViewById(R.id.device_control_pellevio_tv_favorite)
    val tripleDigit: View get() = view.findViewById(R.id.device_control_pellevio_tv_triple_digit)
    /**
     * Typed OvalTextButton, which lets bind reach iconImageView; for program, recordingList, home,
     * inputSource and mute the listener goes on that icon, not on the oval itself.
     */
    val program: OvalTextButton get() = view.findViewById(R.id.device_control_pellevio_tv_program)
    val recordingList: OvalTextButton get() = view.findViewById(R.id.device_control_pellevio_tv_recording_list)
    val home: OvalTextButton get() = view.findViewById(R.id.device_control_pellevio_tv_home)
    val blue: View get() = view.findViewById(R.id.device_control_pellevio_tv_blue)
    val red: View get() = view.findViewById(R.id.device_control_pellevio_tv_red)
    val green: View get() = view.findViewById(R.id.device_control_pellevio_tv_green)
    val yellow: View get() = view.findViewById(R.id.device_control_pellevio_tv_yellow)
    val terrestrial: View get() = view.findViewById(R.id.device_control_pellevio_tv_terrestrial)
    val bs: View get() = view.findViewById(R.id.device_control_pellevio_tv_bs)
    val catv: View get() = view.findViewById(R.id.device_control_pellevio_tv_catv)
    val inputSource: OvalTextButton get() = view.findViewById(R.id.device_control_pellevio_tv_input_source)
    val channelUp: View get() = view.findViewById(R.id.device_control_pellevio_tv_channel_up)
    val channelDown: View get() = view.findViewById(R.id.device_control_pellevio_tv_channel_down)
    val volumeUp: View get() = view.findViewById(R.id.device_control_pellevio_tv_volume_up)
    val volumeDown: View get() = view.findViewById(R.id.device_control_pellevio_tv_volume_down)
    val mute: OvalTextButton get() = view.findViewById(R.id.device_control_pellevio_tv_mute)
    val record: View get() = view.findViewById(R.id.device_control_pellevio_tv_record)
    val eject: View get() = view.findViewById(R.id.device_control_pellevio_tv_eject)
    val menuUp: View get() = view.findViewById(R.id.device_control_pellevio_tv_menu_up)
    val menuDown: View get() = view.findViewById(R.id.device_control_pellevio_tv_menu_down)
    val menuPrev: View get() = view.findViewById(R.id.device_control_pellevio_tv_menu_prev)
    val menuNext: View get() = view.findViewById(R.id.device_control_pellevio_tv_menu_next)
    val confirm: View get() = view.findViewById(R.id.device_control_pellevio_tv_confirm)
    val play: View get() = view.findViewById(R.id.device_control_pellevio_tv_play)
    val pause: View get() = view.findViewById(R.id.device_control_pellevio_tv_pause)
    val stop: View get() = view.findViewById(R.id.device_control_pellevio_tv_stop)
    val backForward: View get() = view.findViewById(R.id.device_control_pellevio_tv_back_forward)
    val fastForward: View get() = view.findViewById(R.id.device_control_pellevio_tv_fast_forward)
    val backward: View get() = view.findViewById(R.id.device_control_pellevio_tv_backward)
    val forward: View get() = view.findViewById(R.id.device_control_pellevio_tv_forward)
    val number1: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_1)
    val number2: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_2)
    val number3: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_3)
    val number4: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_4)
    val number5: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_5)
    val number6: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_6)
    val number7: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_7)
    val number8: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_8)
    val number9: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_9)
    val number10: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_10)
    val number11: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_11)
    val number12: View get() = view.findViewById(R.id.device_control_pellevio_tv_number_12)

    /**
     * Must run after the sheet's view is inflated, since every lookup below reads from view;
     * each findViewById throws if its id is missing from the layout, because the result is
     * non-null.
     */
    override fun bind(viewModel: PellevioTvControlMenuViewModel, lifecycleOwner: LifecycleOwner) {
        // Stored before any lookup so requireViewModel works inside the observer below; the click
        // lambdas capture the parameter instead, which is the same object.
        this.viewModel = viewModel

        // Inside apply, a bare findViewById call goes to view; reaching this sheet's own members
        // needs this@PellevioTvControlMenuView, as the code further down does.
        view.apply {
            // Each assignment below finds a key, keeps it in its field and attaches a click that
            // sends one fixed TVControl through executeControl, not through the index listeners.
            // Several controls come from more than one key: TERRESTRIAL is sent here, by
            // favoriteButton and by pairButton.
            lightButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_light).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.TERRESTRIAL)
                }
            }

            // CHANNEL_DOWN is also sent by powerButton.
            musicButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_music).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.CHANNEL_DOWN)
                }
            }


            // VOLUME_UP is also sent by number5Button, while scaleMinusButton is the only field
            // sending VOLUME_DOWN.
            scalePlusButton = findViewById<GlowImageButton>(R.id.device_more_scale_plus_button_a1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.VOLUME_UP)
                }
            }

            scaleMinusButton = findViewById<GlowImageButton>(R.id.device_more_scale_minus_button_a1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.VOLUME_DOWN)
                }
            }

            // The listener is set on iconImageView, not on the OvalTextButton itself; DATA is also
            // sent by functionButton.
            arrowLeftButton = findViewById<OvalTextButton>(R.id.device_control_pellevio_tv_arrow_left_btn).apply {
                iconImageView.setOnClickListener {
                    viewModel.executeControl(TVControl.DATA)
                }
            }

            // FAVORITE is also sent by menuButton.
            arrowRightButton = findViewById<OvalTextButton>(R.id.device_control_pellevio_tv_arrow_right_btn).apply {
                iconImageView.setOnClickListener {
                    viewModel.executeControl(TVControl.FAVORITE)
                }
            }

            // TRIPLE_DIGIT is also sent by functionTwoButton.
            arrowUpButton = findViewById<OvalTextButton>(R.id.device_control_pellevio_tv_arrow_up_btn).apply {
                iconImageView.setOnClickListener {
                    viewModel.executeControl(TVControl.TRIPLE_DIGIT)
                }
            }

            // arrowDownButton, playButton and stopButton send BLUE, RED and GREEN, the same
            // controls that text1Button, text2Button and text3Button send.
            arrowDownButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_arrow_down_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.BLUE)
                }
            }

            playButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_play_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.RED)
                }
            }

            stopButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_stop_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.GREEN)
                }
            }

            // NUMBER_4 is sent by both rewindButton and number2Button, while fastForwardButton is
            // the only field sending NUMBER_5.
            rewindButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_rw_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.NUMBER_4)
                }
            }

            fastForwardButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_ff_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.NUMBER_5)
                }
            }

            // BS is also sent by muteButton.
            number1Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_1_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.BS)
                }
            }

            number2Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_2_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.NUMBER_4)
                }
            }

            // YELLOW is also sent by text4Button.
            number3Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_3_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.YELLOW)
                }
            }

            // RECORDING_LIST is also sent by the icon of arrowLeft2Button.
            number4Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_4_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.RECORDING_LIST)
                }
            }

            number5Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_5_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.VOLUME_UP)
                }
            }

            // PROGRAM is also sent by the icon of arrowRight2Button.
            number6Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_6_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.PROGRAM)
                }
            }

            // MENU_UP is also sent by arrowUp2Button.
            number7Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_7_btn_h1).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.MENU_UP)
                }
            }

            // favoriteButton through functionTwoButton send TERRESTRIAL, BS, CATV, DATA, FAVORITE
            // and TRIPLE_DIGIT; all but CATV are already sent by a field above.
            favoriteButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_fav_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.TERRESTRIAL)
                }
            }

            muteButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_mute_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.BS)
                }
            }

            // CATV is also sent by dummy3Button at the end.
            hdmiButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_hdmi_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.CATV)
                }
            }

            functionButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_function_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.DATA)
                }
            }

            menuButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_menu_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.FAVORITE)
                }
            }
            functionTwoButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_function_two_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.TRIPLE_DIGIT)
                }
            }


            // text1Button to text4Button send BLUE, RED, GREEN and YELLOW, matching
            // arrowDownButton, playButton, stopButton and number3Button.
            text1Button = findViewById<Button>(R.id.device_control_pellevio_tv_text_1_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.BLUE)
                }
            }

            text2Button = findViewById<Button>(R.id.device_control_pellevio_tv_text_2_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.RED)
                }
            }

            text3Button = findViewById<Button>(R.id.device_control_pellevio_tv_text_3_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.GREEN)
                }
            }

            text4Button = findViewById<Button>(R.id.device_control_pellevio_tv_text_4_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.YELLOW)
                }
            }

            // arrowLeft2Button and arrowRight2Button put their listeners on iconImageView, like
            // the first oval keys.
            arrowLeft2Button = findViewById<OvalTextButton>(R.id.device_control_pellevio_tv_arrow_left_2_btn).apply {
                iconImageView.setOnClickListener {
                    viewModel.executeControl(TVControl.RECORDING_LIST)
                }
            }

            arrowRight2Button = findViewById<OvalTextButton>(R.id.device_control_pellevio_tv_arrow_right_2_btn).apply {
                iconImageView.setOnClickListener {
                    viewModel.executeControl(TVControl.PROGRAM)
                }
            }

            // arrowUp2Button sends MENU_UP like number7Button, and arrowDown2Button is the only
            // field sending MENU_DOWN.
            arrowUp2Button = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_arrow_up_2_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.MENU_UP)
                }
            }

            arrowDown2Button = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_arrow_down_2_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.MENU_DOWN)
                }
            }

            // dummyButton and dummy2Button are the only fields sending MENU_PREVIOUS and
            // MENU_NEXT; the menuPrev and menuNext views get index listeners below instead.
            dummyButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_dummy_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.MENU_PREVIOUS)
                }
            }

            dummy2Button = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_dummy_2_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.MENU_NEXT)
                }
            }

            // backButton sends CONFIRM and exitButton sends LANGUAGE; no other field sends either
            // control.
            backButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_back_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.CONFIRM)
                }
            }

            exitButton = findViewById<GlowButton>(R.id.device_control_pellevio_tv_exit_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.LANGUAGE)
                }
            }

            // From here to dummy3Button, SUBTITLE, EJECT, RECORDING, STOP, PLAY, PAUSE and
            // CHANNEL_UP each come from one field only, and no other field sends them.
            number11Button = findViewById<GlowButton>(R.id.device_control_pellevio_tv_num_11_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.SUBTITLE)
                }
            }

            number15Button = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_15_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.EJECT)
                }
            }

            number0Button = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_0_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.RECORDING)
                }
            }

            dashButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_dash_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.STOP)
                }
            }

            micButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_mic_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.PLAY)
                }
            }

            settingsButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_settings_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.PAUSE)
                }
            }

            bluetoothButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_bluetooth_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.CHANNEL_UP)
                }
            }

            // pairButton is the third field sending TERRESTRIAL, after lightButton and
            // favoriteButton.
            pairButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_pair_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.TERRESTRIAL)
                }
            }

            // powerButton sends CHANNEL_DOWN like musicButton, and dummy3Button below sends CATV
            // like hdmiButton.
            powerButton = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_power_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.CHANNEL_DOWN)
                }
            }

            dummy3Button = findViewById<GlowImageButton>(R.id.device_control_pellevio_tv_dummy_3_btn).apply {
                setOnClickListener {
                    viewModel.executeControl(TVControl.CATV)
                }
            }

            // The keys named by their TVControl entry send it through the two index listeners (the
            // index names the command); the oval keys take clicks on their icon, as above.
            val menu = this@PellevioTvControlMenuView
            // Positions count from zero, so channelUp passes 0, blue passes 8 and pause passes 29;
            // inserting or moving an entry shifts the index of every later key. Each name is a
            // getter, so building this list of 30 runs a fresh findViewById per entry, and a
            // missing id throws at this point.
            listOf(channelUp, terrestrial, channelDown, bs, catv, data, favorite, tripleDigit, blue, red, green, number4,
                yellow, recordingList.iconImageView, volumeUp, program.iconImageView, menuUp, menuDown, menuPrev, menuNext,
                confirm, language, number5, subtitle, eject, record, volumeDown, stop, play, pause)
                .forEachIndexed { index, key -> key.setOnClickListener(TvControlClickListener(menu, index)) }
            // This list numbers its 17 keys from zero again, so backward passes 0, the mute icon 7
            // and number12 16; equal indexes occur in both lists, e.g. channelUp and backward both
            // pass 0, and the two differ only in the listener class.
            listOf(backward, forward, fastForward, number6, backForward, inputSource.iconImageView, home.iconImageView,
                mute.iconImageView, number1, number2, number3, number7, number8, number9, number10, number11, number12)
                .forEachIndexed { index, key -> key.setOnClickListener(TvNumberControlClickListener(menu, index)) }

            // Reads this sheet's own lifecycleOwner property, not the bind parameter of the same
            // name; when that property is null, no observer is registered and the buttons'
            // activated state is never set here.
            this@PellevioTvControlMenuView.lifecycleOwner?.let { owner ->
                requireViewModel().controlsState.observe(owner) { states ->
                    // Marks the controls as activated while any control state is set
                    val isActive = states.any { it }
                    // Every stored field except the GlowImageButton ones gets the same flag, so a
                    // single true entry among the 73, say index 12, activates them all. LiveData
                    // hands a newly active observer the current value, so the view model's
                    // all-false starting list clears them at first; views reached through the
                    // getters are left as they are.
                    text1Button.isActivated = isActive
                    text2Button.isActivated = isActive
                    text3Button.isActivated = isActive
                    text4Button.isActivated = isActive

                    arrowLeftButton.isActivated = isActive
                    arrowRightButton.isActivated = isActive
                    arrowUpButton.isActivated = isActive

                    arrowLeft2Button.isActivated = isActive
                    arrowRight2Button.isActivated = isActive

                    arrowDownButton.isActivated = isActive
                    playButton.isActivated = isActive
                    stopButton.isActivated = isActive
                    rewindButton.isActivated = isActive
                    fastForwardButton.isActivated = isActive
                    number1Button.isActivated = isActive
                    number2Button.isActivated = isActive
                    number3Button.isActivated = isActive
                    number4Button.isActivated = isActive
                    number5Button.isActivated = isActive
                    number6Button.isActivated = isActive
                    number7Button.isActivated = isActive

                    backButton.isActivated = isActive
                    exitButton.isActivated = isActive

                    favoriteButton.isActivated = isActive
                    muteButton.isActivated = isActive
                    hdmiButton.isActivated = isActive
                    functionButton.isActivated = isActive
                    menuButton.isActivated = isActive
                    functionTwoButton.isActivated = isActive
                    number11Button.isActivated = isActive
                }
            }

        }

    }

}
