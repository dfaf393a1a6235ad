package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the header of the T2M smart meter detail inside its scroll view: the title
 * label.
 */
public final class NrHeaderDetailT2mBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView titleLabel;

  private NrHeaderDetailT2mBinding(View rootView,
      TextView titleLabel,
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
   * Binds the header found inside the given view.
   */
  @NonNull
  public static NrHeaderDetailT2mBinding bind(@NonNull View rootView) {
    return new NrHeaderDetailT2mBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title_label), 100);
  }
}
