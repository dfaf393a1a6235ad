package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the caption header of a device detail screen.
 */
public final class HeaderDetailBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView caption;

  private HeaderDetailBinding(View rootView,
      TextView caption,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.caption = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the header found inside the given view.
   */
  @NonNull
  public static HeaderDetailBinding bind(@NonNull View rootView) {
    return new HeaderDetailBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.caption), 100);
  }
}
