/*
 * Shows the signed-in account's profile. It binds the layout's view, sets the header and a back
 * button, and keeps the email row in step with the repository's account info while the view is at
 * least STARTED. Each emission also goes to FragmentStateCollector. Row clicks open password reset
 * or go to ProfileFragmentClickListener, and the account's provider decides which rows show.
 */
package io.mirilin.dalretia.ui.main.account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import account.ProfileFragmentClickListener
import app.click.FragmentStateCollector
import app.binding.EcnScanBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import kotlinx.coroutines.launch

class ProfileFragment : NDBaseFragment() {

    override val menuResId: Int?
        get() = null

    override val layoutResId: Int?
        get() = R.layout.ecn_user_info

    lateinit var binding: EcnScanBinding
    private val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the collecting coroutine starts, because that coroutine and the
        // click handlers read the lateinit binding.
        binding = EcnScanBinding.bind(view)

        binding.headerTitle.text = getString(R.string.ecn_profile_title)
        view.findViewById<View>(R.id.back_button).visibility = View.VISIBLE
        // This finishes the whole activity instead of popping the navigation back stack.
        view.findViewById<View>(R.id.back_button).setOnClickListener { requireActivity().finish() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and resumes on the next start, and asFlow delivers
            // the LiveData's current value again, so the rows refresh on return.
            viewModel.accountInfo.asFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                // The email comes from UserAgent, not from the emitted value.
                binding.itemThree.titleValue = UserAgent.accountInfo?.email
                // The stored account's name fills the name rows.
                FragmentStateCollector(this@ProfileFragment, 7).emit(it)
            }
        }

        // This is filled once up front so the row is not empty before the first emission.
        binding.itemThree.titleValue = UserAgent.accountInfo?.email
        binding.itemLast.setOnClickListener { findNavController().navigate(R.id.resetPasswordFragment) }
        binding.itemOne.setOnClickListener(ProfileFragmentClickListener(this, 0))
        binding.itemTwo.setOnClickListener(ProfileFragmentClickListener(this, 3))

        // Accounts without a provider are treated as MiriLin accounts; only those show these items
        val provider = UserAgent.accountInfo?.provider ?: AuthProvider.MiriLin
        binding.itemLast.isVisible = provider == AuthProvider.MiriLin

        binding.itemOne.isVisible = provider == AuthProvider.MiriLin
        // itemTwo stays visible for every provider, and the provider is only carried in its tag.
        binding.itemTwo.tag = provider

    }

}
