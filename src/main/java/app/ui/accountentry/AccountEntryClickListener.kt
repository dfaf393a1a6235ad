/*
 * Handles clicks on the account entry screen, with the action index chosen at construction
 * deciding the response. Action 0 shows a two-button dialog whose first button runs
 * AccountEntryDialogCallback kind 3, which falls into that class's sign-out branch. Actions 1 and
 * 3 navigate straight to fixed destinations, 2 navigates through NavigationHelper, and any other
 * value opens the FAQ page.
 */
package app.ui.accountentry

import io.mirilin.dalretia.R
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import app.util.ContextUtils
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment
import io.mirilin.dalretia.url.LinkPageURL

class AccountEntryClickListener(
    private val fragment: AccountEntryFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
        0 -> {
            // Ask for confirmation before signing out
            val alertDialogTitle = fragment.getString(R.string.account_entry_click_alert_dialog_title)
            // The format receives the account name, or an empty string when there is no account
            // info or its name is null.
            val alertDialogMessage = String.format(
                fragment.getString(R.string.account_entry_click_alert_dialog_message),
                UserAgent.accountInfo?.name ?: ""
            )
            // Only the first button gets a callback; the second StyledDialogParams is passed with
            // none set here.
            fragment.showMessageDialog(
                0,
                NDDialog.Type.HORIZONTAL_ACTION,
                alertDialogTitle,
                alertDialogMessage,
                StyledDialogParams(fragment.getString(R.string.account_entry_click_styled_dialog_params), null).apply {
                    callback = AccountEntryDialogCallback(fragment, 3)
                },
                StyledDialogParams(fragment.getString(R.string.account_entry_click_styled_dialog_params_2), null)
            )
            return
        }
        1 -> {
            fragment.findNavController().navigate(R.id.account_entry_click_item_3)
            return
        }
        2 -> {
            val navController = fragment.findNavController()
            NavigationHelper.navigate(
                navController,
                ActionOnlyNavDirections(R.id.account_entry_click_item_2)
            )
            return
        }
        3 -> {
            fragment.findNavController().navigate(R.id.account_entry_click_item)
            return
        }
        else -> {
            // Any exception from logging the event or opening the URL is caught and printed, so a
            // failed open never crashes the click.
            try {
                val linkPage = LinkPageURL.ABOUT_FAQ
                linkPage.logFAQEvent()
                ContextUtils.openUrl(fragment.requireContext(), linkPage.URL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        }
    }
}
