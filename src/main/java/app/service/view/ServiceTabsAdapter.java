/*
 * Supplies the fragments for a two-page ViewPager2 and picks the set by tabType. For tabType 0,
 * page 0 is ServiceExploreFragment and page 1 is MyServiceFragment. For any other tabType, each
 * page is a TabListFragment told its own position. getItemCount reports 2 in both cases, so the
 * pager asks for positions 0 and 1.
 */
package app.service.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.TabListFragment;
import io.mirilin.dalretia.ui.main.service.MyServiceFragment;
import io.mirilin.dalretia.ui.main.service.ServiceExploreFragment;

import app.util.AppUtils;

public final class ServiceTabsAdapter extends FragmentStateAdapter {

  // 0 selects the service pages; any other value the tab list pages.
  public final int tabType;

  public ServiceTabsAdapter(Fragment host, int tabType) {
    super(host);
    this.tabType =  tabType;
  }

  @Override
  public final Fragment createFragment(int position) {
    Fragment fragment = null;
    try {
        switch (this.tabType)
        {
            case 0:
                switch (position) {
                    case 0:
                        fragment = new ServiceExploreFragment();
                        break;
                    case 1:
                        fragment = new MyServiceFragment();
                        break;
                    default:
                        // A position other than 0 or 1 with tabType 0 builds a checked Exception;
                        // AppUtils.joinWithInt assembles its message from the position and the two
                        // text pieces.
                        Exception exception = new Exception(
                                AppUtils.joinWithInt(
                                        position,
                                        "Please define the position ",
                                        " fragment in ServiceEntryFragment"));
                        throw exception;
                }
                break;
            default:
                TabListFragment tabListFragment = new TabListFragment();
                // The page index doubles as the selected tab, so page 1 shows a TabListFragment
                // with tab 1 selected.
                tabListFragment.setSelectedTab(position);
                fragment = tabListFragment;
                break;
        }
        return fragment;
    } catch (Throwable th) {
        // Every throwable, including the checked Exception above, leaves unchanged through
        // rethrow; the throw keyword lets the compiler accept that no return follows.
        throw rethrow(th);
    }
  }


  @Override
  public final int getItemCount() {
    switch (this.tabType)
    {
        case 0:
            return 2;
        default:
            return 2;

    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because of erasure, the cast to T is not checked at run time, so the original throwable
    // propagates as it is and the declared RuntimeException is never produced.
    throw (T) thrown;
  }
}
