/*
 * Lists the white-list channel items for the board held in ScanECNViewModel.nextDeviceView and
 * lets the user pick one before going on. onCreateView binds the list and the Next button.
 * onViewCreated attaches the adapter, loads the board's channels from brateLinRepo into it through
 * ecnObserver, and keeps Next enabled in step with selectedPwdItemView. A row tap, through the
 * adapter callback, also enables Next. The view model is shared with the activity, so this screen
 * reads the board that earlier screens chose.
 */
package io.mirilin.dalretia.ui.devicesetup.pwdwhitelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.ItemDivider
import app.adapter.PwdWhiteListRowAdapter
import app.click.ViewClickHandler
import app.devicesetup.pwdpurpose.PwdWhiteListFragmentBase
import app.devicesetup.pwdpurpose.PwdWhiteListObserver
import app.grid.RecyclerViewLayouts
import ui.bratelin.model.PwdChannelItem
import app.ui.nav.safeNavigate
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import kotlinx.coroutines.launch

class PwdWhiteListFragment: PwdWhiteListFragmentBase() {

    private lateinit var recyclerView: RecyclerView
    lateinit var nextButton: FilledButton

    val ecnViewModel: ScanECNViewModel by activityViewModels()
    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    override val menuResId: Int? = null

    override val layoutResId: Int? = R.layout.fra_pwd_whitelist
    /**
     * Created with the fragment, before any view exists. It starts with selectedIndex -1 and no
     * rows until ecnObserver fills it.
     */
    val adapter = PwdWhiteListRowAdapter().apply {
        selectedIndex = -1
        items = emptyList()
        // Any row tap enables Next, and item and index are ignored. Taps can only happen once rows
        // are shown, so nextButton is bound by then.
        callback = {item, index ->
            nextButton.isEnabled = true
        }
    }

    val lazyItems = lazy { mapOf<Int, DialogConfig>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // bind the required child views of the inflated layout
        val root = inflater.inflate(R.layout.fra_pwd_whitelist, null, false)
        // As in the purpose screen, missingId tracks the view about to be checked, so the
        // exception names the first one missing. The header is checked but not kept.
        var missingId = R.id.main_header
        if (ViewBindings.findChildViewById<MainHeader>(root, R.id.main_header) != null) {
            missingId = R.id.next_button
            val button = ViewBindings.findChildViewById<FilledButton>(root, R.id.next_button)
            if (button != null) {
                missingId = R.id.recycler_view
                val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                if (list != null) {
                    // The root must be a ConstraintLayout. The fields are set only when all three
                    // views are found.
                    val layout = root as ConstraintLayout
                    recyclerView = list
                    nextButton = button
                    return layout
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.run {
            // Inside run, a bare "adapter" would be the RecyclerView's own property, so the
            // fragment's field is named explicitly.
            adapter = this@PwdWhiteListFragment.adapter
            RecyclerViewLayouts.setupLinear(this)
            addItemDecoration(ItemDivider(context))
        }

        // Next assigns the chosen item to the board and registers the boards (ViewClickHandler 8).
        nextButton.setOnClickListener(ViewClickHandler(this, 8))
        // The list loads only when a board is already set; otherwise it stays empty. The board's
        // associateId is the key for the channel query.
        ecnViewModel.nextDeviceView.value?.run {
            val macAddress = device.associateId

            // get all channels
            // start observer
            ecnViewModel.brateLinRepo.getChannels(macAddress)
                .observe(viewLifecycleOwner, ecnObserver)
        }
        // This uses the view's lifecycleScope, so the collector ends together with its view.
        viewLifecycleOwner.lifecycleScope.launch {
            ecnViewModel.selectedPwdItemView.collect {
                // Next is enabled while a white-list item is selected (the item holds no channel
                // level to check); a null selection disables it.
                nextButton.isEnabled = it != null
            }
        }
    }

    /**
     * Goes forward to the data list screen.
     */
    fun navigateNext() {
        findNavController().safeNavigate(ActionOnlyNavDirections(R.id.action_nav_pwd_whitelist_to_nav_data_list))
    }

    /**
     * Each emission replaces all rows and redraws the whole list. Although this property is
     * declared below onViewCreated, it is initialised during construction, so it already exists
     * when onViewCreated uses it.
     */
    private val ecnObserver = Observer<List<PwdChannelItem>> { brateLin ->
        adapter.items = brateLin
        adapter.notifyDataSetChanged()
    }

    /** The boards' registration: its loading dialog, then naming the board (or the error's dialog). */
    @Suppress("UNCHECKED_CAST")
    val deviceSetupObserver = PwdWhiteListObserver(this, 1) as Observer<Any?>
}
