/*
 * Binds the views of the battery daily report, device list and device location layouts to public
 * fields that the screens read. bind looks up every id once under the given root and passes the
 * results to the private constructor. The constructor looks up six more views itself: the
 * empty-state icon and text and the four selected-bar labels. Any lookup that finds nothing leaves
 * its field null, so callers must null-check the fields of any layout other than the one they
 * bound. The private constructor is called only from bind, so every instance here has variant 100.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;
import io.mirilin.dalretia.architecture.ui.button.RoundButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.ui.component.chart.BatteryReportBarChartWrapper;
import io.mirilin.dalretia.ui.main.device.entry.component.LoopIndicator;

/**
 * View binding that stands for several layouts: the battery daily report (chart and the two
 * totals), the device list (gateway pager, loop indicator, refresh, device grid and the empty
 * state) and the device location form. bind finds each view by id; a view the bound layout does
 * not hold stays null.
 */
public final class BatteryDailySolreVioBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  /**
   * The view handed to bind, and the only field that is never null.
   */
  @NonNull
  public final View rootView;

  public final BatteryReportBarChartWrapper chartWrapper;

  public final TextView totalFirst;

  public final TextView totalSecond;

  public final ViewPager2 vpDeviceEntryWrapper;

  public final LoopIndicator loopIndicator;

  public final SwipeRefreshLayout srlDeviceEntry;

  public final RecyclerView rvDeviceEntry;

  public final TextView hintText;

  /**
   * A ViewBinding whose getRoot returns the found empty-state view, or null when the bound layout
   * lacks that id.
   */
  public final ViewBinding riBatteryDailySolreVio;

  public final TextView steps;

  public final TextInput addressTextInput;

  public final TextInput postalCodeInput;

  public final RoundButton locationTypeJpButton;

  public final RoundButton locationTypeOtherButton;

  public final SwipeRefreshLayout contentSwipeLayout;

  public final RecyclerView locationList;

  public final FilledButton submitBtn;

  public final OutlinedButton skipBtn;

  public final View ivEmpty;

  public final View tvEmpty;

  // Selected-bar labels of the battery daily report: the chosen period and value, and the compared ones.
  public final TextView periodLabel;

  public final TextView valueLabel;

  public final TextView comparedPeriodLabel;

  public final TextView comparedValueLabel;

  /**
   * Takes what bind found and stores it unchanged, except for the last six fields, which it looks
   * up under rootView itself.
   */
  private BatteryDailySolreVioBinding(View rootView,
      BatteryReportBarChartWrapper chartWrapper,
      TextView totalFirst,
      TextView totalSecond,
      ViewPager2 vpDeviceEntryWrapper,
      LoopIndicator loopIndicator,
      SwipeRefreshLayout srlDeviceEntry,
      RecyclerView rvDeviceEntry,
      TextView hintText,
      ViewBinding riBatteryDailySolreVio,
      TextView steps,
      TextInput addressTextInput,
      TextInput postalCodeInput,
      RoundButton locationTypeJpButton,
      RoundButton locationTypeOtherButton,
      SwipeRefreshLayout contentSwipeLayout,
      RecyclerView locationList,
      FilledButton submitBtn,
      OutlinedButton skipBtn,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.chartWrapper = chartWrapper;
    this.totalFirst = totalFirst;
    this.totalSecond = totalSecond;
    this.vpDeviceEntryWrapper = vpDeviceEntryWrapper;
    this.loopIndicator = loopIndicator;
    this.srlDeviceEntry = srlDeviceEntry;
    this.rvDeviceEntry = rvDeviceEntry;
    this.hintText = hintText;
    this.riBatteryDailySolreVio = riBatteryDailySolreVio;
    this.steps = steps;
    this.addressTextInput = addressTextInput;
    this.postalCodeInput = postalCodeInput;
    this.locationTypeJpButton = locationTypeJpButton;
    this.locationTypeOtherButton = locationTypeOtherButton;
    this.contentSwipeLayout = contentSwipeLayout;
    this.locationList = locationList;
    this.submitBtn = submitBtn;
    this.skipBtn = skipBtn;
    // Each of these six lookups searches under rootView the same way bind does, so a missing id
    // likewise yields null.
    this.ivEmpty = ViewBindings.findChildViewById(rootView, R.id.iv_empty);
    this.tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
    this.periodLabel = ViewBindings.findChildViewById(rootView, R.id.period_label);
    this.valueLabel = ViewBindings.findChildViewById(rootView, R.id.value_label);
    this.comparedPeriodLabel = ViewBindings.findChildViewById(rootView, R.id.compared_period_label);
    this.comparedValueLabel = ViewBindings.findChildViewById(rootView, R.id.compared_value_label);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view handed to bind, not the empty-state view held in riBatteryDailySolreVio.
    return rootView;
  }

  /**
   * Binds any of the layouts this class stands for; the empty state of the device list is bound
   * as its own view.
   */
  @NonNull
  public static BatteryDailySolreVioBinding bind(@NonNull View rootView) {
    // Looked up first so the lambda below can capture it as its root.
    View emptyState = ViewBindings.findChildViewById(rootView, R.id.ri_battery_daily_solre_vio);
    // The null check keeps the field null instead of holding a binding whose root is null.
    ViewBinding emptyStateBinding = emptyState == null ? null : () -> emptyState;
    // Every lookup is optional here, so bind never throws for a missing view; the trailing 100 is
    // the variant.
    return new BatteryDailySolreVioBinding(rootView,
        ViewBindings.<BatteryReportBarChartWrapper>findChildViewById(rootView, R.id.chartWrapper),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.total_first),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.total_second),
        ViewBindings.<ViewPager2>findChildViewById(rootView, R.id.vp_device_entry_wrapper),
        ViewBindings.<LoopIndicator>findChildViewById(rootView, R.id.loop_indicator),
        ViewBindings.<SwipeRefreshLayout>findChildViewById(rootView, R.id.srl_device_entry),
        // The device list's grid is its card list (the code sets the grid up on rvDeviceEntry and fills accessory_recycler_view).
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.accessory_recycler_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hint_text),
        emptyStateBinding,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.steps),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.address_text_input),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.postal_code_input),
        ViewBindings.<RoundButton>findChildViewById(rootView, R.id.location_type_jp_button),
        ViewBindings.<RoundButton>findChildViewById(rootView, R.id.location_type_other_button),
        ViewBindings.<SwipeRefreshLayout>findChildViewById(rootView, R.id.content_swipe_layout),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.location_list),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.submit_btn),
        ViewBindings.<OutlinedButton>findChildViewById(rootView, R.id.skip_btn), 100);
  }
}
