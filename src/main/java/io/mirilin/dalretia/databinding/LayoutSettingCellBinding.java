/*
 * Binds a layout whose LinearLayout root holds one SettingItemCellView and exposes that cell
 * through two fields. bind performs a single lookup, for cell_view, and the constructor assigns
 * the result to both names. SmartMeterSettingFragmentBinding calls this bind on its included view.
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

// View binding for the layout_setting_cell layout.
public final class LayoutSettingCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemCellView cellView;

  // The same cell, under the name the beep settings screen reads it by.
  @NonNull
  public final SettingItemCellView settingItemView;

  public LayoutSettingCellBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemCellView cellView) {
    this.rootView = rootView;
    this.cellView = cellView;
    // This is the same reference as cellView, not a second view, so the layout needs only one
    // cell_view to fill both fields.
    this.settingItemView = cellView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; the addView below attaches it only on request and fails if parent is
    // null.
    View root = inflater.inflate(R.layout.layout_setting_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_view;
      SettingItemCellView cellView = ViewBindings.findChildViewById(rootView, id);
      if (cellView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutSettingCellBinding((LinearLayout) rootView, cellView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
