/*
 * Holds the views of a form layout: a ConstraintLayout root, two text views, a text input and a
 * filled button. bind finds each required child by ID in a fixed order. At the first one missing,
 * it throws a NullPointerException naming that ID's resource. When all are found, it builds the
 * instance through the second constructor, so bound instances have variant 1. The two constructors
 * take the same views in a different parameter order and differ only in the variant they record.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;

public final class HeaderFormBinding implements ViewBinding {
  // 1 when created by bind, 0 otherwise
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextInput inputField;

  @NonNull
  public final FilledButton submitButton;

  public HeaderFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView valueView, @NonNull TextInput inputField,
      @NonNull FilledButton submitButton) {
    this.variant = 0;
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  public HeaderFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull FilledButton submitButton, @NonNull TextView valueView,
      @NonNull TextInput inputField) {
    this.variant = 1;
    this.rootView = rootView;
    this.titleView = titleView;
    this.submitButton = submitButton;
    this.valueView = valueView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFormBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block for the error path below, with id still holding the ID whose
    // lookup just returned null.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MainHeader titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      FilledButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInput inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all five children were found.
      return new HeaderFormBinding((ConstraintLayout) rootView, titleView, submitButton, valueView,
          inputField);
    }
    // Example: if only submit_button is absent, the message ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
