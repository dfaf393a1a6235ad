/*
 * Holds the static IP form's LinearLayout root, five TextInput fields and its save button. bind
 * finds each view by id in nested checks in a fixed order. The first missing view sends control to
 * a NullPointerException whose message names that id, so a binding from bind has no null field.
 * The public constructor takes the views as given and checks nothing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding of the static IP form: five address inputs and the save button.
public final class StaticIPBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextInput ipAddress;

  public final TextInput subNetMask;

  public final TextInput gateWay;

  public final TextInput pDNSServer;

  public final TextInput sDNSServer;

  /**
   * Holds the view with id static_ip_save.
   */
  public final FilledButton contentView;

  public StaticIPBinding(LinearLayout rootView, TextInput ipAddress, TextInput subNetMask,
      TextInput gateWay, TextInput pDNSServer, TextInput sDNSServer, FilledButton contentView) {
    this.rootView = rootView;
    this.ipAddress = ipAddress;
    this.subNetMask = subNetMask;
    this.gateWay = gateWay;
    this.pDNSServer = pDNSServer;
    this.sDNSServer = sDNSServer;
    this.contentView = contentView;
  }

  @NonNull
  public static StaticIPBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. If the first lookup fails, the message names
    // static_ip_address; if all five inputs are found but the save button is not, it names
    // static_ip_save.
    int id = R.id.static_ip_address;
    TextInput ipAddress = ViewBindings.findChildViewById(rootView, id);
    if (ipAddress != null) {
      id = R.id.static_ip_subnet_mask;
      TextInput subNetMask = ViewBindings.findChildViewById(rootView, id);
      if (subNetMask != null) {
        id = R.id.static_ip_gateway;
        TextInput gateWay = ViewBindings.findChildViewById(rootView, id);
        if (gateWay != null) {
          id = R.id.static_ip_primary_dns;
          TextInput pDNSServer = ViewBindings.findChildViewById(rootView, id);
          if (pDNSServer != null) {
            id = R.id.static_ip_secondary_dns;
            TextInput sDNSServer = ViewBindings.findChildViewById(rootView, id);
            if (sDNSServer != null) {
              id = R.id.static_ip_save;
              FilledButton contentView = ViewBindings.findChildViewById(rootView, id);
              if (contentView != null) {
                // The cast throws ClassCastException when the root is not a LinearLayout.
                return new StaticIPBinding((LinearLayout) rootView, ipAddress, subNetMask, gateWay,
                    pDNSServer, sDNSServer, contentView);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
