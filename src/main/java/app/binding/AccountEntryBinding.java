/*
 * One view binding class serves several layouts. The public constructor wraps already-found Modbus
 * TCP settings views. bind, bindOtherWiFi and bindWiFiSettingBle look up one fixed list of ids
 * under a root view and pass the results to the private constructor, leaving the nine network
 * fields null. Each result records in variant which path built it: 0 for the constructor, 100, 101
 * or 102 for the bind methods. The fields alone can't show which layout is behind a binding. Any
 * field whose id the bound layout lacks stays null, so callers must know the layout before
 * reading.
 */
package app.binding;

import io.mirilin.dalretia.ui.devicesetup.barcode.camera.CameraSourcePreview;
import io.mirilin.dalretia.ui.devicesetup.barcode.camera.ViewfinderView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.WiredNetworkConfigView;

/**
 * View binding that stands for several layouts: the account entry, the sign-up and profile name
 * forms, device naming, barcode capture, the two Wi-Fi setting screens, the report headers and
 * the Modbus TCP settings. bind finds each view by id; a view the bound layout does not hold
 * stays null.
 */
public final class AccountEntryBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  /**
   * The one field no path leaves null: getRoot returns it and getNavToTypeInButton searches from
   * it.
   */
  @NonNull
  public final View rootView;

  /**
   * Like each looked-up field, null unless the bound layout holds the id; the Modbus constructor
   * always leaves it null.
   */
  public final MainHeader header;

  /**
   * A layout without step_view leaves this null, so a screen that always writes the step text must
   * be bound to a layout holding the id.
   */
  public final TextView stepView;

  /**
   * Several views are typed as plain View, so callers needing a button or text API cast them
   * themselves.
   */
  public final View skipButton;

  /**
   * name_input and nickname_input are separate lookups, so a form holding only one gets the other
   * as null.
   */
  public final TextInput nameInput;

  public final TextInput nicknameInput;

  /**
   * Same FilledButton type as submitButton but a different id; the two are filled independently.
   */
  public final FilledButton nextButton;

  public final View required;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so these stub fields keep pointing
   * at the stubs, not at the views they turn into. Callers keep the view returned by
   * ViewStub.inflate instead.
   */
  public final ViewStub japaneseNameStub;

  public final ViewStub chineseNameStub;

  public final ViewStub defaultNameStub;

  /**
   * ja_view_stub, zh_view_stub and default_view_stub are looked up apart from the three name
   * stubs, so a layout may hold one trio and not the other.
   */
  public final ViewStub jaViewStub;

  public final ViewStub zhViewStub;

  public final ViewStub defaultViewStub;

  /**
   * The text fields from here to contactUsText are only found by their ids; nothing in this class
   * sets their content.
   */
  public final TextView formattedText;

  public final TextView linkText;

  public final TextView menuText;

  public final TextView optionText;

  public final TextView actionText;

  public final TextView contactUsText;

  /**
   * back_button is found as a plain View, so a click listener can be set on it without a cast.
   */
  public final View backButton;

  /**
   * Found next to viewfinderView, but independently; a layout holding one and not the other leaves
   * the other null.
   */
  public final CameraSourcePreview cameraPreview;

  public final ViewfinderView viewfinderView;

  /**
   * Looked up by R.id.deviceName, one of the two camel-case ids here besides skipButton; a layout
   * spelling it device_name would leave this null.
   */
  public final TextView deviceName;

  public final FilledButton submitButton;

  /**
   * content_view, input_container and text_field are plain Views, so any layout may supply them
   * with whatever widget it uses.
   */
  public final View contentView;

  public final View inputContainer;

  public final View textField;

  /**
   * primary_button and secondary_button are plain Views found by id only; their click handling is
   * left to the screen.
   */
  public final View primaryButton;

  public final View secondaryButton;

  /**
   * title and tvTitle are distinct ids, as are name and tvName, so a layout may fill one of each
   * pair and leave the other null.
   */
  public final TextView title;

  public final TextView name;

  public final TextView date;

  public final ImageView icon;

  /**
   * Like the report fields around it, null in every layout lacking its id; nothing here checks
   * that these views come as a set.
   */
  public final TextView updatedLabel;

  public final TextView tvTitle;

  public final TextView tvName;

  public final TextView tvAgo;

  public final ImageView imgAvatar;

  /**
   * The nine fields from here down are set only by the public constructor; every bind method
   * passes null for them.
   */
  public final View eth0ConfigView;

  /**
   * Holds the IP input; secondTextInput holds the Modbus id input and thirdTextInput the port
   * input.
   */
  public final View firstTextInput;

  public final View secondTextInput;

  public final View thirdTextInput;

  /**
   * Typed as View though built from a SwitchCompat, so reading its checked state needs a cast.
   */
  public final View protocolSwitch;

  public final View protocolInput;

  /**
   * Typed as View though built from a WiredNetworkConfigView, like eth0ConfigView, so its config
   * methods need a cast.
   */
  public final View firstUsbEthView;

  public final View secondUsbEthView;

  /**
   * The LinearLayout passed as configContainer, which holds the two USB Ethernet views.
   */
  public final View usbNetworkView;

  /**
   * Modbus TCP settings, inflated from a stub: the eth0 config, the IP, Modbus id and port inputs
   * (first, second and third text input), the protocol switch and input, the two USB Ethernet
   * configs and the container that holds them.
   */
  public AccountEntryBinding(ConstraintLayout rootView,
      WiredNetworkConfigView eth0ConfigView,
      TextInput ipInput,
      TextInput modbusIdInput,
      TextInput portInput,
      SwitchCompat protocolSwitch,
      TextInput protocolInput,
      WiredNetworkConfigView firstUsbEthView,
      WiredNetworkConfigView secondUsbEthView,
      LinearLayout configContainer) {
    // 0 marks a binding built from already-found Modbus views, set apart from the 100 to 102 of
    // the bind methods.
    this.variant = 0;
    this.rootView = rootView;
    // Every field outside rootView and the nine network views is null here, so code holding this
    // variant reads only those.
    this.header = null;
    this.stepView = null;
    this.skipButton = null;
    this.nameInput = null;
    this.nicknameInput = null;
    this.nextButton = null;
    this.required = null;
    this.japaneseNameStub = null;
    this.chineseNameStub = null;
    this.defaultNameStub = null;
    this.jaViewStub = null;
    this.zhViewStub = null;
    this.defaultViewStub = null;
    this.formattedText = null;
    this.linkText = null;
    this.menuText = null;
    this.optionText = null;
    this.actionText = null;
    this.contactUsText = null;
    this.backButton = null;
    this.cameraPreview = null;
    this.viewfinderView = null;
    this.deviceName = null;
    this.submitButton = null;
    this.contentView = null;
    this.inputContainer = null;
    this.textField = null;
    this.primaryButton = null;
    this.secondaryButton = null;
    this.title = null;
    this.name = null;
    this.date = null;
    this.icon = null;
    this.updatedLabel = null;
    this.tvTitle = null;
    this.tvName = null;
    this.tvAgo = null;
    this.imgAvatar = null;
    // The network fields take the constructor arguments directly, with no lookup, so none is null
    // unless a caller passes null.
    this.eth0ConfigView = eth0ConfigView;
    // The three TextInputs fill the generic text input slots by position: IP first, Modbus id
    // second, port third.
    this.firstTextInput = ipInput;
    this.secondTextInput = modbusIdInput;
    this.thirdTextInput = portInput;
    this.protocolSwitch = protocolSwitch;
    this.protocolInput = protocolInput;
    this.firstUsbEthView = firstUsbEthView;
    this.secondUsbEthView = secondUsbEthView;
    // The container parameter is stored under the name usbNetworkView.
    this.usbNetworkView = configContainer;
  }

  /**
   * Arguments are positional and many share a type, so swapping two TextViews, say title and name,
   * still compiles but binds the wrong view. The order must match the field list, with variant
   * last.
   */
  private AccountEntryBinding(View rootView,
      MainHeader header,
      TextView stepView,
      View skipButton,
      TextInput nameInput,
      TextInput nicknameInput,
      FilledButton nextButton,
      View required,
      ViewStub japaneseNameStub,
      ViewStub chineseNameStub,
      ViewStub defaultNameStub,
      ViewStub jaViewStub,
      ViewStub zhViewStub,
      ViewStub defaultViewStub,
      TextView formattedText,
      TextView linkText,
      TextView menuText,
      TextView optionText,
      TextView actionText,
      TextView contactUsText,
      View backButton,
      CameraSourcePreview cameraPreview,
      ViewfinderView viewfinderView,
      TextView deviceName,
      FilledButton submitButton,
      View contentView,
      View inputContainer,
      View textField,
      View primaryButton,
      View secondaryButton,
      TextView title,
      TextView name,
      TextView date,
      ImageView icon,
      TextView updatedLabel,
      TextView tvTitle,
      TextView tvName,
      TextView tvAgo,
      ImageView imgAvatar,
      View eth0ConfigView,
      View firstTextInput,
      View secondTextInput,
      View thirdTextInput,
      View protocolSwitch,
      View protocolInput,
      View firstUsbEthView,
      View secondUsbEthView,
      View usbNetworkView,
      int variant) {
    // Stored as given; only the bind methods and the public constructor choose it.
    this.variant = variant;
    this.rootView = rootView;
    this.header = header;
    this.stepView = stepView;
    this.skipButton = skipButton;
    this.nameInput = nameInput;
    this.nicknameInput = nicknameInput;
    this.nextButton = nextButton;
    this.required = required;
    this.japaneseNameStub = japaneseNameStub;
    this.chineseNameStub = chineseNameStub;
    this.defaultNameStub = defaultNameStub;
    this.jaViewStub = jaViewStub;
    this.zhViewStub = zhViewStub;
    this.defaultViewStub = defaultViewStub;
    this.formattedText = formattedText;
    this.linkText = linkText;
    this.menuText = menuText;
    this.optionText = optionText;
    this.actionText = actionText;
    this.contactUsText = contactUsText;
    this.backButton = backButton;
    this.cameraPreview = cameraPreview;
    this.viewfinderView = viewfinderView;
    this.deviceName = deviceName;
    this.submitButton = submitButton;
    this.contentView = contentView;
    this.inputContainer = inputContainer;
    this.textField = textField;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.name = name;
    this.date = date;
    this.icon = icon;
    this.updatedLabel = updatedLabel;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
    this.tvAgo = tvAgo;
    this.imgAvatar = imgAvatar;
    this.eth0ConfigView = eth0ConfigView;
    this.firstTextInput = firstTextInput;
    this.secondTextInput = secondTextInput;
    this.thirdTextInput = thirdTextInput;
    this.protocolSwitch = protocolSwitch;
    this.protocolInput = protocolInput;
    this.firstUsbEthView = firstUsbEthView;
    this.secondUsbEthView = secondUsbEthView;
    this.usbNetworkView = usbNetworkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Whatever view was passed in, including a root under which no id was found.
    return rootView;
  }

  /** The barcode screen's button that opens the typed-in code entry; null in the other layouts. */
  public View getNavToTypeInButton() {
    // Searched on every call rather than stored. Unlike the bind lookups it also matches the root
    // itself, and it is null when the layout lacks the id.
    return rootView.findViewById(R.id.nav_to_type_in_button);
  }

  /**
   * Binds any of the layouts this class stands for.
   */
  @NonNull
  public static AccountEntryBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches below the root, never the root itself. It yields
    // null for each id the layout lacks, or for every id when the root is not a ViewGroup, and
    // that null is stored rather than thrown.
    return new AccountEntryBinding(rootView,
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.step_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.skipButton),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.name_input),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.nickname_input),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.next_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.required),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.japanese_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.chinese_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.default_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.ja_view_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.zh_view_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.default_view_stub),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.formatted_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.link_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.menu_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.option_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.action_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.contact_us_text),
        ViewBindings.<View>findChildViewById(rootView, R.id.back_button),
        ViewBindings.<CameraSourcePreview>findChildViewById(rootView, R.id.camera_preview),
        ViewBindings.<ViewfinderView>findChildViewById(rootView, R.id.viewfinder_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.deviceName),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.submit_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.content_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.input_container),
        ViewBindings.<View>findChildViewById(rootView, R.id.text_field),
        ViewBindings.<View>findChildViewById(rootView, R.id.primary_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.secondary_button),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.name),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.date),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.icon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.updated_label),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_name),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_ago),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.img_avatar),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null, 100);
  }

  /**
   * Binds the Wi-Fi form for a network typed by hand: the SSID and password inputs and its three
   * buttons.
   */
  @NonNull
  public static AccountEntryBinding bindOtherWiFi(@NonNull View rootView) {
    // Looks up the same ids as bind, in the same order, and also leaves the Modbus fields null;
    // the result differs from bind's only in variant 101.
    return new AccountEntryBinding(rootView,
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.step_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.skipButton),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.name_input),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.nickname_input),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.next_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.required),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.japanese_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.chinese_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.default_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.ja_view_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.zh_view_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.default_view_stub),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.formatted_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.link_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.menu_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.option_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.action_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.contact_us_text),
        ViewBindings.<View>findChildViewById(rootView, R.id.back_button),
        ViewBindings.<CameraSourcePreview>findChildViewById(rootView, R.id.camera_preview),
        ViewBindings.<ViewfinderView>findChildViewById(rootView, R.id.viewfinder_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.deviceName),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.submit_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.content_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.input_container),
        ViewBindings.<View>findChildViewById(rootView, R.id.text_field),
        ViewBindings.<View>findChildViewById(rootView, R.id.primary_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.secondary_button),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.name),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.date),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.icon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.updated_label),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_name),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_ago),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.img_avatar),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null, 101);
  }

  /**
   * Binds the Wi-Fi list sent over BLE: the step text, the refresh container, the list and its
   * two buttons.
   */
  @NonNull
  public static AccountEntryBinding bindWiFiSettingBle(@NonNull View rootView) {
    // Same lookups as bind and bindOtherWiFi. Variant 102 is the only mark that this path built
    // the binding, so a caller telling layouts apart compares variant.
    return new AccountEntryBinding(rootView,
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.step_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.skipButton),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.name_input),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.nickname_input),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.next_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.required),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.japanese_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.chinese_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.default_name_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.ja_view_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.zh_view_stub),
        ViewBindings.<ViewStub>findChildViewById(rootView, R.id.default_view_stub),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.formatted_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.link_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.menu_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.option_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.action_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.contact_us_text),
        ViewBindings.<View>findChildViewById(rootView, R.id.back_button),
        ViewBindings.<CameraSourcePreview>findChildViewById(rootView, R.id.camera_preview),
        ViewBindings.<ViewfinderView>findChildViewById(rootView, R.id.viewfinder_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.deviceName),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.submit_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.content_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.input_container),
        ViewBindings.<View>findChildViewById(rootView, R.id.text_field),
        ViewBindings.<View>findChildViewById(rootView, R.id.primary_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.secondary_button),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.name),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.date),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.icon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.updated_label),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_name),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tv_ago),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.img_avatar),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null, 102);
  }
}
