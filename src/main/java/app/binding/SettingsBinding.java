/*
 * Binds a settings screen in one of two shapes, recorded in variant. The public constructors fill
 * a ScrollView root with an input, a repository object and a setting cell; they record variant 1
 * or 0 and differ only in argument order. bind builds variant 2 from any root view instead. It
 * fills inputField, settingItemView and actionButton and leaves the first-shape fields null.
 * getRoot follows the same split: variant 2 returns boundRoot, and every other variant returns
 * rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.repository.ServiceRepository;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.databinding.LayoutSettingCellBinding;
import io.mirilin.dalretia.ui.component.SettingItemCellView;

// View binding for a settings screen with a text input and a setting cell.
public final class SettingsBinding implements ViewBinding {

  /**
   * 0 or 1 for the ScrollView shape, 2 for the shape built by bind.
   */
  public final int variant;

  public final ScrollView rootView;

  public final TextInput inputCodeView;

  public final ServiceRepository removeAllButton;

  public final SettingItemCellView settingCell;

  // Variant 2, bound from the beep (fragment_beep_settings) or thermo (fragment_cam_settings)
  // settings layout: the name input, the setting cell and the included cell.
  private final View boundRoot;

  public TextInput inputField;

  public SettingItemCellView settingItemView;

  public LayoutSettingCellBinding actionButton;

  public SettingsBinding(ScrollView rootView, TextInput inputCodeView,
      ServiceRepository removeAllButton, SettingItemCellView settingCell) {
    // boundRoot is nulled because it is final; the second-shape fields are left unset.
    this.variant = 1;
    this.boundRoot = null;
    this.rootView = rootView;
    this.inputCodeView = inputCodeView;
    this.removeAllButton = removeAllButton;
    this.settingCell = settingCell;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 2:
        return boundRoot;
      default:
        return rootView;
    }
  }

  public SettingsBinding(ScrollView rootView, SettingItemCellView settingCell,
      TextInput inputCodeView, ServiceRepository removeAllButton) {
    this.variant = 0;
    this.boundRoot = null;
    this.rootView = rootView;
    this.settingCell = settingCell;
    this.inputCodeView = inputCodeView;
    this.removeAllButton = removeAllButton;
  }

  /**
   * Only bind calls this; the first-shape fields are final and so must be assigned, here to null.
   */
  private SettingsBinding(View boundRoot, TextInput inputField, SettingItemCellView settingItemView,
      LayoutSettingCellBinding actionButton) {
    this.variant = 2;
    this.boundRoot = boundRoot;
    this.rootView = null;
    this.inputCodeView = null;
    this.removeAllButton = null;
    this.settingCell = null;
    this.inputField = inputField;
    this.settingItemView = settingItemView;
    this.actionButton = actionButton;
  }

  public static SettingsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id not found,
    // so the single throw below covers all three checks.
    missingId: {
      id = R.id.input_field;
      TextInput inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.setting_item_view;
      SettingItemCellView settingItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingItemView == null) {
        break missingId;
      }

      id = R.id.action_button;
      View actionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonView == null) {
        break missingId;
      }
      // The found view goes to LayoutSettingCellBinding.bind, whose own checks run before this
      // binding is built.
      LayoutSettingCellBinding actionButton = LayoutSettingCellBinding.bind(actionButtonView);

      return new SettingsBinding(rootView, inputField, settingItemView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
