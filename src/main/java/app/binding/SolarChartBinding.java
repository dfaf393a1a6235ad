/*
 * Serves as a view binding for several layouts and as a builder whose build() checks required
 * properties, all through the same eight Object slots. Each bind method looks children up by id in
 * a labeled block and breaks out with the failing id, so a single throw names it. It then hands
 * the views to a constructor that places them in slots and records a variant. Getters cast the
 * slots back to view types, so a getter fits only a variant that filled its slot with that type.
 * getRoot picks the cast for rootView by variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.chart.ChartContainer;
import app.util.AppUtils;

import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.TextButton;
import io.mirilin.dalretia.ui.component.InterceptableScrollView;
import io.mirilin.dalretia.ui.component.chart.SolarPowerBarChartWrapper;
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView;

// View binding shared by several layouts; build() also assembles a report from the same slots.
public final class SolarChartBinding implements ViewBinding {

  /**
   * 1 from bindAnimationLayout, 3 from bind, 4 from bindChart and 5 from the no-argument
   * constructor; the nine-argument constructors take it from their caller.
   */
  public final int variant;

  /**
   * Slots are typed Object because they hold views for the binding methods and Strings or an
   * Integer for build().
   */
  public Object rootView;

  public Object gmpAppId;

  public Object platform;

  public Object installationUuid;

  public Object buildVersion;

  public Object displayVersion;

  public Object details;

  public Object payload;

  /**
   * Variant 5 marks an object filled field by field for build() rather than from a layout.
   */
  public SolarChartBinding() {
    variant = 5;
  }

  public static SolarChartBinding bindAnimationLayout(View rootView) {
    int id;
    missingId: {
      // Eight children are required, in this order; a missing one throws NullPointerException
      // naming its id.
      id = R.id.solar_chart_view_binding_10;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_11;
      FilledButton filledButton = ViewBindings.findChildViewById(rootView, id);
      if (filledButton == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_12;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_13;
      TextButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_14;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the first five children are found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.solar_chart_view_binding_15;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_16;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_18;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The eight-argument constructor spreads these over the slots: first text to gmpAppId,
      // button to buildVersion, second text to platform, text button to installationUuid,
      // animation to displayVersion, and the last two texts to details and payload.
      return new SolarChartBinding(layout, firstText, filledButton, secondText, textButton,
          animationView, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SolarChartBinding bind(View rootView) {
    int id;
    missingId: {
      // Eleven children are required, checked in this order.
      id = R.id.solar_chart_view_binding;
      SolarPowerBarChartWrapper chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_2;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_3;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_4;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_5;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_6;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_7;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_8;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_9;
      DeviceDetailDatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // As in bindAnimationLayout, the root cast sits between lookups, so a root of another type
      // fails only after the first nine children are found.
      InterceptableScrollView scrollRoot = (InterceptableScrollView) rootView;

      id = R.id.solar_chart_view_binding_17;
      ConstraintLayout chartHeader = ViewBindings.findChildViewById(rootView, id);
      if (chartHeader == null) {
        break missingId;
      }

      id = R.id.solar_chart_view_binding_19;
      AppCompatImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The chart goes to platform and the five labels go to label, value, caption, footer and
      // subtitle in lookup order. The image goes to payload, and variant 3 makes getRoot cast the
      // root to InterceptableScrollView.
      return new SolarChartBinding(scrollRoot, chartContainer, firstLabel, secondLabel, thirdLabel,
          fourthLabel, fifthLabel, selectButton, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the solar chart layouts by name: the chart, caption, label, subtitle and icon are
   * required; value and footer are bound where the layout has them.
   */
  public static SolarChartBinding bindChart(View rootView) {
    int id;
    missingId: {
      // toggle_filter is tried only when button is absent. id then holds toggle_filter, so when
      // neither exists the message names that second id.
      id = R.id.button;
      View chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        // The device detail layout names its chart toggle_filter.
        id = R.id.toggle_filter;
        chart = ViewBindings.findChildViewById(rootView, id);
      }
      if (chart == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The icon is kept as a plain View, and getIcon casts it to ImageView. Value and footer,
      // looked up next without checks, make getValue and getFooter return null on layouts that
      // lack them. Variant 4 makes getRoot return the uncast root.
      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Same slots as bind(): label, chart, value, caption, footer, subtitle, icon.
      return new SolarChartBinding(rootView, label, chart, ViewBindings.findChildViewById(rootView, R.id.value), caption,
          ViewBindings.findChildViewById(rootView, R.id.footer), subtitle, icon, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Reads gmpAppId, which bind and bindChart fill with the label and bindAnimationLayout fills
   * with its first text.
   */
  public TextView getLabel() {
    return (TextView) gmpAppId;
  }

  /**
   * installationUuid holds the value text from bind and bindChart but the text button from
   * bindAnimationLayout.
   */
  public TextView getValue() {
    return (TextView) installationUuid;
  }

  /**
   * buildVersion holds the caption from bind and bindChart but the filled button from
   * bindAnimationLayout.
   */
  public TextView getCaption() {
    return (TextView) buildVersion;
  }

  /**
   * displayVersion holds the footer, or the animation view from bindAnimationLayout.
   */
  public TextView getFooter() {
    return (TextView) displayVersion;
  }

  public TextView getSubtitle() {
    return (TextView) details;
  }

  // The subtitle carries the day's total (see the channel detail callback).
  public TextView getTotalValueText() {
    return (TextView) details;
  }

  // The channel detail readings, looked up by name in the channel chart layout.
  public TextView getVoltage() {
    // Searched on each call with findViewById, which returns null when the root has no view with
    // this id; the same holds for the currency and power getters.
    return ((View) rootView).findViewById(R.id.voltage);
  }

  public TextView getCurrency() {
    return ((View) rootView).findViewById(R.id.currency);
  }

  public TextView getPower() {
    return ((View) rootView).findViewById(R.id.power);
  }

  /**
   * payload holds the icon from bind or bindChart, or the fourth text from bindAnimationLayout.
   */
  public ImageView getIcon() {
    return (ImageView) payload;
  }

  /**
   * getButton and getToggleFilter below read this same platform slot, whichever id the chart was
   * found under.
   */
  public ChartContainer getChartWrapper() {
    return (ChartContainer) platform;
  }

  // The chart's id in the solar layout.
  public ChartContainer getButton() {
    return (ChartContainer) platform;
  }

  // The chart's id in the device detail layout.
  public ChartContainer getToggleFilter() {
    return (ChartContainer) platform;
  }

  /**
   * Appends a space-prefixed name for each null property. With only platform and displayVersion
   * unset, the message reads "Missing required properties: platform displayVersion". Each slot is
   * cast before its null test, so a slot holding a view throws ClassCastException.
   */
  public Object build() {
    String missing;
    // In build mode rootView carries sdkVersion, so that name is the first that can be added.
    if ((String) rootView == null) {
      missing = " sdkVersion";
    } else {
      missing = "";
    }
    if ((String) gmpAppId == null) {
      missing = missing.concat(" gmpAppId");
    }
    // platform is tested as an Integer, the other slots as Strings; details and payload are not
    // tested.
    if ((Integer) platform == null) {
      missing = AppUtils.concat(missing, " platform");
    }
    if ((String) installationUuid == null) {
      missing = AppUtils.concat(missing, " installationUuid");
    }
    if ((String) buildVersion == null) {
      missing = AppUtils.concat(missing, " buildVersion");
    }
    if ((String) displayVersion == null) {
      missing = AppUtils.concat(missing, " displayVersion");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    // The report, its session (details) and files payload are Crashlytics' model classes
    // (CrashlyticsReport, its Session and FilesPayload), and Crashlytics is not in the build.
    throw new UnsupportedOperationException("Crashlytics report: Crashlytics is not in the build");
  }

  /**
   * Variants 0 and 1 cast to ConstraintLayout, 2 and 3 to InterceptableScrollView, and any other
   * value returns the slot as a plain View.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (InterceptableScrollView) rootView;
      case 3:
        return (InterceptableScrollView) rootView;
      default:
        return (View) rootView;
    }
  }

  /**
   * Each argument goes to the slot of the same name; bindChart passes label, chart, value,
   * caption, footer, subtitle and icon in that order.
   */
  public SolarChartBinding(View rootView, TextView gmpAppId, View platform,
      TextView installationUuid, TextView buildVersion, View displayVersion, View details,
      View payload, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.gmpAppId = gmpAppId;
    this.platform = platform;
    this.installationUuid = installationUuid;
    this.buildVersion = buildVersion;
    this.displayVersion = displayVersion;
    this.details = details;
    this.payload = payload;
  }

  /**
   * Here the chart comes before the label, so the argument order differs from the View constructor
   * even though the slots match.
   */
  public SolarChartBinding(InterceptableScrollView rootView, ChartContainer chartContainer,
      TextView label, TextView value, TextView caption, TextView footer, TextView subtitle,
      View actionButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.platform = chartContainer;
    this.gmpAppId = label;
    this.installationUuid = value;
    this.buildVersion = caption;
    this.displayVersion = footer;
    this.details = subtitle;
    this.payload = actionButton;
  }

  /**
   * Always variant 1, which getRoot casts to ConstraintLayout.
   */
  public SolarChartBinding(ConstraintLayout rootView, TextView firstText,
      FilledButton filledButton, TextView secondText, TextButton textButton,
      LottieAnimationView animationView, TextView thirdText, TextView fourthText) {
    this.variant = 1;
    this.rootView = rootView;
    this.gmpAppId = firstText;
    this.buildVersion = filledButton;
    this.platform = secondText;
    this.installationUuid = textButton;
    this.displayVersion = animationView;
    this.details = thirdText;
    this.payload = fourthText;
  }
}
