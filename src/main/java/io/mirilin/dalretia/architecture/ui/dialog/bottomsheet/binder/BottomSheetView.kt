package io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class BottomSheetView<VM : ViewModel>(val context : Context) {
    abstract fun bind(viewModel: VM, lifecycleOwner: LifecycleOwner)

    var onSelect: Function1<Any?, Any?>? = null
    var onDismiss: Function1<Any?, Any?>? = null

    abstract val layoutId : Int

    open val menuId: Int?
        get() = null

    /**
     * Peek height of the sheet; null means the measured height of the view.
     */
    open val peekHeight: Int?
        get() = null

    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Inflated on first access only, so layoutId must be ready by then; the view has no parent.
     */
    val view : View by lazy {
        View.inflate(context, layoutId, null)
    }

    // Hands the selected action to the owner, which runs it when the sheet closes.
    fun select(action: () -> Unit) {
        onSelect?.invoke({ action() })
    }

    // Closes the sheet as a selection with no action to run afterwards.
    fun select(action: Nothing?) {
        onSelect?.invoke(action)
    }

    fun dismiss() {
        // A null action tells the owner the sheet closed with no selection.
        onDismiss?.invoke(null)
    }
}
