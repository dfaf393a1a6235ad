/*
 * Binds a settings layout that holds a device-name TextInput, an included product-details block
 * and a switch cell with a busy state, and exposes each as a final field. inflate creates the view
 * tree without attaching it, adds it to the parent only when asked, and hands it to bind. bind
 * resolves the three ids in order. For the included block it delegates to
 * LayoutProductItemsBinding.bind, so that block's two cells are resolved and checked as well.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.ui.component.SettingItemCellView;
import io.mirilin.dalretia.ui.component.SwitchWithBusyItemCellView;

// View binding for the fragment_settings_display_kp_gwbp_a layout.
public final class FragmentSettingsDisplayKpGwbpABinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput inputDeviceName;

  @NonNull
  public final LayoutProductItemsBinding layoutDeviceInfo;

  @NonNull
  public final SwitchWithBusyItemCellView itemChartReversed;

  public FragmentSettingsDisplayKpGwbpABinding(@NonNull LinearLayout rootView,
      @NonNull TextInput inputDeviceName,
      @NonNull LayoutProductItemsBinding layoutDeviceInfo,
      @NonNull SwitchWithBusyItemCellView itemChartReversed) {
    this.rootView = rootView;
    this.inputDeviceName = inputDeviceName;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.itemChartReversed = itemChartReversed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDisplayKpGwbpABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDisplayKpGwbpABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent only supplies layout params, and the addView below attaches the
    // root only on request.
    View root = inflater.inflate(R.layout.fragment_settings_display_kp_gwbp_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDisplayKpGwbpABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_device_name;
      TextInput inputDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (inputDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      // The included block is fetched as a plain View because its own binding class, not this one,
      // resolves its children.
      View layoutDeviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfoView == null) {
        break missingId;
      }
      // This call can throw on its own: if the include lacks item_product_id or item_product_code,
      // the exception names that inner id, not layout_device_info.
      LayoutProductItemsBinding layoutDeviceInfo = LayoutProductItemsBinding.bind(layoutDeviceInfoView);

      id = R.id.item_chart_reversed;
      SwitchWithBusyItemCellView itemChartReversed = ViewBindings.findChildViewById(rootView, id);
      if (itemChartReversed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSettingsDisplayKpGwbpABinding((LinearLayout) rootView, inputDeviceName, layoutDeviceInfo, itemChartReversed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, once id holds the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
