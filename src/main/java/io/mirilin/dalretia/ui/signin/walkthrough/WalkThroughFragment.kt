/*
 * Shows the walkthrough as a bottom sheet. onViewCreated builds a binding from three required
 * views, attaches the view model's page adapter to the pager and links the tab strip to the pages.
 * It also wires back press, page changes and the bottom button to helper objects.
 * completeWalkThrough ends the flow by saving that the walkthrough is done and navigating to
 * sign-in. The binding must be set in onViewCreated before anything else reads it.
 */
package io.mirilin.dalretia.ui.signin.walkthrough

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ServiceLambda
import app.dispatch2.TypedDispatcher
import app.signup.DispatchClickListener
import app.binding.ScanBleDeviceBinding
import app.walkthrough.WalkThroughPageChangeCallback
import app.wrap.MultiListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SettingConfig

class WalkThroughFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onViewCreated; reading it earlier throws.
     */
    lateinit var binding: ScanBleDeviceBinding

    val viewModel: WalkThroughViewModel by viewModels()

    /**
     * Registered during construction, because registerForActivityResult must run before the
     * fragment is created. It asks for a single permission and passes the grant result to
     * MultiListener.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MultiListener(this, 9)::onActivityResult
    )

    override val layoutResId: Int? = R.layout.fragment_view_walk_through
    override val menuResId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each required view is looked up in turn; a missing one throws a NullPointerException
        // naming its resource, so none of the wiring below runs.
        val vp2Walkthrough = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp2_walkthrough)
        if (vp2Walkthrough != null) {
            val btnBottomBar = ViewBindings.findChildViewById<FilledButton>(view, R.id.btn_bottom_bar)
            if (btnBottomBar != null) {
                val tabWalkThrough = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_walkthrough)
                if (tabWalkThrough != null) {
                    // The cast assumes the layout's root is a ConstraintLayout.
                    binding = ScanBleDeviceBinding(view as ConstraintLayout, vp2Walkthrough, btnBottomBar, tabWalkThrough, 10)
                    // The adapter lives in the view model, so a recreated view reuses the same
                    // pages.
                    vp2Walkthrough.adapter = viewModel.adapter.value as WalkThroughPageAdapter
                    TabLayoutMediator(binding.tabLayout as TabLayout, binding.pager as ViewPager2, TypedDispatcher(6)).attach()

                    // Tied to this fragment's lifecycle, so the back handler is removed when the
                    // fragment is destroyed.
                    requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = ServiceLambda(this, 25)::invoke)

                    (binding.pager as ViewPager2).registerOnPageChangeCallback(WalkThroughPageChangeCallback(this))
                    (binding.button as FilledButton).setOnClickListener(DispatchClickListener(this, 1))
                    return
                } else {
                    val message = "Missing required view with ID: "
                    throw NullPointerException(message + view.resources.getResourceName(R.id.tab_walkthrough))
                }
            } else {
                val message = "Missing required view with ID: "
                throw NullPointerException(message + view.resources.getResourceName(R.id.btn_bottom_bar))
            }
        } else {
            val message = "Missing required view with ID: "
            throw NullPointerException(message + view.resources.getResourceName(R.id.vp2_walkthrough))
        }
    }

    fun completeWalkThrough() {
        // Reads, changes and writes back the settings so showWalkThrough is false before leaving
        // for sign-in.
        val preference = Preference.read(viewModel.context, SettingConfig::class.java)
        preference.showWalkThrough = false
        Preference.write(viewModel.context, preference)
        findNavController().navigate(R.id.action_walkThrough_to_signIn)
    }
}
