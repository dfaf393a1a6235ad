/*
 * Turns a click into a check result. Type 0 posts OneShot(DialogActionType.MAIN) to the
 * CheckCubeBottomView view model's checkResult, and every other type posts
 * OneShot(DialogActionType.SECONDARY).
 */
package app.ui.clicks

import android.view.View
import app.customtabs.OneShot
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.gatewaysetup.CheckCubeBottomView

internal class CheckCubeClickListener(
    private val view: CheckCubeBottomView,
    private val type: Int
) : View.OnClickListener {

    /**
     * The clicked View v plays no part; the fixed type alone selects the action.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                view.viewModel
                    .checkResult.value = OneShot(DialogActionType.MAIN)
            }
            else -> {
                view.viewModel
                    .checkResult.value = OneShot(DialogActionType.SECONDARY)
            }
        }
    }
}
