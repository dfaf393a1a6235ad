package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the power chart content inside a detail screen's scroll view; it holds no view
 * the code reads.
 */
public final class LayoutPowerChartContentBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  private LayoutPowerChartContentBinding(View rootView,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the content found inside the given view.
   */
  @NonNull
  public static LayoutPowerChartContentBinding bind(@NonNull View rootView) {
    return new LayoutPowerChartContentBinding(rootView, 100);
  }
}
