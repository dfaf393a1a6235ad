/*
 * Binds an input layout made of a title, a container, four EditText fields named octet1 to octet4,
 * and an error text. inflate creates the tree detached, attaches it to the parent only on request,
 * and passes it to bind. bind looks up seven ids in a fixed order, title_text through error_text,
 * and stops at the first absent one. So a layout missing both octet2 and error_text reports only
 * octet2.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

// View binding for the ip_address_input_text layout.
public final class IpAddressInputTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The octet fields are looked up from rootView, not from this container, so this code does not
   * require them to be its children.
   */
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final EditText octet1;

  @NonNull
  public final EditText octet2;

  @NonNull
  public final EditText octet3;

  @NonNull
  public final EditText octet4;

  @NonNull
  public final TextView errorText;

  public IpAddressInputTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout inputContainer, @NonNull EditText octet1, @NonNull EditText octet2,
      @NonNull EditText octet3, @NonNull EditText octet4, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.inputContainer = inputContainer;
    this.octet1 = octet1;
    this.octet2 = octet2;
    this.octet3 = octet3;
    this.octet4 = octet4;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpAddressInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpAddressInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false, so the inflater does not attach the root; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.ip_address_input_text, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpAddressInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The four octet lookups run in order from 1 to 4. Each found view must be an EditText, or
      // the generic assignment throws ClassCastException.
      id = R.id.octet1;
      EditText octet1 = ViewBindings.findChildViewById(rootView, id);
      if (octet1 == null) {
        break missingId;
      }

      id = R.id.octet2;
      EditText octet2 = ViewBindings.findChildViewById(rootView, id);
      if (octet2 == null) {
        break missingId;
      }

      id = R.id.octet3;
      EditText octet3 = ViewBindings.findChildViewById(rootView, id);
      if (octet3 == null) {
        break missingId;
      }

      id = R.id.octet4;
      EditText octet4 = ViewBindings.findChildViewById(rootView, id);
      if (octet4 == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must also be a LinearLayout for
      // this cast to succeed.
      return new IpAddressInputTextBinding((LinearLayout) rootView, titleText, inputContainer, octet1,
          octet2, octet3, octet4, errorText);
    }
    // id still holds the id of the lookup that returned null, and getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
