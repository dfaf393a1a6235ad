package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the content part of the power consumption screen's scroll view; it holds no
 * view the code reads.
 */
public final class ContentBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  private ContentBinding(View rootView,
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
  public static ContentBinding bind(@NonNull View rootView) {
    return new ContentBinding(rootView, 100);
  }
}
