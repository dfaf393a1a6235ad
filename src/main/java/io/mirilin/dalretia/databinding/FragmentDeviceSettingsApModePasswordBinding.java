/*
 * Binds the AP-mode password layout: a text input, a tappable view, a name label, and a model/PID
 * text with the Group declared beside it. inflate creates the view tree and hands it to bind. bind
 * checks each child in turn and either returns a complete binding or throws, naming the first id
 * it could not find.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding for the fragment_device_settings_ap_mode_password layout.
public final class FragmentDeviceSettingsApModePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput input;

  /**
   * Typed as plain View, so any widget can carry this id, and callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final View button;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView modelPidText;

  /**
   * A ConstraintLayout Group helper; bind looks it up like any other child, so it must be present
   * even though the root is a LinearLayout.
   */
  @NonNull
  public final Group modelPidGroup;

  public FragmentDeviceSettingsApModePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInput input,
      @NonNull View button,
      @NonNull TextView name,
      @NonNull TextView modelPidText,
      @NonNull Group modelPidGroup) {
    this.rootView = rootView;
    this.input = input;
    this.button = button;
    this.name = name;
    this.modelPidText = modelPidText;
    this.modelPidGroup = modelPidGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsApModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsApModePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; the optional parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_device_settings_ap_mode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsApModePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss, in the order input, button, name, model_pid_text,
      // model_pid_group; id is set before each search, so it names the missing view below.
      id = R.id.input;
      TextInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.model_pid_text;
      TextView modelPidText = ViewBindings.findChildViewById(rootView, id);
      if (modelPidText == null) {
        break missingId;
      }

      id = R.id.model_pid_group;
      Group modelPidGroup = ViewBindings.findChildViewById(rootView, id);
      if (modelPidGroup == null) {
        break missingId;
      }

      return new FragmentDeviceSettingsApModePasswordBinding((LinearLayout) rootView, input, button, name,
          modelPidText, modelPidGroup);
    }
    // Turns the numeric id into its resource name, so the NullPointerException message shows the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
