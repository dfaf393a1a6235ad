/*
 * Binds the biometric setting layout and exposes a SwitchCompat and a main text label under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind, which finds both
 * children or throws naming the first missing id.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

// View binding for the fragment_set_biometric layout.
public final class FragmentSetBiometricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchBiometric;

  @NonNull
  public final TextView mainText;

  public FragmentSetBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchBiometric,
      @NonNull TextView mainText) {
    this.rootView = rootView;
    this.switchBiometric = switchBiometric;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBiometricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout root comes back; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_set_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBiometricBinding bind(@NonNull View rootView) {
    int id;
    // switch_biometric is searched before main_text, and id tracks the current search, so the
    // break reports the right one.
    missingId: {
      id = R.id.switch_biometric;
      SwitchCompat switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException.
      return new FragmentSetBiometricBinding((LinearLayout) rootView, switchBiometric, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; for example, when
    // main_text is absent, the name of R.id.main_text ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
