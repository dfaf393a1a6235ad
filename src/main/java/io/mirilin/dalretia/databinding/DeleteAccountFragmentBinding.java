/*
 * Holds typed references to the delete_account_fragment views: the LinearLayout root, a TextInput
 * for the credential method and a FilledButton to submit. Inflation goes through the
 * three-argument inflate into bind. bind resolves the two children in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding for the delete_account_fragment layout.
public final class DeleteAccountFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput credentialMethod;

  @NonNull
  public final FilledButton submit;

  /**
   * The constructor stores its arguments as given without checking them, so the NonNull promise on
   * the fields rests on the caller. bind calls it only after both lookups have returned non-null.
   */
  public DeleteAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInput credentialMethod,
      @NonNull FilledButton submit) {
    this.rootView = rootView;
    this.credentialMethod = credentialMethod;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.credential_method;
      TextInput credentialMethod = ViewBindings.findChildViewById(rootView, id);
      if (credentialMethod == null) {
        break missingId;
      }

      id = R.id.submit;
      FilledButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new DeleteAccountFragmentBinding((LinearLayout) rootView, credentialMethod, submit);
    }
    // getResourceName turns the integer id into its full resource name, of the form
    // package:id/entry (such as credential_method), so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
