package io.mirilin.dalretia.ui.devicesetup.ecn

import android.content.Context
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/** The FAQ line of a setup step, naming the step. */
fun Context.getFAQString(step: String): String = getString(R.string.faq_about, step)

/** A plain message dialog with one OK button that only closes it. */
fun NDBaseFragment.alert(message: String) {
    showMessageDialog(0, title = "", message = message, mainAction = StyledDialogParams(getString(R.string.ok)))
}
