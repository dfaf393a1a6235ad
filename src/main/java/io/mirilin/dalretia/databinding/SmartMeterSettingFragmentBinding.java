/*
 * Binds a settings layout holding a device-name TextInput, an included setting cell, a
 * FilledButton, a RadioGroup with rounded and squared radio buttons, and a switch cell. inflate
 * creates the tree detached, attaches it on request and passes it to bind. bind looks up seven ids
 * in a fixed order and hands the included cell to LayoutSettingCellBinding.bind. It returns only
 * when every view is found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.ui.component.SwitchItemCellView;

// View binding for the smart_meter_setting_fragment layout.
public final class SmartMeterSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput deviceNameTextInput;

  /**
   * Nested binding; its single cell can be reached as cell.cellView or as cell.settingItemView,
   * which hold the same object.
   */
  @NonNull
  public final LayoutSettingCellBinding cell;

  @NonNull
  public final FilledButton nextButton;

  /**
   * The radio buttons have fields of their own beside the group, so callers can reach them without
   * searching the group.
   */
  @NonNull
  public final RadioGroup chartGroup;

  @NonNull
  public final RadioButton roundedRadio;

  @NonNull
  public final RadioButton squaredRadio;

  @NonNull
  public final SwitchItemCellView switchCell;

  public SmartMeterSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInput deviceNameTextInput, @NonNull LayoutSettingCellBinding cell,
      @NonNull FilledButton nextButton, @NonNull RadioGroup chartGroup,
      @NonNull RadioButton roundedRadio, @NonNull RadioButton squaredRadio,
      @NonNull SwitchItemCellView switchCell) {
    this.rootView = rootView;
    this.deviceNameTextInput = deviceNameTextInput;
    this.cell = cell;
    this.nextButton = nextButton;
    this.chartGroup = chartGroup;
    this.roundedRadio = roundedRadio;
    this.squaredRadio = squaredRadio;
    this.switchCell = switchCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartMeterSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartMeterSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachment is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_meter_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartMeterSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_text_input;
      TextInput deviceNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextInput == null) {
        break missingId;
      }

      id = R.id.cell;
      // The include is found as a plain View and handed to the nested bind, which throws naming
      // cell_view if the include lacks it.
      View cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }
      // This runs before next_button is checked, so a missing cell_view is reported even when
      // later views are also absent.
      LayoutSettingCellBinding binding_cell = LayoutSettingCellBinding.bind(cell);

      id = R.id.next_button;
      FilledButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.chart_group;
      RadioGroup chartGroup = ViewBindings.findChildViewById(rootView, id);
      if (chartGroup == null) {
        break missingId;
      }

      // The radio buttons are looked up from rootView, not from chartGroup, so this code does not
      // require them to be children of the group.
      id = R.id.rounded_radio;
      RadioButton roundedRadio = ViewBindings.findChildViewById(rootView, id);
      if (roundedRadio == null) {
        break missingId;
      }

      id = R.id.squared_radio;
      RadioButton squaredRadio = ViewBindings.findChildViewById(rootView, id);
      if (squaredRadio == null) {
        break missingId;
      }

      id = R.id.switch_cell;
      SwitchItemCellView switchCell = ViewBindings.findChildViewById(rootView, id);
      if (switchCell == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must also be a LinearLayout for
      // the cast.
      return new SmartMeterSettingFragmentBinding((LinearLayout) rootView, deviceNameTextInput,
          binding_cell, nextButton, chartGroup, roundedRadio, squaredRadio, switchCell);
    }
    // id still holds the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
