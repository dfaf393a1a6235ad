package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the scrolling content of a device detail screen; it holds no view the code
 * reads.
 */
public final class ContentScrollBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  private ContentScrollBinding(View rootView,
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
  public static ContentScrollBinding bind(@NonNull View rootView) {
    return new ContentScrollBinding(rootView, 100);
  }
}
