/*
 * Holds the root ConstraintLayout of a layout together with its TextInput and FilledButton
 * children. bind looks both children up by id and throws NullPointerException naming the first one
 * not found. The two constructors differ only in argument order and in the variant they record,
 * and getRoot returns the same root either way.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding with a text input and a filled button.
public final class InputButtonBinding implements ViewBinding {

  /**
   * 1 from the (root, button, input) constructor, which bind uses, and 0 from the (root, input,
   * button) one.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  public final FilledButton primaryButton;

  public final TextInput inputField;

  public InputButtonBinding(ConstraintLayout rootView, FilledButton primaryButton,
      TextInput inputField) {
    this.variant = 1;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.inputField = inputField;
  }

  /**
   * Finds the input (input_field) and the button (action_button) under a ConstraintLayout root.
   */
  @NonNull
  public static InputButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it still holds the id not found, and the
    // message below resolves it to its resource name.
    int id = R.id.input_field;
    TextInput inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField != null) {
      id = R.id.action_button;
      FilledButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton != null) {
        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        return new InputButtonBinding((ConstraintLayout) rootView, primaryButton, inputField);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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

  public InputButtonBinding(ConstraintLayout rootView, TextInput inputField,
      FilledButton primaryButton) {
    this.variant = 0;
    this.rootView = rootView;
    this.inputField = inputField;
    this.primaryButton = primaryButton;
  }
}
