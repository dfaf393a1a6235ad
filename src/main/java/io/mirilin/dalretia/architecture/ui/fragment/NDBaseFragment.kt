/*
 * Base fragment that inflates the layout named by layoutResId, adds an options menu routed through
 * navigation when menuResId is set, and sends its dialogs through a fragment-scoped queue view
 * model. The show helpers build a DialogConfig and pass it to showDialog, which enqueues it, while
 * enqueueDialog queues plain callbacks. onCreateView clears the queue and then observes it,
 * showing each emitted request against this fragment. A DialogController handed back through a
 * request is kept in dialogView, which dismissDialog, onConfigurationChanged and onPause act on.
 * onPause also clears the queue, so pending dialogs do not carry over once the screen pauses.
 */
package io.mirilin.dalretia.architecture.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.ui.dialog.CallbackDialog
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfigRequest
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.InputDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams

abstract class NDBaseFragment : Fragment() {

    /**
     * Null until a DialogConfigRequest hands over a controller; while null, dismissDialog and the
     * resize in onConfigurationChanged do nothing.
     */
    var dialogView: DialogController? = null

    /**
     * Returning null makes onCreateView throw, so each subclass must name a layout.
     */
    abstract val layoutResId: Int?
    open val menuResId : Int? = null

    /**
     * Does nothing unless the host is an AppCompatActivity with a support action bar.
     */
    fun setHomeAsUpEnabled(enabled: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun hideTitle() {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setTitle(0)
        }
    }

    /**
     * dialogId travels as the config's status; the dialog is enqueued through showDialog rather
     * than shown directly.
     */
    fun showInputDialog(
        dialogId: Int,
        title: String,
        mainAction: StyledDialogParams?,
        inputAction: InputDialogParams?,
    ) {
        showDialog(
            DialogConfig(
                status = dialogId,
                type = NDDialog.Type.INPUT,
                title = title,
                mainAction = mainAction,
                inputAction = inputAction
            )
        )
    }

    /**
     * isCancelable sets both back and outside cancellation, and a null message becomes an empty
     * title.
     */
    fun showLoadingDialog(
        dialogId: Int,
        isCancelable: Boolean = false,
        timeout: Long? = null,
        message: String? = null,
        timeoutCallback: Function3<Any?, Any?, Any?, Any?>? = null,
        cancelCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    ) {
        showDialog(
            DialogConfig(
                status = dialogId,
                type = NDDialog.Type.FULLSCREEN_LOADING,
                title = message ?: "",
                isCancelable = isCancelable,
                isOutsideCancelable = isCancelable,
                timeout = timeout,
                timeoutCallback = timeoutCallback,
                cancelCallback = cancelCallback
            )
        )
    }

    /**
     * The message is wrapped in MessageText; by default the dialog is VERTICAL_ACTION with no
     * secondary action or cancel callback.
     */
    fun showMessageDialog(
        dialogId: Int,
        type: NDDialog.Type = NDDialog.Type.VERTICAL_ACTION,
        title: String,
        message: String,
        mainAction: StyledDialogParams?,
        secondaryAction: StyledDialogParams? = null,
        cancelCallback: Function3<Any?, Any?, Any?, Any?>? = null,
    ) {
        showDialog(
            DialogConfig(
                status = dialogId,
                type = type,
                title = title,
                message = MessageText(message),
                mainAction = mainAction,
                secondaryAction = secondaryAction,
                cancelCallback = cancelCallback
            )
        )
    }

    // A message dialog titled by a string resource, with a second message under the first. The
    // sub-message is a CharSequence so that calls passing a dialog id and two strings by position
    // keep the overload above.
    fun showMessageDialog(
        titleRes: Int,
        type: NDDialog.Type = NDDialog.Type.VERTICAL_ACTION,
        message: String,
        subMessage: CharSequence,
        mainAction: StyledDialogParams?,
        subAction: StyledDialogParams? = null,
    ) {
        // Always uses dialog id 0 and joins the two messages with a newline, so "Saved" and "Sync
        // pending" become "Saved\nSync pending"; subAction becomes the secondary action.
        showMessageDialog(0, type, getString(titleRes), "$message\n$subMessage", mainAction, subAction)
    }

    /**
     * Scoped to this fragment by viewModels(), unlike the activity-scoped queue of the bottom
     * sheet subclass.
     */
    val dialogSequenceViewModel: NDDialogSequenceViewModel by viewModels()

    fun enqueueDialog(action: (() -> Any?)?) {
        // Null, as the screens pass it, drops the queued dialogs and the one showing.
        if (action == null) {
            dialogSequenceViewModel.clearQueue()
            dismissDialog()
            return
        }
        dialogSequenceViewModel.enqueue(
            CallbackDialog {
                // Skipped when the fragment is no longer added by the time its turn comes.
                if (isAdded) action()
            }
        )
    }

    fun showDialog(config: DialogConfig) {
        // The request's lambda stores the DialogController it receives in dialogView for later
        // dismiss and resize calls.
        dialogSequenceViewModel.enqueue(
            DialogConfigRequest(config) { dialogView = it }
        )
    }

    /**
     * Closes the open dialog; the callback runs once it is gone.
     */
    fun dismissDialog(callback: (() -> Any?)? = null) {
        // A null callback is passed on as null rather than wrapped; with no controller set the
        // callback never runs.
        dialogView?.dismiss(if (callback == null) null else { -> callback() })
    }

    fun navigateTo(directions: NavDirections) {
        // Ignored once the fragment is no longer added.
        if (isAdded) NavigationHelper.navigateSafely(findNavController(), directions)
    }

    fun navigateUp() {
        if (isAdded) findNavController().navigateUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialogView?.apply {
            // Starts from the window's current attributes so that only width and height change:
            // full width, height following content.
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops requests queued before this view existed, before the new observer attaches.
        dialogSequenceViewModel.clearQueue()
        val menuId = menuResId
        if (menuId != null) {
            setHasOptionsMenu(true)
        }
        // Null emissions are skipped; each other request shows itself against this fragment.
        dialogSequenceViewModel.getDialog().observe(viewLifecycleOwner) { request ->
            request?.show(this)
        }

        val layoutId = layoutResId ?: throw IllegalStateException("need override the layoutResource attribute.")
        return inflater.inflate(layoutId, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items whose id matches a navigation destination navigate there; any other item falls to
        // the default handling.
        val navController = requireView().findNavController()
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(
            item
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates only when menuResId is set, matching the setHasOptionsMenu check in
        // onCreateView.
        menuResId?.also {
            inflater.inflate(it, menu)
        }
    }

    override fun onPause() {
        // Hide the soft keyboard before the fragment goes to the background.
        activity?.apply {
            // With no focused view, the token of a new, unattached View is used instead.
            val token = currentFocus?.windowToken ?: View(this).windowToken
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
        }
        super.onPause()
        // The open dialog is dismissed with no callback, and the queue is emptied after it.
        dialogView?.dismiss(null)
        dialogSequenceViewModel.clearQueue()
    }
}
