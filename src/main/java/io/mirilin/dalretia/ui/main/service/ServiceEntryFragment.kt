/*
 * Shows the service pages in a ViewPager2 under a tab strip. onCreateView inflates the layout and
 * builds the view binding by hand. It checks the required children in order and throws with the
 * resource name of the first one missing. onViewCreated reads the pager and tabs from that
 * binding, so it relies on onCreateView having set it. Swiping is off, so pages change only
 * through the tabs, which TabLayoutMediator keeps in step with the pager.
 */
package io.mirilin.dalretia.ui.main.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.mirilin.dalretia.databinding.FragmentServiceEntryBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import app.wrap.MultiListener
import app.service.view.ServiceTabsAdapter

/** Hosts the service pages in tabs. */
class ServiceEntryFragment : Fragment() {

    lateinit var binding: FragmentServiceEntryBinding
    lateinit var serviceViewPagerAdapter: ServiceTabsAdapter
    lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a null parent, the root's layout_ attributes from the xml are not applied.
        val root = inflater.inflate(R.layout.fragment_service_entry, null, false)
        // Holds the id being checked at each step, so the exception below names exactly the view
        // that was not found.
        var missingId = R.id.main_header
        // The header is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<MainHeader>(root, missingId) != null) {
            missingId = R.id.view_pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(root, missingId)
            if (pager != null) {
                missingId = R.id.tab_layout
                val tabs = ViewBindings.findChildViewById<TabLayout>(root, missingId)
                if (tabs != null) {
                    // The binding assumes a LinearLayout root; any other root type throws
                    // ClassCastException here.
                    val layout = root as LinearLayout
                    this.binding = FragmentServiceEntryBinding(layout, pager, tabs, 14)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " +
                root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serviceViewPagerAdapter = ServiceTabsAdapter(this, 0)
        viewPager = (binding.viewPager as ViewPager2).apply {
            // Turns off swipe paging; only tab selection moves the pager.
            isUserInputEnabled = false
            adapter = serviceViewPagerAdapter
        }
        val tabLayout = binding.tabLayout as TabLayout
        // attach() fills the tabs from the adapter's page count and links tab selection with the
        // pager. MultiListener is passed as the strategy that sets up each tab.
        TabLayoutMediator(tabLayout, viewPager, MultiListener(this, 3))
            .attach()
    }
}
