/*
 * Runs one of three steps of the Atto check screen, chosen by a fixed case number. Case 0 queues a
 * bottom sheet that checks the Atto model, case 1 moves straight to the next step, and any other
 * case opens an FAQ page. The bottom sheet path sends the check result to the fragment and queues
 * the dialog on the fragment's sequence view model, so it needs a live view lifecycle.
 */
package app.devicesetup.actions

import android.content.Context
import androidx.fragment.app.viewModels
import app.binding.BottomSheetBinding
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesetup.atto.SetupAttoCheckFragment
import io.mirilin.dalretia.ui.devicesetup.gatewaysetup.CheckAttoBottomView
import io.mirilin.dalretia.ui.devicesetup.general.GeneralCheckViewModel
import io.mirilin.dalretia.url.LinkPageURL
import app.util.openUrl

class SetupAttoCheckAction(val fragment: SetupAttoCheckFragment, val caseId: Int) : () -> Unit {

    override fun invoke() {
        when (caseId) {
            0 -> if (fragment.context != null) {
                // The view model is scoped to the fragment, so repeated calls reach the same
                // instance and its existing checkResult.
                val viewModel by fragment.viewModels<GeneralCheckViewModel>()
                // The bottom sheet view is built through its (Context) constructor
                @Suppress("UNCHECKED_CAST")
                val bottomView = CheckAttoBottomView::class.java
                    .getDeclaredConstructor(Context::class.java)
                    .newInstance(fragment.context) as BottomSheetView<GeneralCheckViewModel>
                // Clearing earlier observers first stops repeated invocations from stacking
                // callbacks, so onEnsureAttoModelCorrect runs once per result.
                viewModel.checkResult.removeObservers(fragment.viewLifecycleOwner)
                viewModel.checkResult.observe(fragment.viewLifecycleOwner) {
                    fragment.onEnsureAttoModelCorrect(it)
                }
                fragment.sequenceViewModel.enqueue(
                    ActionDialog(
                        BottomSheetBinding(view = bottomView,
                            viewModel = viewModel,
                            callback = { fragment.proceedToNextStep() }), {
                            fragment.onCancelAttoModelCheckingAction()
                        }
                    )
                )
            }
            1 -> fragment.proceedToNextStep()
            else -> {
                // requireContext throws when the fragment is detached. The catch logs that, or any
                // failure to log or open the URL, instead of crashing.
                try {
                    val url = LinkPageURL.CANT_SEE_ATTO_GREEN_LIGHT
                    url.logFAQEvent()
                    fragment.requireContext().openUrl(url.URL)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
