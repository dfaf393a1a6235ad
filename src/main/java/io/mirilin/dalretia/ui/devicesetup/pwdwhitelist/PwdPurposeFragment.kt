/*
 * Asks which purpose a board is used for, total consumption or ZEH, and lets the user go on to the
 * white-list screen once one is chosen. The choice lives in the activity-scoped ScanECNViewModel.
 * Taps on the two items post a PurposeType to ecnViewModel.purpose, and the shown selection and
 * the Next button's state are redrawn from ecnViewModel.purposeView, so the fragment keeps no
 * selection of its own. onCreateView must bind the lateinit views first, because onViewCreated
 * wires listeners and observers onto them.
 */
package io.mirilin.dalretia.ui.devicesetup.pwdwhitelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.devicesetup.pwdpurpose.PurposeSelectionHandler
import app.devicesetup.pwdpurpose.PwdPurposeFragmentBase
import app.ui.nav.safeNavigate
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel

class PwdPurposeFragment: PwdPurposeFragmentBase(), View.OnClickListener {

    lateinit var totalConsumptionItem: SingleChoiceItemView
    lateinit var zehSubsidyItem: SingleChoiceItemView
    lateinit var mainHeader: MainHeader
    lateinit var nextButton: FilledButton

    val ecnViewModel: ScanECNViewModel by activityViewModels()
    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    /** Keeps the device registration observed; like PwdWhiteListFragment.deviceSetupObserver it does nothing with the result. */
    val backPressedCallback = Observer<Any?> { }
    override val layoutResId: Int? = R.layout.fra_purpose

    override val menuResId: Int? = null

    val lazyPurposeItems = lazy { mapOf<Int, DialogConfig>() }

    /**
     * Maps a tapped view's id to a purpose exactly as onClick does. Any other id posts nothing.
     */
    private val clickPurposeListener : View.OnClickListener = View.OnClickListener {

        it.apply {
            when(id) {
                R.id.total_consumption_item -> {
                    ecnViewModel.purpose.postValue(PurposeType.TOTAL_CONSUMPTION)
                }
                R.id.zeh_subsidy_item -> {
                    ecnViewModel.purpose.postValue(PurposeType.ZEH)
                }
            }
        }
    }

    /**
     * Handles taps on both items, which are registered in onViewCreated. postValue delivers the
     * value on the main thread later, so the redraw comes on a later pass. A null view or any
     * other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.total_consumption_item -> {
                ecnViewModel.purpose.postValue(PurposeType.TOTAL_CONSUMPTION)
            }
            R.id.zeh_subsidy_item -> {
                ecnViewModel.purpose.postValue(PurposeType.ZEH)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // bind the required child views of the inflated layout
        val root = inflater.inflate(R.layout.fra_purpose, null, false)
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // exception names exactly that view. For example, a layout without next_button fails with
        // next_button's resource name.
        var missingId = R.id.main_header
        val header = ViewBindings.findChildViewById<MainHeader>(root, R.id.main_header)
        if (header != null) {
            missingId = R.id.next_button
            val button = ViewBindings.findChildViewById<FilledButton>(root, R.id.next_button)
            if (button != null) {
                missingId = R.id.divider_bottom
                // The dividers only have to exist. They are not kept in fields.
                if (ViewBindings.findChildViewById<View>(root, R.id.divider_bottom) != null) {
                    missingId = R.id.divider_top
                    if (ViewBindings.findChildViewById<View>(root, R.id.divider_top) != null) {
                        missingId = R.id.total_consumption_item
                        val totalItem = ViewBindings.findChildViewById<SingleChoiceItemView>(root, R.id.total_consumption_item)
                        if (totalItem != null) {
                            missingId = R.id.zeh_subsidy_item
                            val zehItem = ViewBindings.findChildViewById<SingleChoiceItemView>(root, R.id.zeh_subsidy_item)
                            if (zehItem != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                val layout = root as ConstraintLayout
                                // The lateinit fields are set only here, once every required view
                                // has been found, so onViewCreated can use them.
                                mainHeader = header
                                nextButton = button
                                totalConsumptionItem = totalItem
                                zehSubsidyItem = zehItem
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is the listener, so taps on both items are routed to onClick.
        totalConsumptionItem.setOnClickListener(this)
        zehSubsidyItem.setOnClickListener(this)

        // Next always leads to the white-list screen. The purposeView observer below keeps it
        // disabled while the purpose is NONE.
        nextButton.setOnClickListener {
            findNavController().safeNavigate(ActionOnlyNavDirections(R.id.action_nav_pwd_purpose_to_nav_pwd_whitelist))
        }

        // The board whose purpose is asked: its name in the header, both purposes cleared.
        ecnViewModel.nextDeviceView.observe(viewLifecycleOwner) { PurposeSelectionHandler(this, 0)(it) }

        // Redraws from the shared purpose. ZEH selects zehSubsidyItem, clears totalConsumptionItem
        // and enables Next. NONE clears both items and disables Next.
        ecnViewModel.purposeView.observe(viewLifecycleOwner) { purpose ->
            totalConsumptionItem.setItemSelected(purpose == PurposeType.TOTAL_CONSUMPTION)
            zehSubsidyItem.setItemSelected(purpose == PurposeType.ZEH)
            nextButton.isEnabled = purpose != PurposeType.NONE
        }
    }
}
