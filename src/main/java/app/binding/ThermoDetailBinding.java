/*
 * Holds the thermo-hygrometer detail views: an InterceptableScrollView root and six children found
 * by id. bind casts the given root, so any other root type throws ClassCastException. The children
 * are looked up with no null check and are null if the layout lacks them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.component.InterceptableScrollView;
import io.mirilin.dalretia.ui.component.chart.ThermoHumidityLineChartWrapper;
import io.mirilin.dalretia.ui.component.chart.ThermoTemperatureLineChartWrapper;
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView;

/**
 * View binding for the thermo-hygrometer detail screen: the date picker, the selected time and
 * readouts, and the temperature and humidity charts.
 */
public final class ThermoDetailBinding implements ViewBinding {
  @NonNull
  public final InterceptableScrollView rootView;

  public final DeviceDetailDatePickerView datePickerView;

  public final TextView timeText;

  public final TextView temperatureValueText;

  public final TextView humidityValueText;

  public final ThermoTemperatureLineChartWrapper temperatureChart;

  public final ThermoHumidityLineChartWrapper humidityChart;

  /**
   * Private; only bind builds instances, and it passes every lookup through unchecked.
   */
  private ThermoDetailBinding(InterceptableScrollView rootView,
      DeviceDetailDatePickerView datePickerView,
      TextView timeText,
      TextView temperatureValueText,
      TextView humidityValueText,
      ThermoTemperatureLineChartWrapper temperatureChart,
      ThermoHumidityLineChartWrapper humidityChart) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.timeText = timeText;
    this.temperatureValueText = temperatureValueText;
    this.humidityValueText = humidityValueText;
    this.temperatureChart = temperatureChart;
    this.humidityChart = humidityChart;
  }

  /**
   * Narrows ViewBinding's View return type to InterceptableScrollView, as Java allows for a
   * covariant override, so callers get the scroll view without casting.
   */
  @Override
  @NonNull
  public InterceptableScrollView getRoot() {
    return rootView;
  }

  /**
   * Binds the layout whose root is the given scroll view.
   */
  @NonNull
  public static ThermoDetailBinding bind(@NonNull View rootView) {
    // The charts and date picker use the app's own types. A view of another type under their ids
    // throws ClassCastException here, because of the explicit type arguments.
    return new ThermoDetailBinding((InterceptableScrollView) rootView,
        ViewBindings.<DeviceDetailDatePickerView>findChildViewById(rootView, R.id.datepicker_view),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.time_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.temperature_value_text),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.humidity_value_text),
        ViewBindings.<ThermoTemperatureLineChartWrapper>findChildViewById(rootView, R.id.temperature_chart),
        ViewBindings.<ThermoHumidityLineChartWrapper>findChildViewById(rootView, R.id.humidity_chart));
  }
}
