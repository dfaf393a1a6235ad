package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.SettingItemCellView

/**
 * Binding that stands for several layouts and for a bottom sheet joined to its view model.
 *
 * As a view binding it holds the views of the sign-in, gateway settings, air conditioner setup,
 * dealer, about, reset password, fuel cell, Modbus, device setup and debug layouts; bind finds each
 * view by id, and a view the bound layout does not hold is left unset.
 *
 * As a bottom sheet binding it holds the sheet's view, its view model and the callback to run, and
 * content and onDismiss take the actions BottomSheetBinder sets on the sheet.
 */
class BottomSheetBinding : ViewBinding {
    /** Which constructor or bind method built this binding. */
    val variant: Int

    private val rootView: View?

    // The bottom sheet, its view model and callback; content also holds a layout's content view.
    var view: Any? = null
    var viewModel: Any? = null
    var callback: Any? = null
    var content: Any? = null
    var onDismiss: Any? = null

    // The preferences queue DispatchRunnable kind 2 writes out: its entries (an ArrayDeque), the
    // SharedPreferences, the key and the separator that follows every entry.
    var entries: Any? = null
    var preferences: Any? = null
    var key: Any? = null
    var separator: Any? = null

    lateinit var emailInput: TextInput
    lateinit var passwordInput: TextInput
    lateinit var filledButton: FilledButton
    lateinit var textButton: TextButton
    lateinit var deviceNameTextInput: TextInput
    lateinit var pidView: SettingItemCellView
    lateinit var firmwareView: SettingItemCellView
    lateinit var close: View
    lateinit var label: View
    lateinit var actionButton: View
    lateinit var nextButton: FilledButton
    lateinit var mainHeader: MainHeader
    lateinit var input: TextInput
    lateinit var input1: TextInput
    lateinit var input2: TextInput
    lateinit var inputSubtext: TextView
    lateinit var confirm: View
    lateinit var submitButton: View
    lateinit var cancel: View
    lateinit var button: FilledButton
    lateinit var cell1: SettingItemCellView
    lateinit var cell2: SettingItemCellView
    lateinit var cell3: SettingItemCellView
    lateinit var cell4: SettingItemCellView
    lateinit var chart: View
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var animationView: LottieAnimationView
    lateinit var rtuSettingsStub: ViewStub
    lateinit var tcpSettingsStub: ViewStub
    lateinit var checklist: RecyclerView
    lateinit var stepsText: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var bottomText: TextView
    lateinit var timeTextView: TextView
    lateinit var valueTextView: TextView
    lateinit var primaryButton: View
    lateinit var secondaryButton: View
    lateinit var deviceSetupChecklist: RecyclerView
    lateinit var deviceSetupNextButton: FilledButton
    lateinit var deviceSetupSteps: TextView
    lateinit var firstButton: View
    lateinit var secondButton: View
    lateinit var statusText: TextView
    lateinit var countdown: View
    lateinit var labelText: TextView
    lateinit var valueText: TextView
    lateinit var kanaText: TextView

    private constructor(rootView: View?, variant: Int) {
        this.rootView = rootView
        this.variant = variant
    }

    /** A bottom sheet, its view model and the callback to run. */
    constructor(view: Any, viewModel: Any, callback: Function0<*>) : this(null, 0) {
        this.view = view
        this.viewModel = viewModel
        this.callback = callback
    }

    /** A bottom sheet view, its view model and the callback to run on dismiss. */
    constructor(bindingCreator: BottomSheetView<*>, viewModel: Any, dismissCallback: Function0<*>) :
        this(null, 1) {
        this.view = bindingCreator
        this.viewModel = viewModel
        this.callback = dismissCallback
    }

    /** The same, with the view model first. */
    constructor(viewModel: Any, view: BottomSheetView<*>, action: Function0<*>) : this(null, 2) {
        this.view = view
        this.viewModel = viewModel
        this.callback = action
    }

    /** A bottom sheet whose callback takes two values. */
    constructor(view: BottomSheetView<*>, viewModel: Any, callback: Function2<Any?, Any?, Unit>) :
        this(null, 3) {
        this.view = view
        this.viewModel = viewModel
        // Kept as the no-argument callback OnCancelCallback runs when the sheet is cancelled.
        this.callback = { callback(null, null) }
    }

    /** Reset password layout: current, new and confirmed password inputs and the submit button. */
    constructor(
        rootView: ConstraintLayout,
        input: TextInput,
        input1: TextInput,
        input2: TextInput,
        button: FilledButton,
        variant: Int,
    ) : this(rootView, variant) {
        this.input = input
        this.input1 = input1
        this.input2 = input2
        this.button = button
    }

