/*
 * Shows a guiding page for one network setup step of a device. onCreateView picks the layout from
 * the navigation index. onViewCreated asks GuidingPageViewModel to load content and collects its
 * state while the view is started. The title, text and icon are bound only once a non-null state
 * arrives.
 */
package io.mirilin.dalretia.ui.devicesettings.network.guidingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.mirilin.dalretia.R
import io.mirilin.dalretia.url.GuidingPageIndex
import kotlinx.coroutines.launch
import ui.guiding.GuidingPageFragmentArgs
import ui.guiding.HiltGuidingPageFragment

@AndroidEntryPoint
class GuidingPageFragment : HiltGuidingPageFragment() {

    /**
     * Supplies the uuid and index that both onCreateView and onViewCreated read, so the fragment
     * has to be opened with these arguments.
     */
    private val navArgs: GuidingPageFragmentArgs by navArgs()
    
    // Map index enum to layout resource IDs
    private val indexToLayoutId = mapOf(
        GuidingPageIndex.WPS_SETTING to R.layout.fragment_guiding_page_wps,
        GuidingPageIndex.ETHERNET_SETTING to R.layout.fragment_guiding_page_ethernet
    )
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Get the specific layout for this index or fallback to the base layout
        val layoutId = indexToLayoutId[navArgs.index] 
            ?: return super.onCreateView(inflater, container, savedInstanceState)
        
        // Inflate that specific layout instead of the base layout
        return inflater.inflate(layoutId, container, false)
    }
    private val viewModel by viewModels<GuidingPageViewModel>()
    /**
     * This runs on every view creation, so a recreated view starts a fresh load, while the
     * StateFlow replays the last loaded state to the new collector at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Pass the UUID and index from navigation args
        viewModel.initializeWithIndex(navArgs.uuid, navArgs.index)
        
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and resumes when it returns, so
            // views are never bound while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    // Nothing is shown until the content has been loaded
                    if (state != null) {
                        // The ?. calls skip any id the inflated layout lacks, so a layout may
                        // leave out the title, text or icon.
                        view.findViewById<TextView>(R.id.guiding_title)?.setText(state.titleResId)
                        view.findViewById<TextView>(R.id.guiding_text)?.setText(state.subtitleResId)
                        view.findViewById<ImageView>(R.id.guiding_icon)?.setImageResource(state.imageRes)
                    }
                }
            }
        }
    }
}
