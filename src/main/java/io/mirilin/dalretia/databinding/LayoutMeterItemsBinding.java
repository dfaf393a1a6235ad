/*
 * Binds a small layout whose LinearLayout root holds one SettingItemCellView. Besides standalone
 * inflate, FragmentTaimeterSettingsBinding calls its bind on an included view. Its failure, a
 * NullPointerException naming meter_cell, therefore surfaces through that outer bind call.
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
import io.mirilin.dalretia.ui.component.SettingItemCellView;

// View binding for the layout_meter_items layout.
public final class LayoutMeterItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemCellView meterCell;

  public LayoutMeterItemsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemCellView meterCell) {
    this.rootView = rootView;
    this.meterCell = meterCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeterItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeterItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached below only when attachToParent is true, which also requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_meter_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeterItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any break means meter_cell was absent under the given root.
      id = R.id.meter_cell;
      SettingItemCellView meterCell = ViewBindings.findChildViewById(rootView, id);
      if (meterCell == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given view, which for an include is the include's
      // root, is not a LinearLayout.
      return new LayoutMeterItemsBinding((LinearLayout) rootView, meterCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
