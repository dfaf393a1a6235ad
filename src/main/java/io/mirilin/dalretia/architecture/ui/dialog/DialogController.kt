/*
 * Builds an AlertDialog from a DialogConfig. It inflates a shared frame, chooses a content layout
 * by type and fills the title, message, input and buttons through bindView, which matches views by
 * their ComponentTag. Every way of closing the dialog (system cancel, close icon, action buttons,
 * a tap on the loading background) ends in dismiss with a DialogEvent. ControlMenuCallback
 * instances feed input changes and button presses back into this controller. The constructor only
 * builds the dialog and does not show it.
 */
package io.mirilin.dalretia.architecture.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputLayout
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.ComponentTag
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.Type.CUSTOM
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.Type.FULLSCREEN_LOADING
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.Type.VERTICAL_ACTION
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import app.validation.InputVerifier
import java.util.Locale

class DialogController(context: Context, val config: DialogConfig) {

    /**
     * Any timer stored here is cancelled by dismiss, so it cannot tick after the dialog closes.
     */
    var countDownTimer: CountDownTimer? = null
    val dialog: AlertDialog

    /**
     * Stays null until the first text change, then holds the latest text from the input view.
     */
    var inputText: String? = null

    init {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.arch_component_dialog, null)
        builder.setView(rootView)
        builder.setCancelable(config.isCancelable)
        dialog = builder.create()
        // This runs during construction, before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            // The transparent window background means only the inflated layout's own drawing is
            // visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back press, and an outside touch when allowed, arrive here and are reported as CANCEL.
        dialog.setOnCancelListener {
            dismiss(
                DialogEvent(
                    actionType = DialogActionType.CANCEL,
                    source = this,
                )
            )
        }
        // This stub is replaced by the content layout, or it stays in place when a custom view is
        // attached instead.
        val container = rootView.findViewById<ViewStub>(R.id.arch_component_dialog_container)
        // Custom dialogs bring their own content view; the other types inflate a layout named after the type.
        val contentLayoutResource: Int? = when (config.type) {
            CUSTOM -> config.contentLayoutResource
            else -> {
                val layoutId = context.resources?.let {
                    // For example, HORIZONTAL_ACTION gives
                    // "arch_component_dialog_horizontal_action_type". Locale.ENGLISH keeps the
                    // lowercasing independent of the device locale.
                    val layoutName = "arch_component_dialog_${config.type.name.lowercase(Locale.ENGLISH)}_type"
                    it.getIdentifier(layoutName, "layout", context.packageName)
                } ?: R.layout.arch_component_dialog_vertical_action_type
                // getIdentifier returns 0 when no layout has that name, so unknown types fall back
                // to the vertical action layout.
                if (layoutId == 0) R.layout.arch_component_dialog_vertical_action_type else layoutId
            }
        }
        // Only CUSTOM can yield null here. It then needs contentLayoutView, which is appended to
        // the stub's parent rather than put in the stub's place.
        val contentView = if (contentLayoutResource != null) {
            container.layoutResource = contentLayoutResource
            container.inflate()
        } else {
            (config.contentLayoutView
                ?: throw IllegalArgumentException("Custom type need define the content layout resource or view instance."))
                .also {
                    (container.parent as? ViewGroup)?.addView(it)
                }
        }
        // The loading layout must contain the animation view. The animation starts at construction
        // time.
        if (config.type == FULLSCREEN_LOADING) {
            contentView.findViewById<LottieAnimationView>(R.id.arch_component_dialog_loading)
                .playAnimation()
        }
        when (config.type) {
            // Custom content gets no title, message or button binding, only a close icon that
            // reports CANCEL.
            CUSTOM -> {
                val closeView = rootView.findViewById<ImageView>(R.id.arch_component_dialog_close)
                closeView.visibility = View.VISIBLE
                closeView.setOnClickListener {
                    dismiss(
                        DialogEvent(
                            actionType = DialogActionType.CANCEL,
                            source = this,
                        )
                    )
                }
            }
            else -> {
                // Every component lookup is nullable because layouts may omit any of them. The tag
                // is set before bindView, since bindView picks the text by tag.
                contentView.findViewById<TextView?>(R.id.arch_component_dialog_title)?.also {
                    it.tag = ComponentTag.TITLE
                    bindView(it, config = config)
                }
                // A MessageText is inflated into this container. A MessageView's view is added
                // directly. If the container is missing, nothing is added.
                val messageContainer =
                    contentView.findViewById<FrameLayout?>(R.id.arch_component_dialog_message_container)
                (config.message as? MessageText)?.let { mt ->
                    messageContainer?.also { container ->
                        val messageTextViewDeferred = ViewStub(context).apply {
                            id = View.generateViewId()
                            // The stub is attached before inflate because ViewStub.inflate needs a
                            // parent.
                            container.addView(
                                this,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                )
                            )
                            layoutResource = R.layout.arch_component_dialog_message_text_view
                        }
                        (messageTextViewDeferred.inflate() as TextView).text = mt.text
                    }
                } ?: (config.message as? MessageView)?.also { mv ->
                    messageContainer?.addView(mv.view)
                }
                // bindView hides this view when the message is not a MessageText or its text is
                // empty.
                contentView.findViewById<TextView?>(R.id.arch_component_dialog_message)?.also {
                    it.tag = ComponentTag.MESSAGE
                    bindView(it, config = config)
                }
                val inputView =
                    contentView.findViewById<TextInput?>(R.id.arch_component_dialog_input)?.also {
                        it.tag = ComponentTag.INPUT
                        bindView(it, config = config)
                        // handlerId 0 makes each text change update inputText.
                        it.afterTextChanged = ControlMenuCallback(this, 0)
                    }
                val mainActionView =
                    contentView.findViewById<AlertActionButton?>(R.id.arch_component_dialog_main)
                val inputParams = config.inputAction
                mainActionView?.also {
                    // The main button starts enabled when there are no input rules. Null or empty
                    // items give true, and a list with two verifiers gives false.
                    it.isEnabled = inputParams?.items?.isEmpty() ?: true
                }
                // The input's submit buttons become exactly the main button, or a null entry when
                // the layout has none.
                inputView?.submitButtons?.also { it.clear(); it.addAll(arrayOf(mainActionView)) }
                val filters = inputParams?.filters
                // Any non-null inputAction makes the field a password field. Otherwise it is plain
                // text.
                val inputType = inputParams?.let { InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD } ?: InputType.TYPE_CLASS_TEXT
                inputView?.also {
                    // Any layout with an input view also shows the close icon, which reports
                    // CANCEL.
                    val closeView = rootView.findViewById<ImageView>(R.id.arch_component_dialog_close)
                    closeView.visibility = View.VISIBLE
                    closeView.setOnClickListener {
                        dismiss(
                            DialogEvent(
                                actionType = DialogActionType.CANCEL,
                                source = this,
                            )
                        )
                    }
                }
                // When the config gives no filters, the field keeps its current filters.
                inputView?.editText?.filters =
                    filters ?: (inputView?.editText?.filters)
                inputView?.editText?.inputType = inputType
                inputView?.endIconMode =
                    inputParams?.let { TextInputLayout.END_ICON_PASSWORD_TOGGLE }
                        ?: TextInputLayout.END_ICON_NONE
                mainActionView?.also {
                    it.tag = ComponentTag.MAIN_ACTION
                    // handlerId 1 dismisses with MAIN, and 2 with SECONDARY.
                    bindView(it, config = config, callback = ControlMenuCallback(this, 1))
                }
                contentView.findViewById<AlertActionButton?>(R.id.arch_component_dialog_secondary)
                    ?.also {
                        it.tag = ComponentTag.SECONDARY_ACTION
                        bindView(it, config = config, callback = ControlMenuCallback(this, 2))
                    }
                dialog.setCancelable(config.isCancelable)
                dialog.setCanceledOnTouchOutside(config.isOutsideCancelable)
                // Besides the outside-touch setting, a tap on the loading content's parent also
                // cancels.
                if (config.type == FULLSCREEN_LOADING && config.isOutsideCancelable) {
                    (contentView.parent as View).setOnClickListener {
                        dismiss(
                            DialogEvent(
                                actionType = DialogActionType.CANCEL,
                                source = this,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the dismiss listener, so only the last callback runs, once the dialog
     * fires its dismiss.
     */
    fun dismiss(callback: (() -> Any?)?) {
        countDownTimer?.cancel()
        dialog.setOnDismissListener {
            callback?.invoke()
        }
        dialog.dismiss()
    }

    companion object {

        /**
         * Fills a tagged view from the config. The first matching branch wins, so the widget types
         * are checked before the general TextView. A null view, or a view of any other type, is
         * left unchanged.
         */
        fun bindView(
            view: View?,
            config: DialogConfig,
            callback: ((DialogConfig) -> Unit)? = null
        ) {
            when (view) {
                is AlertActionButton -> {
                    // The secondary button defaults to TEXT on VERTICAL_ACTION and OUTLINED
                    // otherwise. Any other tag uses the main style, which defaults to FILLED.
                    val style = when {
                        view.tag == ComponentTag.SECONDARY_ACTION -> {
                            config.secondaryAction?.style
                                ?: if (config.type == VERTICAL_ACTION) AlertActionButton.ActionStyle.TEXT else AlertActionButton.ActionStyle.OUTLINED
                        }
                        else -> config.mainAction?.style ?: AlertActionButton.ActionStyle.FILLED
                    }
                    view.actionStyle = style
                    val actionText = if (view.tag == ComponentTag.MAIN_ACTION) {
                        config.mainAction?.title
                    } else if (view.tag == ComponentTag.SECONDARY_ACTION) {
                        config.secondaryAction?.title
                    } else
                        null
                    // A null title hides the button. When a title is present, visibility is left
                    // as the layout set it.
                    if (actionText == null) {
                        view.text = ""
                        view.visibility = View.GONE
                    } else {
                        view.text = actionText
                        // The click passes the config to the callback, which ControlMenuCallback
                        // ignores for buttons.
                        view.setOnClickListener { callback?.invoke(config) }
                    }
                }
                is TextInput -> {
                    config.inputAction?.also { params ->
                        view.setHint(params.message)
                        // Only the InputVerifier items become rules, though all items count toward
                        // disabling the main button.
                        params.items?.also { items -> view.setRules(items.filterIsInstance<InputVerifier>()) }
                    } ?: run {
                        view.setHint("")
                    }
                }
                is TextView -> {
                    // The title is never null, so an empty title hides the view. A MessageView
                    // yields null, which also hides it.
                    val viewText = if (view.tag == ComponentTag.TITLE) {
                        config.title
                    } else if (view.tag == ComponentTag.MESSAGE) {
                        (config.message as? MessageText)?.text
                    } else {
                        null
                    }
                    if (viewText == null) {
                        view.text = ""
                        view.visibility = View.GONE
                    } else {
                        view.text = viewText
                        view.visibility = if (viewText.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

}
