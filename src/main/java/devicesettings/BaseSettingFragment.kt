package devicesettings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.ui.base.BooleanDelegate
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

abstract class BaseSettingFragment<T, VM : SettingBaseViewModel<T>> : BottomSheetDialogFragment() {

    /**
     * Dismissing the error dialog, or pressing its action, backs out of the screen.
     */
    private val errorHandler: Function3<Any?, Any?, Any?, Any?> =
        { _, _, _ -> activity?.onBackPressed(); Unit }

    private val stateObserver = StatusObserver(this, 0)
    private val eventObserver = StatusObserver(this, 1)

    /**
     * An empty string means no id was passed; onCreate checks this.
     */
    var uuid: String = ""
        private set

    var hostUuid: String = ""
        private set

    var isMenuIconEnabled: Boolean by BooleanDelegate(this)

    open val titleResId: Int? = null

    /**
     * Follows the form's validation state: the save icon is enabled only while the input is valid.
     */
    fun updateState(isValid: Boolean) {
        isMenuIconEnabled = isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostUuid = arguments?.getString("hostUuid") ?: ""
        uuid = arguments?.getString("uuid") ?: ""
        val model = arguments?.get("model") as? NDDeviceModel
        // A missing uuid, or a missing hostUuid when requiresHost is true, shows error 900. An
        // IllegalArgumentException from showing the dialog is only printed.
        if (uuid.isEmpty() || (requiresHost() && hostUuid.isEmpty())) {
            try {
                showDialog(requireContext().createGeneralErrorConfig(
                    EXCEPTION_ERROR,
                    cancelCallback = errorHandler,
                    mainDismissCallback = errorHandler))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        // This runs even after the error dialog, possibly with empty ids.
        initViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                if (isSaveEnabled() && saveSettings())
                    // Each save tap builds fresh live data and attaches eventObserver to it. The
                    // tap is consumed even when saving is disabled.
                    getViewModel().buildLiveData().observe(viewLifecycleOwner, eventObserver)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    open fun isSaveEnabled(): Boolean {
        return true
    }

    /**
     * Stages the edited values on the view model before buildLiveData sends them; false skips
     * the save.
     */
    open fun saveSettings(): Boolean {
        return true
    }

    open fun initViewModel() {
        with(getViewModel()) {
            uuid = this@BaseSettingFragment.uuid
            hostUuid = this@BaseSettingFragment.hostUuid
            // Set after uuid and hostUuid, so whatever reacts to trigger sees both ids.
            trigger.value = uuid
        }
    }

    open fun requiresHost(): Boolean = false

    /** Screens whose content scrolls as a whole override this (network settings). */
    open fun isScrollable(): Boolean = false

    /** Screens without the settings header override this with false. */
    open fun isHeaderVisible(): Boolean = true

    /**
     * Rule screens override this to warn while the app's notifications are turned off; the base
     * has nothing to check. The thermo rule screen overrides it as requestNotificationPermission.
     */
    open fun checkNotificationPermission() {}

    open fun requestNotificationPermission() {}

    /** Overridden by the thermo rule screen; no screen skips its save by default. */
    open fun shouldSkipSave(): Boolean = false

    abstract fun getViewModel(): VM

    abstract fun onDataLoaded(data: T?)

    override fun onPrepareOptionsMenu(menu: Menu) {
        try {
            // Enabled shows the icon at full alpha 255. Disabled dims it to 130 and blocks taps.
            // Any exception here, such as a menu without action_save, is printed and ignored.
            if (isMenuIconEnabled) {
                var item = menu.findItem(R.id.action_save).icon
                item?.alpha = 1 * 255
                menu.findItem(R.id.action_save).isEnabled = true
            } else {
                var item = menu.findItem(R.id.action_save).icon
                item?.alpha = 130
                menu.findItem(R.id.action_save).isEnabled = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleResId?.let { activity?.setTitle(it) }
        // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed. That
        // owner is only available from this point.
        getViewModel().resultLiveData.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Reports how a request sent from the screen ended ([status] SUCCESS or ERROR) in a message
     * dialog with an OK action.
     */
    fun setResult(status: Status, title: String, message: String = "") {
        showMessageDialog(-1, title = title, message = message, mainAction = StyledDialogParams(getString(R.string.ok), null))
    }

    fun showError(code: Int) {
        try {
            showDialog(requireContext().createGeneralErrorConfig(code))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
