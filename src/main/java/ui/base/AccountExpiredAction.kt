package ui.base

import android.content.Intent
import android.os.Bundle
import app.callback2.ThreeArgFunction
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.signin.SignInActivity

/**
 * What ObservingActivity does when the account's session is found invalid (UiActionHandler kind 3
 * with its OK action, DispatchingFunction kind 28, in one class): while the activity is enabled, a
 * dialog says so, and OK opens sign-in straight on the sign-in screen and closes the task. Each
 * event is handled once.
 */
class AccountExpiredAction(private val activity: ObservingActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (value as OneShot<*>).take() ?: return
        if (!activity.isEnabled()) return
        val mainAction = StyledDialogParams(activity.getString(R.string.ok), null)
        mainAction.callback = object : ThreeArgFunction {
            override fun invoke(first: Any?, second: Any?, third: Any?): Any {
                val intent = Intent(activity, SignInActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("showWalkThrough", false)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finishAffinity()
                return Unit
            }
        }
        val config = DialogConfig(
            type = NDDialog.Type.VERTICAL_ACTION,
            title = activity.getString(R.string.wrong_error_title),
            message = MessageText(
                activity.getString(R.string.wrong_error_message, activity.getString(R.string.menu_sync))
            ),
            mainAction = mainAction
        )
        DialogController(activity, config).dialog.show()
    }
}
