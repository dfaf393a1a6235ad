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
 * Shown when a newer version is offered: over the splash, a dialog to open the store or go on.
 * Going on (or dismissing) returns to the splash entry, while SplashActivity keeps routing on the
 * account state.
 */
class OptionalUpdateFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.fragment_splash_entry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val update = StyledDialogParams(getString(R.string.service_button), null)
        update.callback = { _, _, _ -> openStoreAndFinish(); Unit }
        val later = StyledDialogParams(getString(R.string.cancel), null)
        val goOn: Function3<Any?, Any?, Any?, Any?> = { _, _, _ -> navigateUp(); Unit }
        later.callback = goOn
        showDialog(
            DialogConfig(
                type = NDDialog.Type.VERTICAL_ACTION,
                title = getString(R.string.service_title),
                message = MessageText(getString(R.string.service_msg)),
                mainAction = update,
                secondaryAction = later,
                cancelCallback = goOn,
            )
        )
    }
}
