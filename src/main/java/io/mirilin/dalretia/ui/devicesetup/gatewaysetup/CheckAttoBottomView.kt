/*
 * Bottom sheet that inflates the Atto check layout, keeps the GeneralCheckViewModel it is bound
 * to, and gives the OK and cancel buttons each a CheckAttoClickListener built from this view and
 * an index, 0 for OK and 1 for cancel.
 */
package io.mirilin.dalretia.ui.devicesetup.gatewaysetup

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ui.clicks.CheckAttoClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesetup.general.GeneralCheckViewModel

class CheckAttoBottomView(context: Context) :
    BottomSheetView<GeneralCheckViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.layout_check_atto_dialog

    /**
     * Set only in bind, so reading it before bind has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GeneralCheckViewModel

    override fun bind(model: GeneralCheckViewModel, owner: LifecycleOwner) {
        viewModel = model

        val okButton = view.findViewById<FilledButton>(R.id.dialogOkButton)
        okButton?.setOnClickListener(CheckAttoClickListener(this, 0))

        val cancelButton = view.findViewById<TextButton>(R.id.dialogCancelButton)
        cancelButton?.setOnClickListener(
            CheckAttoClickListener(
                this,
                1
            )
        )
    }
}
