/*
 * Binds a block of two setting cells, for a product id and a product code, under a LinearLayout
 * root. It is used on its own through inflate and as the nested binding of including layouts,
 * which pass the include's root view to bind. bind resolves item_product_id before
 * item_product_code and throws a NullPointerException naming whichever is missing first.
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

// View binding for the layout_product_items layout.
public final class LayoutProductItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemCellView itemProductId;

  @NonNull
  public final SettingItemCellView itemProductCode;

  public LayoutProductItemsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemCellView itemProductId,
      @NonNull SettingItemCellView itemProductCode) {
    this.rootView = rootView;
    this.itemProductId = itemProductId;
    this.itemProductCode = itemProductCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params; false defers attachment to the addView below.
    View root = inflater.inflate(R.layout.layout_product_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both cells are absent, the message names item_product_id, because this lookup runs
      // first.
      id = R.id.item_product_id;
      SettingItemCellView itemProductId = ViewBindings.findChildViewById(rootView, id);
      if (itemProductId == null) {
        break missingId;
      }

      id = R.id.item_product_code;
      SettingItemCellView itemProductCode = ViewBindings.findChildViewById(rootView, id);
      if (itemProductCode == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutProductItemsBinding((LinearLayout) rootView, itemProductId, itemProductCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
