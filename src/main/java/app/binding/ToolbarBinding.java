package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the title bar inside a detail screen's scroll view: the title label.
 */
public final class ToolbarBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final View titleLabel;

  private ToolbarBinding(View rootView,
      View titleLabel,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the title bar found inside the given view.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    return new ToolbarBinding(rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.title_label), 100);
  }
}
