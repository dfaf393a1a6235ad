/*
 * Collects the views of several unrelated screens into one binding, each field found by id under
 * the root given to bind. bind looks up twenty-five views and passes them, with variant 100, to
 * the private constructor. The constructor stores them, then makes its own lookups for the network
 * rows, hint text, confirm button, dividers and both permission items. The permission items are
 * wrapped in ServicePermissionItemBinding during construction, so those nested bindings exist once
 * this one does. Every field is final, so the set of present views is fixed when bind returns.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;
import io.mirilin.dalretia.ui.component.SettingItemCellView;
import io.mirilin.dalretia.ui.component.chart.SolarSolreVioBarChartWrapper;
import io.mirilin.dalretia.ui.component.chart.SolarSolreVioLineChartWrapper;
import io.mirilin.dalretia.ui.main.home.entry.component.SolreVioPercentageItem;
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView;

/**
 * View binding that stands for several layouts: the Ethernet mode screen, the Modbus device
 * settings, the service permission screen and the solar daily report. bind finds each view by id;
 * a view the bound layout does not hold stays null.
 */
public final class EthernetModeBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  /**
   * The view handed to bind, whatever its layout type; every lookup below searches beneath it.
   */
  @NonNull
  public final View rootView;

  public final MainHeader header;

  public final FilledButton applyButton;

  public final TextInput deviceNameTextInput;

  /**
   * The Modbus device setting rows, one field per id. A layout holding only some rows, such as a
   * serial port row but no IP address row, leaves the others null.
   */
  public final SettingItemCellView transportView;

  public final SettingItemCellView brandView;

  public final SettingItemCellView modelNumberView;

  public final SettingItemCellView modbusIdView;

  public final SettingItemCellView ipAddressView;

  public final SettingItemCellView portView;

  public final SettingItemCellView serialPortView;

  public final SettingItemCellView terminalSettingsView;

  public final SettingItemCellView baudRateView;

  /**
   * Typed lookup of the service item on the permission screen; null in layouts without
   * model_service.
   */
  public final ServiceItemView modelService;

  public final CheckBox checkBox;

  public final TextView textView;

  public final FilledButton filledButton;

  public final OutlinedButton outlinedButton;

  /**
   * The solar daily report views: the line and bar chart wrappers, then the two comparison text
   * buttons under their own ids.
   */
  public final SolarSolreVioLineChartWrapper lineChart;

  public final SolarSolreVioBarChartWrapper barChart;

  public final AppCompatTextView comparisonDailyButton;

  public final AppCompatTextView comparisonHourlyButton;

  /**
   * Two percentage items, each with a separately looked-up label; the primary and secondary fields
   * pair by name only.
   */
  public final SolreVioPercentageItem primaryItem;

  public final TextView primaryLabel;

  public final SolreVioPercentageItem secondaryItem;

  public final TextView secondaryLabel;

  /**
   * From here on, the fields are filled by lookups inside the constructor, not by bind's
   * arguments, so they do not depend on what bind passes.
   */
  public final View details;

  /**
   * The network rows are stored as plain views, so a caller must cast them before using any
   * row-specific methods.
   */
  public final View networkIpRange;

  public final View networkLeaseTime;

  public final View networkIpAddress;

  public final View networkSubnet;

  public final View networkBroadcast;

  public final View networkRouter;

  public final View networkDns;

  public final View hintText;

  public final View confirmButton;

  /**
   * A nested binding over the view under primary_permission_item, built in the constructor; it is
   * whatever ServicePermissionItemBinding.bind returns for that lookup.
   */
  public final ServicePermissionItemBinding primaryPermissionItem;

  public final ServicePermissionItemBinding secondaryPermissionItem;

  /**
   * The dividers are plain view lookups, null in layouts without those ids.
   */
  public final View primaryDivider;

  public final View secondaryDivider;

  private EthernetModeBinding(View rootView,
      MainHeader header,
      FilledButton applyButton,
      TextInput deviceNameTextInput,
      SettingItemCellView transportView,
      SettingItemCellView brandView,
      SettingItemCellView modelNumberView,
      SettingItemCellView modbusIdView,
      SettingItemCellView ipAddressView,
      SettingItemCellView portView,
      SettingItemCellView serialPortView,
      SettingItemCellView terminalSettingsView,
      SettingItemCellView baudRateView,
      ServiceItemView modelService,
      CheckBox checkBox,
      TextView textView,
      FilledButton filledButton,
      OutlinedButton outlinedButton,
      SolarSolreVioLineChartWrapper lineChart,
      SolarSolreVioBarChartWrapper barChart,
      AppCompatTextView comparisonDailyButton,
      AppCompatTextView comparisonHourlyButton,
      SolreVioPercentageItem primaryItem,
      TextView primaryLabel,
      SolreVioPercentageItem secondaryItem,
      TextView secondaryLabel,
      int variant) {
    // Always 100 in the shown code, because bind is the only caller of this private constructor.
    this.variant = variant;
    this.rootView = rootView;
    this.header = header;
    this.applyButton = applyButton;
    this.deviceNameTextInput = deviceNameTextInput;
    this.transportView = transportView;
    this.brandView = brandView;
    this.modelNumberView = modelNumberView;
    this.modbusIdView = modbusIdView;
    this.ipAddressView = ipAddressView;
    this.portView = portView;
    this.serialPortView = serialPortView;
    this.terminalSettingsView = terminalSettingsView;
    this.baudRateView = baudRateView;
    this.modelService = modelService;
    this.checkBox = checkBox;
    this.textView = textView;
    this.filledButton = filledButton;
    this.outlinedButton = outlinedButton;
    this.lineChart = lineChart;
    this.barChart = barChart;
    this.comparisonDailyButton = comparisonDailyButton;
    this.comparisonHourlyButton = comparisonHourlyButton;
    this.primaryItem = primaryItem;
    this.primaryLabel = primaryLabel;
    this.secondaryItem = secondaryItem;
    this.secondaryLabel = secondaryLabel;
    // These lookups run against the same rootView after the passed-in views are stored; their ids
    // are not part of bind's argument list.
    this.details = ViewBindings.findChildViewById(rootView, R.id.details);
    this.networkIpRange = ViewBindings.findChildViewById(rootView, R.id.networkIpRange);
    this.networkLeaseTime = ViewBindings.findChildViewById(rootView, R.id.networkLeaseTime);
    this.networkIpAddress = ViewBindings.findChildViewById(rootView, R.id.networkIpAddress);
    this.networkSubnet = ViewBindings.findChildViewById(rootView, R.id.networkSubnet);
    this.networkBroadcast = ViewBindings.findChildViewById(rootView, R.id.networkBroadcast);
    this.networkRouter = ViewBindings.findChildViewById(rootView, R.id.networkRouter);
    this.networkDns = ViewBindings.findChildViewById(rootView, R.id.networkDns);
    this.hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
    this.confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
    // Each permission row is looked up and bound in one step, so the two nested bindings cover
    // separate subtrees.
    this.primaryPermissionItem = ServicePermissionItemBinding.bind(ViewBindings.findChildViewById(rootView, R.id.primary_permission_item));
    this.secondaryPermissionItem = ServicePermissionItemBinding.bind(ViewBindings.findChildViewById(rootView, R.id.secondary_permission_item));
    this.primaryDivider = ViewBindings.findChildViewById(rootView, R.id.primary_divider);
    this.secondaryDivider = ViewBindings.findChildViewById(rootView, R.id.secondary_divider);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds any of the layouts this class stands for.
   */
  @NonNull
  public static EthernetModeBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's parameter order exactly; adding a field means keeping
    // both lists aligned.
    return new EthernetModeBinding(rootView,
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.apply_button),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.device_name_text_input),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.transport_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.brand_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.model_number_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.modbus_id_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.ip_address_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.port_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.serial_port_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.terminal_settings_view),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.baud_rate_view),
        ViewBindings.<ServiceItemView>findChildViewById(rootView, R.id.model_service),
        ViewBindings.<CheckBox>findChildViewById(rootView, R.id.checkBox),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.text_view),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.filled_button),
        ViewBindings.<OutlinedButton>findChildViewById(rootView, R.id.outlined_button),
        ViewBindings.<SolarSolreVioLineChartWrapper>findChildViewById(rootView, R.id.lineChart),
        ViewBindings.<SolarSolreVioBarChartWrapper>findChildViewById(rootView, R.id.bar_chart),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.comparison_daily_button),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.comparison_hourly_button),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.primary_item),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.primary_label),
        ViewBindings.<SolreVioPercentageItem>findChildViewById(rootView, R.id.secondary_item),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.secondary_label), 100);
  }
}
