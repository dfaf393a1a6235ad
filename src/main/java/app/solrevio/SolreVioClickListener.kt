/*
 * Handles taps on the daily report screen of SmartMeterDailySolreVioFragment, and the integer mode
 * given at construction decides what a tap does. Modes 0 and 1 switch which header is visible,
 * flip the enabled state of the tapped view and one binding label, and scroll back to the top. Any
 * other mode builds a help dialog from R.layout.v1_item_power_report_desc_dialog, fills it with
 * text from the fragment's localizedResources and values from its four period items, and passes it
 * to fragment.showDialog. All state lives in the fragment; the listener only reads and writes it.
 */
package app.solrevio

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.ui.solrevio.fragment.SmartMeterDailySolreVioFragment
import java.math.RoundingMode

/**
 * mode stays fixed for the life of the instance: 0 and 1 each pick a header, and every other value
 * opens the help dialog.
 */
class SolreVioClickListener(
    val mode: Int,
    val fragment: SmartMeterDailySolreVioFragment,
  ) : View.OnClickListener {
    override fun onClick(v: View) {
      // Only the help-dialog branch assigns or reads this; the header branches never use it.
      val controller: DialogController?
      when (mode) {
        0 -> {
          // The tapped view is disabled so a repeat tap does nothing, and dateLabel is re-enabled;
          // mode 1 does the mirror of this with amountLabel.
          v.isEnabled = false
          (fragment.binding.dateLabel as AppCompatTextView).setEnabled(true)
          // This shows the report header and hides the period header, and mode 1 does the reverse,
          // so after either mode runs only one of the two is set visible.
          fragment.setReportHeaderVisibility(true)
          fragment.setPeriodHeaderVisibility(false)
          // scrollView is nullable, so the scroll is skipped when it is absent.
          fragment.scrollView?.smoothScrollTo(0, 0)
        }

        1 -> {
          v.isEnabled = false
          (fragment.binding.amountLabel as AppCompatTextView).setEnabled(true)
          fragment.setPeriodHeaderVisibility(true)
          fragment.setReportHeaderVisibility(false)
          fragment.scrollView?.smoothScrollTo(0, 0)
        }

        else -> {
          // A null dialogView is treated the same as a dialog that is not showing, so in both
          // cases a new dialog is built.
          controller = fragment.dialogView
          // Only open the help dialog when none is currently showing
          if (controller == null || !controller.dialog.isShowing) {
            // Inflating with a null parent gives a view that is not attached and whose root layout
            // params are ignored; it reaches the dialog only through DialogConfig below.
            val contentView = LayoutInflater.from(
              fragment.requireContext(),
            ).inflate(R.layout.v1_item_power_report_desc_dialog, null)
            // Every string below is read from localizedResources, not from the inflating context's
            // resources.
            val localizedResources = fragment.localizedResources
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_title) as TextView).text =
              localizedResources.getText(R.string.short_power_review_daily_menu_title)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_eMorning_title) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_e_morning_peak)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_eMorning_time) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_daily_dialog_help_e_morning_time)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_eMorning_desc) as TextView).text =
              String.format(
                localizedResources.getText(R.string.home_power_report_daily_dialog_desc)
                  .toString(),
                if (fragment.eMorning.primaryValue != null) {
                  // Each description fills one value into its template. A null primaryValue shows
                  // "--"; otherwise the value goes through roundToScale with scale 1 and HALF_UP
                  // and then toString. The same pattern repeats for morning, daytime and evening.
                  com.google.common.reflect.MergedHelpers.roundToScale(fragment.eMorning.primaryValue!!, 1, RoundingMode.HALF_UP)
                    .toString()
                } else {
                  "--"
                },
              )
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_morning_title) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_morning_peak)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_morning_peak_time) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_daily_dialog_help_morning_peak_time)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_morning_desc) as TextView).text =
              String.format(
                localizedResources.getText(R.string.home_power_report_daily_morning_dialog_desc)
                  .toString(),
                if (fragment.morning.primaryValue != null) {
                  com.google.common.reflect.MergedHelpers.roundToScale(fragment.morning.primaryValue!!, 1, RoundingMode.HALF_UP)
                    .toString()
                } else {
                  "--"
                },
              )
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_daytime_title) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_daytime_off_peak)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_daytime_time) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_daily_dialog_help_daytime_time)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_daytime_desc) as TextView).text =
              String.format(
                localizedResources.getText(R.string.home_power_report_daily_daytime_dialog_desc)
                  .toString(),
                if (fragment.daytime.primaryValue != null) {
                  com.google.common.reflect.MergedHelpers.roundToScale(fragment.daytime.primaryValue!!, 1, RoundingMode.HALF_UP)
                    .toString()
                } else {
                  "--"
                },
              )
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_evening_title) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_evening_peak)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_evening_time) as TextView).text =
              localizedResources.getText(R.string.home_power_usage_daily_dialog_help_evening_time)
            (contentView.findViewById<View?>(R.id.v1_item_power_report_desc_dialog_evening_desc) as TextView).text =
              String.format(
                localizedResources.getText(R.string.home_power_report_daily_evening_dialog_desc)
                  .toString(),
                if (fragment.evening.primaryValue != null) {
                  com.google.common.reflect.MergedHelpers.roundToScale(fragment.evening.primaryValue!!, 1, RoundingMode.HALF_UP)
                    .toString()
                } else {
                  "--"
                },
              )
            // The dialog is shown only after all thirteen text views are set, using
            // NDDialog.Type.CUSTOM with the filled contentView.
            fragment.showDialog(
              DialogConfig(
                0,
                NDDialog.Type.CUSTOM,
                contentLayoutView = contentView,
              ),
            )
          }
        }
      }
    }

  }
