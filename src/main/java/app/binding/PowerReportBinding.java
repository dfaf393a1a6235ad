package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the weekly power report: the previous and current period titles and their top
 * and bottom lines.
 */
public final class PowerReportBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView tvPreviousTitle;

  public final TextView tvPrevTop;

  public final TextView tvPrevBottom;

  public final TextView tvCurrentTitle;

  public final TextView tvCurrentTop;

  public final TextView tvCurrentBottom;

  private PowerReportBinding(View rootView,
      TextView tvPreviousTitle,
      TextView tvPrevTop,
      TextView tvPrevBottom,
      TextView tvCurrentTitle,
      TextView tvCurrentTop,
      TextView tvCurrentBottom,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.tvPreviousTitle = tvPreviousTitle;
    this.tvPrevTop = tvPrevTop;
    this.tvPrevBottom = tvPrevBottom;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvCurrentTop = tvCurrentTop;
    this.tvCurrentBottom = tvCurrentBottom;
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
    return new PowerReportBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_previous_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_prev_top),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_prev_bottom),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_current_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_current_top),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_current_bottom), 100);
  }
}