    /** Fuel cell now layout: the title, subtitle and bottom texts (selected time, value, third text) and the chart. */
    constructor(
        rootView: InterceptableScrollView,
        firstValueText: TextView,
        secondValueText: TextView,
        thirdValueText: TextView,
        chart: View,
        variant: Int,
    ) : this(rootView, variant) {
        this.titleText = firstValueText
        this.subtitleText = secondValueText
        this.bottomText = thirdValueText
        // In layout order the selected time comes first and its value second.
        this.timeTextView = firstValueText
        this.valueTextView = secondValueText
        this.chart = chart
    }

    /** Modbus parameter layout: next button, title and the RTU and TCP setting stubs. */
    constructor(
        rootView: ConstraintLayout,
        nextButton: FilledButton,
        titleView: TextView,
        rtuSettingsStub: ViewStub,
        tcpSettingsStub: ViewStub,
        variant: Int,
    ) : this(rootView, variant) {
        this.nextButton = nextButton
        this.titleView = titleView
        this.rtuSettingsStub = rtuSettingsStub
        this.tcpSettingsStub = tcpSettingsStub
    }

    override fun getRoot(): View = rootView ?: (view as BottomSheetView<*>).view

    private fun bindViews(root: View): BottomSheetBinding {
        fun <T : View> find(id: Int): T? = ViewBindings.findChildViewById(root, id)
        find<TextInput>(R.id.email_input)?.let { emailInput = it }
        find<TextInput>(R.id.password_input)?.let { passwordInput = it }
        find<FilledButton>(R.id.filled_button)?.let { filledButton = it }
        find<TextButton>(R.id.text_button)?.let { textButton = it }
        find<TextInput>(R.id.device_name_text_input)?.let { deviceNameTextInput = it }
        find<SettingItemCellView>(R.id.pid_view)?.let { pidView = it }
        find<SettingItemCellView>(R.id.firmware_view)?.let { firmwareView = it }
        find<View>(R.id.close)?.let { close = it }
        find<View>(R.id.label)?.let { label = it }
        find<View>(R.id.content)?.let { content = it }
        find<View>(R.id.action_button)?.let { actionButton = it }
        find<FilledButton>(R.id.next_button)?.let { nextButton = it }
        find<MainHeader>(R.id.main_header)?.let { mainHeader = it }
        find<TextInput>(R.id.input)?.let { input = it }
        find<TextView>(R.id.input_subtext)?.let { inputSubtext = it }
        find<View>(R.id.confirm)?.let { confirm = it }
        find<View>(R.id.submit_button)?.let { submitButton = it }
        find<View>(R.id.cancel)?.let { cancel = it }
        find<SettingItemCellView>(R.id.cell1)?.let { cell1 = it }
        find<SettingItemCellView>(R.id.cell2)?.let { cell2 = it }
        find<SettingItemCellView>(R.id.cell3)?.let { cell3 = it }
        find<SettingItemCellView>(R.id.cell4)?.let { cell4 = it }
        find<TextView>(R.id.titleView)?.let { titleView = it }
        find<TextView>(R.id.subtitle_view)?.let { subtitleView = it }
        find<LottieAnimationView>(R.id.animation_view)?.let { animationView = it }
        find<RecyclerView>(R.id.checklist)?.let { checklist = it }
        find<TextView>(R.id.steps_text)?.let { stepsText = it }
        find<RecyclerView>(R.id.recyclerView)?.let { recyclerView = it }
        find<TextView>(R.id.titleText)?.let { titleText = it }
        find<View>(R.id.primary_button)?.let { primaryButton = it }
        find<View>(R.id.secondary_button)?.let { secondaryButton = it }
        find<RecyclerView>(R.id.device_setup_checklist)?.let { deviceSetupChecklist = it }
        find<FilledButton>(R.id.device_setup_next_button)?.let { deviceSetupNextButton = it }
        find<TextView>(R.id.device_setup_steps)?.let { deviceSetupSteps = it }
        find<View>(R.id.first_button)?.let { firstButton = it }
        find<View>(R.id.second_button)?.let { secondButton = it }
        find<TextView>(R.id.status_text)?.let { statusText = it }
        find<View>(R.id.countdown)?.let { countdown = it }
        find<TextView>(R.id.label_text)?.let { labelText = it }
        find<TextView>(R.id.value_text)?.let { valueText = it }
        find<TextView>(R.id.kana_text)?.let { kanaText = it }
        return this
    }

    companion object {
        /** Binds any of the layouts this class stands for. */
        @JvmStatic
        fun bind(rootView: View): BottomSheetBinding = BottomSheetBinding(rootView, 100).bindViews(rootView)

        /** Binds the air conditioner setup check layout. */
        @JvmStatic
        fun bindSetupCheck(rootView: View): BottomSheetBinding =
            BottomSheetBinding(rootView, 101).bindViews(rootView)

        /** Binds the air conditioner setup guide layout. */
        @JvmStatic
        fun bindSetupGuide(rootView: View): BottomSheetBinding =
            BottomSheetBinding(rootView, 102).bindViews(rootView)

        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToParent: Boolean = false,
        ): BottomSheetBinding {
            val root = inflater.inflate(R.layout.bottom_sheet, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
    }
}
