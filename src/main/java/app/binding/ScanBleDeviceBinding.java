/*
 * Holds views from several layouts in one type. Each of the three public constructors fills the
 * three views of one layout and sets every other view field to null. bind instead looks every id
 * up in whatever root it is given and keeps whatever it finds. Callers therefore need to know
 * which layout, and which constructor or bind, produced a binding before reading a field. variant
 * comes from callers of the public constructors and is 100 from bind. callbackFlag is the only
 * non-final field, and no constructor sets it, so it starts null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.TextButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;
import io.mirilin.dalretia.architecture.ui.widgets.CircleCountdown;

/**
 * View binding that stands for several layouts: the device scan screens, the password forms, the
 * walk-through pager and the post search screens. bind finds each view by id; a view the bound
 * layout does not hold stays null.
 */
public final class ScanBleDeviceBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  // The ThreadLocal<Boolean> flag DispatchRunnable kind 8 sets.
  public Object callbackFlag;

  /**
   * A ConstraintLayout or FrameLayout from the public constructors, or any View from bind.
   */
  @NonNull
  public final View rootView;

  /**
   * Set only through bind; null after any public constructor.
   */
  public final LottieAnimationView animationView;

  /**
   * countdownView and countdown come from two separate ids, both CircleCountdown, just as
   * headerView and header are two separate MainHeader ids.
   */
  public final CircleCountdown countdownView;

  public final CircleCountdown countdown;

  public final MainHeader headerView;

  public final TextView messageView;

  public final TextView statusText;

  public final MainHeader header;

  public final TextInput inputField;

  public final FilledButton submitButton;

  /**
   * This field and the ones through mainView are typed View. The typed arguments the public
   * constructors receive, such as the ViewPager2 or RecyclerView, must be cast back before their
   * own methods can be used.
   */
  public final View passwordInput;

  public final View pager;

  public final View button;

  public final View tabLayout;

  public final View rvSearchHint;

  public final View etSearchInput;

  public final View tvHistoryViewAll;

  public final View mainView;

  /**
   * progress and emptyText are set both by the search result constructor and by bind.
   */
  public final ProgressBar progress;

  public final TextView emptyText;

  /**
   * Walk-through layout: the pager, its bottom button and the page tabs.
   */
  public ScanBleDeviceBinding(ConstraintLayout rootView,
      ViewPager2 pager,
      FilledButton button,
      TabLayout tabLayout,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    // Each final field must be assigned in every constructor, which is why the views this layout
    // lacks are set to null one by one.
    this.animationView = null;
    this.countdownView = null;
    this.countdown = null;
    this.headerView = null;
    this.messageView = null;
    this.statusText = null;
    this.header = null;
    this.inputField = null;
    this.submitButton = null;
    this.passwordInput = null;
    this.pager = pager;
    this.button = button;
    this.tabLayout = tabLayout;
    this.rvSearchHint = null;
    this.etSearchInput = null;
    this.tvHistoryViewAll = null;
    this.mainView = null;
    this.progress = null;
    this.emptyText = null;
  }

  /**
   * Search layout: the history list, the search input and the view-all button.
   */
  public ScanBleDeviceBinding(ConstraintLayout rootView,
      RecyclerView rvSearchHint,
      AppCompatEditText etSearchInput,
      TextButton tvHistoryViewAll,
      int variant) {
    // Same pattern as the walk-through constructor, keeping only the history list, the search
    // input and the view-all button.
    this.variant = variant;
    this.rootView = rootView;
    this.animationView = null;
    this.countdownView = null;
    this.countdown = null;
    this.headerView = null;
    this.messageView = null;
    this.statusText = null;
    this.header = null;
    this.inputField = null;
    this.submitButton = null;
    this.passwordInput = null;
    this.pager = null;
    this.button = null;
    this.tabLayout = null;
    this.rvSearchHint = rvSearchHint;
    this.etSearchInput = etSearchInput;
    this.tvHistoryViewAll = tvHistoryViewAll;
    this.mainView = null;
    this.progress = null;
    this.emptyText = null;
  }

  /**
   * Search result layout: the empty text, the result list and the progress bar.
   */
  public ScanBleDeviceBinding(FrameLayout rootView,
      TextView emptyText,
      RecyclerView mainView,
      ProgressBar progress,
      int variant) {
    // Only the search result views are kept here; as with the other public constructors, nothing
    // is looked up.
    this.variant = variant;
    this.rootView = rootView;
    this.animationView = null;
    this.countdownView = null;
    this.countdown = null;
    this.headerView = null;
    this.messageView = null;
    this.statusText = null;
    this.header = null;
    this.inputField = null;
    this.submitButton = null;
    this.passwordInput = null;
    this.pager = null;
    this.button = null;
    this.tabLayout = null;
    this.rvSearchHint = null;
    this.etSearchInput = null;
    this.tvHistoryViewAll = null;
    this.mainView = mainView;
    this.progress = progress;
    this.emptyText = emptyText;
  }

  /**
   * Private and reached only through bind; every view parameter may be null because bind checks no
   * lookup.
   */
  private ScanBleDeviceBinding(View rootView,
      LottieAnimationView animationView,
      CircleCountdown countdownView,
      CircleCountdown countdown,
      MainHeader headerView,
      TextView messageView,
      TextView statusText,
      MainHeader header,
      TextInput inputField,
      FilledButton submitButton,
      View passwordInput,
      View pager,
      View button,
      View tabLayout,
      View rvSearchHint,
      View etSearchInput,
      View tvHistoryViewAll,
      View mainView,
      ProgressBar progress,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.animationView = animationView;
    this.countdownView = countdownView;
    this.countdown = countdown;
    this.headerView = headerView;
    this.messageView = messageView;
    this.statusText = statusText;
    this.header = header;
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.pager = pager;
    this.button = button;
    this.tabLayout = tabLayout;
    this.rvSearchHint = rvSearchHint;
    this.etSearchInput = etSearchInput;
    this.tvHistoryViewAll = tvHistoryViewAll;
    this.mainView = mainView;
    this.progress = progress;
    // emptyText is not a parameter. It is looked up here by its own id under the same root, so it
    // is null when that root lacks the view.
    this.emptyText = ViewBindings.findChildViewById(rootView, R.id.post_search_result_text_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds any of the layouts this class stands for.
   */
  @NonNull
  public static ScanBleDeviceBinding bind(@NonNull View rootView) {
    // The arguments follow the private constructor's order. A view whose id is not under rootView
    // is passed as null, and a view of the wrong type under one of the typed ids throws
    // ClassCastException.
    return new ScanBleDeviceBinding(rootView,
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animation_view),
        ViewBindings.<CircleCountdown>findChildViewById(rootView, R.id.countdown_view),
        ViewBindings.<CircleCountdown>findChildViewById(rootView, R.id.countdown),
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.message_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.statusText),
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.input_field),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.submit_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.password_input),
        ViewBindings.<View>findChildViewById(rootView, R.id.pager),
        ViewBindings.<View>findChildViewById(rootView, R.id.button),
        ViewBindings.<View>findChildViewById(rootView, R.id.tab_layout),
        ViewBindings.<View>findChildViewById(rootView, R.id.rv_search_hint),
        ViewBindings.<View>findChildViewById(rootView, R.id.et_search_input),
        ViewBindings.<View>findChildViewById(rootView, R.id.tv_history_view_all),
        ViewBindings.<View>findChildViewById(rootView, R.id.main_view),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progress), 100);
  }
}
