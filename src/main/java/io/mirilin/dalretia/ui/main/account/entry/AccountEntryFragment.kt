/*
 * Builds an account entry screen from bound text rows that each get a click handler, plus a
 * contact-us action and a dealer-list navigation. onViewCreated binds the layout, wires the
 * handlers and collects the view model's visible items for the view's lifetime. Contact-us
 * requests run on the fragment's own MainScope, which onDestroy cancels.
 */
package io.mirilin.dalretia.ui.main.account.entry

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.accountentry.AccountEntryClickListener
import app.ui.accountentry.HiltInjectedFragment
import base.InputConfig
import app.click.MappingFlowCollector
import app.binding.AccountEntryBinding
import io.mirilin.dalretia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AccountEntryFragment : HiltInjectedFragment(), CoroutineScope by MainScope() {
    override val layoutResId: Int = R.layout.account_entry

    override val menuResId: Int?
        get() = null

    val viewModel: AccountEntryViewModel by viewModels()

    lateinit var binding: AccountEntryBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccountEntryBinding.bind(view)

        // The rows share one listener type, and the second argument, 0 to 4, is what tells them
        // apart.
        binding.linkText.setOnClickListener(AccountEntryClickListener(this, 0))

        binding.menuText.setOnClickListener(AccountEntryClickListener(this, 1))

        binding.optionText.setOnClickListener(AccountEntryClickListener(this, 2))

        // The resource is used as a format pattern filled with the brand name, so its placeholders
        // must accept one string argument.
        binding.formattedText.text = getString(R.string.enter_blog_home).format(getString(R.string.brand_name))
        binding.formattedText.setOnClickListener(AccountEntryClickListener(this, 3))

        binding.actionText.setOnClickListener(AccountEntryClickListener(this, 4))

        binding.contactUsText.setOnClickListener { launchContactUs() }

        // The dealers entry, shown when the dealer service is on, opens the gateways' dealer list.
        view.findViewById<View>(R.id.menu_master_unit).setOnClickListener { findNavController().navigate(R.id.action_generalDevice_to_dealerList) }

        // Collects the visible items only while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is cancelled when the view stops and starts again from scratch on the
                // next start.
                viewModel.visibleItemsState.collect(
                    MappingFlowCollector(InputConfig(this@AccountEntryFragment, 1), 8)
                )
            }
        }
    }

    /**
     * Each call launches a new coroutine in the fragment's scope, not the view's, with the flow's
     * upstream moved to the IO dispatcher.
     */
    fun launchContactUs() = launch {
        viewModel.getContactUsInfo()
            .flowOn(Dispatchers.IO)
            .collect(InputConfig(this@AccountEntryFragment, 0))
    }

    override fun onDestroy() {
        // This stops any contact-us collection still running, while the view-scoped collection
        // ends with the view.
        cancel()
        super.onDestroy()
    }
}
