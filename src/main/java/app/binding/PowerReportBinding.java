/*
 * Collects the weekly power report's root, six text views and seven day items by id into one
 * object through bind. bind checks no lookup, so any view the layout lacks becomes a null field
 * that callers must test before use. The root is kept as a plain View, with no cast. Each
 * argument's position in bind decides which field it fills, since the constructor only copies its
 * parameters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.main.home.entry.component.SolreVioPercentageItem;

/**
 * View binding for the weekly power report: the previous and current period titles and their top
 * and bottom lines, and the items of the seven days from Sunday.
 */
public final class PowerReportBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  /**
   * Whatever view the caller passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  public final TextView tvPreviousTitle;

  public final TextView tvPrevTop;

  public final TextView tvPrevBottom;

  public final TextView tvCurrentTitle;

  public final TextView tvCurrentTop;

  public final TextView tvCurrentBottom;

  /**
   * The seven day fields are SolreVioPercentageItem. If a view of another type sits under one of
   * their ids, bind throws ClassCastException, because the explicit type argument adds a cast at
   * the call.
   */
  public final SolreVioPercentageItem sundayItem;

  public final SolreVioPercentageItem mondayItem;

  public final SolreVioPercentageItem tuesdayItem;

  public final SolreVioPercentageItem wednesdayItem;

  public final SolreVioPercentageItem thursdayItem;

  public final SolreVioPercentageItem fridayItem;

  public final SolreVioPercentageItem saturdayItem;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private PowerReportBinding(View rootView,
      TextView tvPreviousTitle,
      TextView tvPrevTop,
      TextView tvPrevBottom,
      TextView tvCurrentTitle,
      TextView tvCurrentTop,
      TextView tvCurrentBottom,
      SolreVioPercentageItem sundayItem,
      SolreVioPercentageItem mondayItem,
      SolreVioPercentageItem tuesdayItem,
      SolreVioPercentageItem wednesdayItem,
      SolreVioPercentageItem thursdayItem,
      SolreVioPercentageItem fridayItem,
      SolreVioPercentageItem saturdayItem,
      int variant) {
    // bind passes 100 here, and it is the only caller.
    this.variant = variant;
    this.rootView = rootView;
    this.tvPreviousTitle = tvPreviousTitle;
    this.tvPrevTop = tvPrevTop;
    this.tvPrevBottom = tvPrevBottom;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvCurrentTop = tvCurrentTop;
    this.tvCurrentBottom = tvCurrentBottom;
    this.sundayItem = sundayItem;
    this.mondayItem = mondayItem;
    this.tuesdayItem = tuesdayItem;
    this.wednesdayItem = wednesdayItem;
    this.thursdayItem = thursdayItem;
    this.fridayItem = fridayItem;
    this.saturdayItem = saturdayItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the weekly report layout.
   */
  @NonNull
  public static PowerReportBinding bind(@NonNull View rootView) {
    // The arguments run in the constructor's order, with the items from Sunday through Saturday.
    // Swapping two lines of the same type still compiles but puts each view in the other's field.
    // Example: exchanging the monday_item and tuesday_item lines makes mondayItem hold the Tuesday
    // view.
    return new PowerReportBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_previous_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_prev_top),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_prev_bottom),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_current_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_current_top),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_current_bottom),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.sunday_item),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.monday_item),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.tuesday_item),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.wednesday_item),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.thursday_item),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.friday_item),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.saturday_item), 100);
  }
}
