package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

/**
 * One permission row of the service permission screen: the row itself, its label, check box and
 * icon.
 */
public final class ServicePermissionItemBinding implements ViewBinding {
  @NonNull
  public final View container;

  public final TextView label;

  public final CheckBox checkBox;

  public final View icon;

  private ServicePermissionItemBinding(@NonNull View container, TextView label, CheckBox checkBox,
      View icon) {
    this.container = container;
    this.label = label;
    this.checkBox = checkBox;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return container;
  }

  /**
   * Null when the bound layout has no such row.
   */
  @Nullable
  public static ServicePermissionItemBinding bind(@Nullable View row) {
    if (row == null) {
      return null;
    }
    return new ServicePermissionItemBinding(row,
        ViewBindings.findChildViewById(row, R.id.permission_label),
        ViewBindings.findChildViewById(row, R.id.permission_check_box),
        ViewBindings.findChildViewById(row, R.id.permission_icon));
  }
}
