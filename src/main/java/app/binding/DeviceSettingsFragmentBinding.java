package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * View binding for the general device settings layout as the Pellevio settings read it: primary is
 * the name input and secondary the product rows, which are bound with this class too; there
 * primary and secondary are the two setting rows.
 */
public final class DeviceSettingsFragmentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final View primary;

  public final Object secondary;

  public DeviceSettingsFragmentBinding(@NonNull View rootView, View primary, Object secondary) {
    this.rootView = rootView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the settings layout; the product rows are null when the layout does not hold them.
   */
  @NonNull
  public static DeviceSettingsFragmentBinding bind(@NonNull View rootView) {
    View rows = ViewBindings.findChildViewById(rootView, R.id.product_items);
    DeviceSettingsFragmentBinding rowsBinding = rows == null ? null
        : new DeviceSettingsFragmentBinding(rows,
            ViewBindings.findChildViewById(rows, R.id.item_product_id),
            ViewBindings.findChildViewById(rows, R.id.item_product_code));
    return new DeviceSettingsFragmentBinding(rootView,
        ViewBindings.findChildViewById(rootView, R.id.device_name_text_input), rowsBinding);
  }
}
