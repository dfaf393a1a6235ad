package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding with a text input and a filled button.
public final class InputButtonBinding implements ViewBinding {

  public final int variant;

  public final ConstraintLayout rootView;

  public final FilledButton primaryButton;

  public final TextInput inputField;

  /**
   * The button-first order gives variant 1, and the input-first constructor below gives variant 0.
   */
  public InputButtonBinding(ConstraintLayout rootView, FilledButton primaryButton,
      TextInput inputField) {
    this.variant = 1;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.inputField = inputField;
  }

  /**
   * getRoot() returns the same root for every variant.
   */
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
   * This overload differs only in argument order, which is how the layout variant is chosen.
   */
  public InputButtonBinding(ConstraintLayout rootView, TextInput inputField,
      FilledButton primaryButton) {
    this.variant = 0;
    this.rootView = rootView;
    this.inputField = inputField;
    this.primaryButton = primaryButton;
  }
}
