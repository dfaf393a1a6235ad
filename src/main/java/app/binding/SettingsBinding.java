package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import app.repository.ServiceRepository;

import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.ui.component.SettingItemCellView;

// View binding for a settings screen with a text input and a setting cell.
public final class SettingsBinding implements ViewBinding {

  public final int variant;

  public final ScrollView rootView;

  public final TextInput inputCodeView;

  public final ServiceRepository removeAllButton;

  public final SettingItemCellView settingCell;

  /**
   * Variant 1 and variant 0 differ only in parameter order, which tells the two layouts apart.
   */
  public SettingsBinding(ScrollView rootView, TextInput inputCodeView,
      ServiceRepository removeAllButton, SettingItemCellView settingCell) {
    this.variant = 1;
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
      default:
        return rootView;
    }
  }

  /**
   * The settingCell-first order gives variant 0. Swapping two parameters of the same type would
   * assign the views to the wrong fields.
   */
  public SettingsBinding(ScrollView rootView, SettingItemCellView settingCell,
      TextInput inputCodeView, ServiceRepository removeAllButton) {
    this.variant = 0;
    this.rootView = rootView;
    this.settingCell = settingCell;
    this.inputCodeView = inputCodeView;
    this.removeAllButton = removeAllButton;
  }
}
