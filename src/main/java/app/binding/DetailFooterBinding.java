package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the footer of a device detail screen: its divider, its text and its icon, which
 * the today toggles hide together.
 */
public final class DetailFooterBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final View divider;

  public final TextView text;

  public final ImageView icon;

  private DetailFooterBinding(View rootView,
      View divider,
      TextView text,
      ImageView icon,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the footer found inside the given view.
   */
  @NonNull
  public static DetailFooterBinding bind(@NonNull View rootView) {
    return new DetailFooterBinding(rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.footer_divider),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.footer_text),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.footer_icon), 100);
  }
}
