package io.mirilin.dalretia.ui.splash

import android.os.Bundle
import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams

/**
 * Shown when this build is below the minimum version: over the splash, a dialog that cannot be
 * dismissed and whose only action opens the store. The app goes no further.
 */
class ForcedUpdateFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.fragment_splash_entry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val update = StyledDialogParams(getString(R.string.service_button), null)
        update.callback = { _, _, _ -> openStoreAndFinish(); Unit }
        showDialog(
            DialogConfig(
                type = NDDialog.Type.VERTICAL_ACTION,
                title = getString(R.string.service_title),
                message = MessageText(getString(R.string.service_msg)),
                mainAction = update,
                isCancelable = false,
                isOutsideCancelable = false,
            )
        )
    }
}
