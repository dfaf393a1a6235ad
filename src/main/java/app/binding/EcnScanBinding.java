/*
 * Holds the views of several layouts in one class, so each screen reads the fields its own layout
 * fills and ignores the rest. Three constructors fill the same field set. The Modbus RTU one
 * (variant 0) keeps only the serial setting views. The fuel cell chart one spreads its five texts
 * over several role names. The private one, used by bind, takes every looked-up view and then
 * binds the two included profile rows. Each path nulls the fields of the other paths, so a caller
 * must null-check any field its layout may lack.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.TextButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;
import io.mirilin.dalretia.ui.component.InterceptableScrollView;
import io.mirilin.dalretia.ui.component.SelectableItemView;
import io.mirilin.dalretia.ui.component.SettingItemCellView;
import io.mirilin.dalretia.ui.component.SwitchItemCellView;
import io.mirilin.dalretia.ui.component.chart.FuelCellBarChartWrapper;

/**
 * View binding that stands for several layouts: the ECN scan and the brand, model and device
 * lists built on it, the smart meter and profile settings, the air conditioner brand list, the
 * Modbus RTU settings and the fuel cell day chart. bind finds each view by id; a view the bound
 * layout does not hold stays null.
 */
public final class EcnScanBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  /**
   * Non-null on every path: the constraint layout for Modbus RTU, the interceptable scroll view
   * for the fuel cell chart, or whatever view was handed to bind.
   */
  @NonNull
  public final View rootView;

  /**
   * Filled from the header id, while mainHeader comes from main_header; a layout declaring only
   * one of the two ids leaves the other field null.
   */
  public final MainHeader header;

  public final MainHeader mainHeader;

  public final View headerView;

  public final TextView headerTitle;

  public final TextView titleText;

  public final TextView stepText;

  public final TextView stepperText;

  public final TextView sectionText;

  public final View descriptionText;

  public final TextView statusText;

  public final TextView textView;

  public final View label;

  /**
   * Each of the five list fields comes from its own id lookup in bind, so layouts that give their
   * list different ids fill different fields.
   */
  public final RecyclerView recyclerView;

  public final RecyclerView deviceList;

  public final RecyclerView brandList;

  public final RecyclerView modelList;

  public final RecyclerView list;

  /**
   * Filled only when the bound layout has a SwipeRefreshLayout under swipe_refresh; refreshLayout
   * is a separate, untyped lookup under refresh_layout.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final View refreshLayout;

  /**
   * Typed FilledButton lookups; primaryButton and secondaryButton below are untyped views, so any
   * widget under those ids is accepted.
   */
  public final FilledButton nextButton;

  public final FilledButton actionButton;

  public final FilledButton filledButton;

  public final View primaryButton;

  public final View secondaryButton;

  public final TextButton textButton;

  public final TextView skipButton;

  public final View manualButton;

  public final TextInput deviceNameTextInput;

  public final View cell;

  public final SwitchItemCellView switchCell;

  public final SwitchCompat squaredRadio;

  public final FrameLayout chartGroup;

  /**
   * The four setting rows are typed SettingItemCellView lookups; itemLast has its own id rather
   * than being derived from the others.
   */
  public final SettingItemCellView itemOne;

  public final SettingItemCellView itemTwo;

  public final SettingItemCellView itemThree;

  public final SettingItemCellView itemLast;

  /**
   * Set only by the fuel cell constructor, to the same scroll view as rootView; bind and the
   * Modbus RTU constructor leave it null.
   */
  public final View scrollView;

  /**
   * On the fuel cell path this is the same object as chartWrapper, kept here only as a plain View;
   * null on every other path.
   */
  public final View chart;

  /**
   * The three measurement fields hold the chart constructor's first, second and third texts, so
   * measurement2Value is the same view as firstDetailText and measurement3Value the same as
   * valueText.
   */
  public final View measurement1Value;

  public final View measurement2Value;

  public final View measurement3Value;

  /**
   * Holds the Modbus id input on the Modbus RTU path; null from bind and from the chart
   * constructor.
   */
  public final View valueInput;

  /**
   * The Modbus RTU fields are filled only by the stub constructor; bind has no lookups for them
   * and passes null in their place.
   */
  public final View baudRateItem;

  public final View serialPortItem;

  public final View checkSignText;

  public final View dataBitsText;

  public final View stopBitsText;

  public final View protocolInput;

  // Fuel cell day chart views by role, set only by its constructor: the selected time, value,
  // the two detail values and the unit (in layout order time, first detail, value, unit, second
  // detail), the day total and the chart.
  public TextView timeText;

  /**
   * The chart constructor's third text, also stored as valueLabel and measurement3Value.
   */
  public TextView valueText;

  /**
   * The chart constructor's second text, also stored as measurement2Value.
   */
  public TextView firstDetailText;

  /**
   * The chart constructor's fifth text, the same view as totalValueText.
   */
  public TextView secondDetailText;

  /**
   * The chart constructor's fourth text; unitText is the only field that holds it.
   */
  public TextView unitText;

  /**
   * The chart constructor's first text, the same view as timeText and measurement1Value.
   */
  public TextView timeLabel;

  public TextView valueLabel;

  /**
   * The fifth text again, so writing to it also changes secondDetailText.
   */
  public TextView totalValueText;

  /**
   * Typed access to the chart that the chart field holds only as a View.
   */
  public FuelCellBarChartWrapper chartWrapper;

  // Profile name rows, included layouts bound on their own: the account name and the user name
  // with its kana reading; set only by bind.
  public BottomSheetBinding contentView;

  /**
   * Null when the bound root has no footer_view child. It is always null after either public
   * constructor, because only the private constructor assigns contentView and footerView.
   */
  public BottomSheetBinding footerView;

  /**
   * Modbus RTU settings, inflated from a stub: the baud rate and serial port items, the check,
   * data and stop bit texts, the Modbus id input (kept as valueInput) and the protocol input.
   */
  public EcnScanBinding(ConstraintLayout rootView,
      SelectableItemView baudRateItem,
      AppCompatTextView checkSignText,
      TextInput modbusIdInput,
      AppCompatTextView dataBitsText,
      SelectableItemView serialPortItem,
      AppCompatTextView stopBitsText,
      TextInput protocolInput) {
    // Variant 0 marks the Modbus RTU path. bind always passes 100, and the chart constructor takes
    // its variant from its caller.
    this.variant = 0;
    this.rootView = rootView;
    this.header = null;
    this.mainHeader = null;
    this.headerView = null;
    this.headerTitle = null;
    this.titleText = null;
    this.stepText = null;
    this.stepperText = null;
    this.sectionText = null;
    this.descriptionText = null;
    this.statusText = null;
    this.textView = null;
    this.label = null;
    this.recyclerView = null;
    this.deviceList = null;
    this.brandList = null;
    this.modelList = null;
    this.list = null;
    this.swipeRefresh = null;
    this.refreshLayout = null;
    this.nextButton = null;
    this.actionButton = null;
    this.filledButton = null;
    this.primaryButton = null;
    this.secondaryButton = null;
    this.textButton = null;
    this.skipButton = null;
    this.manualButton = null;
    this.deviceNameTextInput = null;
    this.cell = null;
    this.switchCell = null;
    this.squaredRadio = null;
    this.chartGroup = null;
    this.itemOne = null;
    this.itemTwo = null;
    this.itemThree = null;
    this.itemLast = null;
    this.scrollView = null;
    this.chart = null;
    this.measurement1Value = null;
    this.measurement2Value = null;
    this.measurement3Value = null;
    // The Modbus id input is stored under the shared valueInput name, not in a field of its own.
    this.valueInput = modbusIdInput;
    this.baudRateItem = baudRateItem;
    this.serialPortItem = serialPortItem;
    this.checkSignText = checkSignText;
    this.dataBitsText = dataBitsText;
    this.stopBitsText = stopBitsText;
    // timeText through chartWrapper, and the two profile rows, are not assigned here and keep
    // Java's default null.
    this.protocolInput = protocolInput;
  }

  /**
   * Fuel cell day chart: the scroll view root, the chart and five value texts, of which the first
   * three are kept.
   */
  public EcnScanBinding(InterceptableScrollView root,
      FuelCellBarChartWrapper chart,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      TextView fifthText,
      int variant) {
    // Unlike the fixed 0 and 100 of the other paths, the variant here is whatever the caller
    // passes.
    this.variant = variant;
    this.rootView = root;
    this.header = null;
    this.mainHeader = null;
    this.headerView = null;
    this.headerTitle = null;
    this.titleText = null;
    this.stepText = null;
    this.stepperText = null;
    this.sectionText = null;
    this.descriptionText = null;
    this.statusText = null;
    this.textView = null;
    this.label = null;
    this.recyclerView = null;
    this.deviceList = null;
    this.brandList = null;
    this.modelList = null;
    this.list = null;
    this.swipeRefresh = null;
    this.refreshLayout = null;
    this.nextButton = null;
    this.actionButton = null;
    this.filledButton = null;
    this.primaryButton = null;
    this.secondaryButton = null;
    this.textButton = null;
    this.skipButton = null;
    this.manualButton = null;
    this.deviceNameTextInput = null;
    this.cell = null;
    this.switchCell = null;
    this.squaredRadio = null;
    this.chartGroup = null;
    this.itemOne = null;
    this.itemTwo = null;
    this.itemThree = null;
    this.itemLast = null;
    // The root scroll view is kept under two names, rootView and scrollView.
    this.scrollView = root;
    this.chart = chart;
    this.measurement1Value = firstText;
    this.measurement2Value = secondText;
    this.measurement3Value = thirdText;
    // The five texts map to roles in layout order: first is time, second the first detail, third
    // the value, fourth the unit, fifth the second detail. For example, valueText receives
    // thirdText.
    this.timeText = firstText;
    this.firstDetailText = secondText;
    this.valueText = thirdText;
    this.unitText = fourthText;
    this.secondDetailText = fifthText;
    // Labels repeat texts already stored: timeLabel is firstText, valueLabel is thirdText and
    // totalValueText is fifthText. secondText and fourthText get no label.
    this.timeLabel = firstText;
    this.valueLabel = thirdText;
    this.totalValueText = fifthText;
    this.chartWrapper = chart;
    // The Modbus RTU fields are null on this path, so code reading valueInput after a chart bind
    // gets null.
    this.valueInput = null;
    this.baudRateItem = null;
    this.serialPortItem = null;
    this.checkSignText = null;
    this.dataBitsText = null;
    this.stopBitsText = null;
    this.protocolInput = null;
  }

  private EcnScanBinding(View rootView,
      MainHeader header,
      MainHeader mainHeader,
      View headerView,
      TextView headerTitle,
      TextView titleText,
      TextView stepText,
      TextView stepperText,
      TextView sectionText,
      View descriptionText,
      TextView statusText,
      TextView textView,
      View label,
      RecyclerView recyclerView,
      RecyclerView deviceList,
      RecyclerView brandList,
      RecyclerView modelList,
      RecyclerView list,
      SwipeRefreshLayout swipeRefresh,
      View refreshLayout,
      FilledButton nextButton,
      FilledButton actionButton,
      FilledButton filledButton,
      View primaryButton,
      View secondaryButton,
      TextButton textButton,
      TextView skipButton,
      View manualButton,
      TextInput deviceNameTextInput,
      View cell,
      SwitchItemCellView switchCell,
      SwitchCompat squaredRadio,
      FrameLayout chartGroup,
      SettingItemCellView itemOne,
      SettingItemCellView itemTwo,
      SettingItemCellView itemThree,
      SettingItemCellView itemLast,
      View scrollView,
      View chart,
      View measurement1Value,
      View measurement2Value,
      View measurement3Value,
      View valueInput,
      View baudRateItem,
      View serialPortItem,
      View checkSignText,
      View dataBitsText,
      View stopBitsText,
      View protocolInput,
      int variant) {
    // Assigns each argument to the same-named field unchanged; this constructor does no lookups of
    // its own until the profile rows at the end.
    this.variant = variant;
    this.rootView = rootView;
    this.header = header;
    this.mainHeader = mainHeader;
    this.headerView = headerView;
    this.headerTitle = headerTitle;
    this.titleText = titleText;
    this.stepText = stepText;
    this.stepperText = stepperText;
    this.sectionText = sectionText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.textView = textView;
    this.label = label;
    this.recyclerView = recyclerView;
    this.deviceList = deviceList;
    this.brandList = brandList;
    this.modelList = modelList;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.refreshLayout = refreshLayout;
    this.nextButton = nextButton;
    this.actionButton = actionButton;
    this.filledButton = filledButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.textButton = textButton;
    this.skipButton = skipButton;
    this.manualButton = manualButton;
    this.deviceNameTextInput = deviceNameTextInput;
    this.cell = cell;
    this.switchCell = switchCell;
    this.squaredRadio = squaredRadio;
    this.chartGroup = chartGroup;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemLast = itemLast;
    this.scrollView = scrollView;
    this.chart = chart;
    this.measurement1Value = measurement1Value;
    this.measurement2Value = measurement2Value;
    this.measurement3Value = measurement3Value;
    this.valueInput = valueInput;
    this.baudRateItem = baudRateItem;
    this.serialPortItem = serialPortItem;
    this.checkSignText = checkSignText;
    this.dataBitsText = dataBitsText;
    this.stopBitsText = stopBitsText;
    this.protocolInput = protocolInput;
    // The profile rows are bound only after every field is set, and only when their id is present.
    // A missing content_view or footer_view leaves the field null, and BottomSheetBinding.bind is
    // not called.
    View contentRow = ViewBindings.findChildViewById(rootView, R.id.content_view);
    this.contentView = contentRow != null ? BottomSheetBinding.bind(contentRow) : null;
    View footerRow = ViewBindings.findChildViewById(rootView, R.id.footer_view);
    this.footerView = footerRow != null ? BottomSheetBinding.bind(footerRow) : null;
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
  public static EcnScanBinding bind(@NonNull View rootView) {
    // Looks up thirty-six ids in the constructor's parameter order. The twelve trailing nulls fill
    // the chart and Modbus RTU parameters, so a binding from bind never holds those views. The
    // final 100 marks this path.
    return new EcnScanBinding(rootView,
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.header),
        ViewBindings.<MainHeader>findChildViewById(rootView, R.id.main_header),
        ViewBindings.<View>findChildViewById(rootView, R.id.header_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.header_title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.step_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.stepper_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.section_text),
        ViewBindings.<View>findChildViewById(rootView, R.id.description_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.statusText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.text_view),
        ViewBindings.<View>findChildViewById(rootView, R.id.label),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.device_list),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.brand_list),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.model_list),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.list),
        ViewBindings.<SwipeRefreshLayout>findChildViewById(rootView, R.id.swipe_refresh),
        ViewBindings.<View>findChildViewById(rootView, R.id.refresh_layout),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.next_button),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.action_button),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.filled_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.primary_button),
        ViewBindings.<View>findChildViewById(rootView, R.id.secondary_button),
        ViewBindings.<TextButton>findChildViewById(rootView, R.id.text_button),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.skipButton),
        ViewBindings.<View>findChildViewById(rootView, R.id.manual_button),
        ViewBindings.<TextInput>findChildViewById(rootView, R.id.device_name_text_input),
        ViewBindings.<View>findChildViewById(rootView, R.id.cell),
        ViewBindings.<SwitchItemCellView>findChildViewById(rootView, R.id.switch_cell),
        ViewBindings.<SwitchCompat>findChildViewById(rootView, R.id.squared_radio),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.chart_group),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.item_one),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.item_two),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.item_three),
        ViewBindings.<SettingItemCellView>findChildViewById(rootView, R.id.item_last),
        null,
        null,
        null,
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
}
