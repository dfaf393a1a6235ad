/*
 * Holds the setup finish layout's LinearLayout root and six child views, all found by id in bind.
 * bind looks them up one at a time in a fixed order and stops at the first one that is missing,
 * throwing a NullPointerException that names its resource, so a binding built by bind never has a
 * null field. The public constructor takes the views as given and checks nothing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;

// View binding of the setup finish screen (layout_success_device_reg).
public final class LayoutSuccessDeviceRegBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final LottieAnimationView footer;

  public final TextView label;

  public final TextView icon;

  public final FilledButton button;

  public final TextView caption;

  public final TextView value;

  public LayoutSuccessDeviceRegBinding(LinearLayout rootView, LottieAnimationView footer,
      TextView label, TextView icon, FilledButton button, TextView caption, TextView value) {
    this.rootView = rootView;
    this.footer = footer;
    this.label = label;
    this.icon = icon;
    this.button = button;
    this.caption = caption;
    this.value = value;
  }

  @NonNull
  public static LayoutSuccessDeviceRegBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each null check breaks out of this block; the return inside it runs only when all six views
    // are found. Example: if footer and label are found but icon is missing, id is left as
    // R.id.icon and the message names that id.
    missingId: {
      id = R.id.footer;
      LottieAnimationView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.button;
      FilledButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      // The cast makes bind throw ClassCastException when the root is not a LinearLayout.
      return new LayoutSuccessDeviceRegBinding((LinearLayout) rootView, footer, label, icon, button,
          caption, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
