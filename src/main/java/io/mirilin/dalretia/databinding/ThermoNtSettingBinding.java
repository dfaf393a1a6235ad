/*
 * Binds the thermo_nt_setting layout to typed fields: a LinearLayout root and four
 * SwitchItemCellView rows for temperature and humidity above and below. Both inflate overloads end
 * in bind, which looks up each row by id among the root's descendants and builds the binding only
 * when all four are found. When a row is absent, bind throws a NullPointerException that names the
 * missing id, so callers never get a binding with null views.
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
import io.mirilin.dalretia.ui.component.SwitchItemCellView;

// View binding for the thermo_nt_setting layout.
public final class ThermoNtSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchItemCellView temperatureAbove;

  @NonNull
  public final SwitchItemCellView temperatureBelow;

  @NonNull
  public final SwitchItemCellView humidAbove;

  @NonNull
  public final SwitchItemCellView humidBelow;

  public ThermoNtSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItemCellView temperatureAbove,
      @NonNull SwitchItemCellView temperatureBelow,
      @NonNull SwitchItemCellView humidAbove,
      @NonNull SwitchItemCellView humidBelow) {
    this.rootView = rootView;
    this.temperatureAbove = temperatureAbove;
    this.temperatureBelow = temperatureBelow;
    this.humidAbove = humidAbove;
    this.humidBelow = humidBelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermoNtSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermoNtSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params here;
    // attaching happens on the next lines. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.thermo_nt_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermoNtSettingBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it still holds the id of the row that was
    // not found.
    int id;
    // Each lookup leaves the labelled block on its first failure. For example, when humid_above is
    // missing, the two temperature rows already found are dropped and the exception names
    // humid_above.
    missingId: {
      id = R.id.temperature_above;
      SwitchItemCellView temperatureAbove = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAbove == null) {
        break missingId;
      }

      id = R.id.temperature_below;
      SwitchItemCellView temperatureBelow = ViewBindings.findChildViewById(rootView, id);
      if (temperatureBelow == null) {
        break missingId;
      }

      id = R.id.humid_above;
      SwitchItemCellView humidAbove = ViewBindings.findChildViewById(rootView, id);
      if (humidAbove == null) {
        break missingId;
      }

      id = R.id.humid_below;
      SwitchItemCellView humidBelow = ViewBindings.findChildViewById(rootView, id);
      if (humidBelow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ThermoNtSettingBinding((LinearLayout) rootView, temperatureAbove, temperatureBelow, humidAbove, humidBelow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
