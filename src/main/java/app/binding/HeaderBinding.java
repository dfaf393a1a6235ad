package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the title header inside a detail screen's scroll view: the title label.
 */
public final class HeaderBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView titleLabel;

  /** The same title label, under the name the fuel cell detail screens read. */
  public final TextView title;

  private HeaderBinding(View rootView,
      TextView titleLabel,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.title = titleLabel;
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
  public static HeaderBinding bind(@NonNull View rootView) {
    return new HeaderBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title_label), 100);
  }
}
