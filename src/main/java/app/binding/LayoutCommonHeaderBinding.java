package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the common header inside a detail screen's scroll view: the title text.
 */
public final class LayoutCommonHeaderBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView txtTitle;

  private LayoutCommonHeaderBinding(View rootView,
      TextView txtTitle,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.txtTitle = txtTitle;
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
  public static LayoutCommonHeaderBinding bind(@NonNull View rootView) {
    return new LayoutCommonHeaderBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.txt_title), 100);
  }
}
