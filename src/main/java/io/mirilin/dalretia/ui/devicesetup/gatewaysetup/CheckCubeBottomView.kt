/*
 * Bottom sheet for the Cube check that fills its title, message, image and cancel-button text from
 * resource ids in the bound model's checkInfo. It then wires OK and cancel to
 * CheckCubeClickListener, passing this view with index 0 or 1.
 */
package io.mirilin.dalretia.ui.devicesetup.gatewaysetup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.clicks.CheckCubeClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesetup.general.GeneralCheckViewModel

class CheckCubeBottomView(context: Context) :
    BottomSheetView<GeneralCheckViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.layout_check_cube_dialog

    /**
     * Assigned at the start of bind; any read before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GeneralCheckViewModel

    override fun bind(model: GeneralCheckViewModel, owner: LifecycleOwner) {
        viewModel = model

        val title = view.findViewById<TextView>(R.id.dialogTitleTextView)
        // checkInfo.title and subtitle are string resource ids resolved here, so an id with no
        // matching resource throws Resources.NotFoundException.
        title.text = title.context.getString(model.checkInfo.title)

        val message = view.findViewById<TextView>(R.id.dialogMessageTextView)
        message.text = message.context.getString(model.checkInfo.subtitle)

        val image = view.findViewById<ImageView>(R.id.imageView)
        image.setImageResource(model.checkInfo.imageRes)

        val okButton = view.findViewById<FilledButton>(R.id.dialogOkButton)
        okButton?.setOnClickListener(CheckCubeClickListener(this, 0))

        val cancelButton = view.findViewById<TextButton>(R.id.dialogCancelButton)
        // The cancel button shows the checkInfo.faqLink string rather than a fixed cancel label.
        cancelButton?.text = cancelButton.context.getString(model.checkInfo.faqLink)
        cancelButton?.setOnClickListener(
            CheckCubeClickListener(
                this,
                1
            )
        )
    }
}
