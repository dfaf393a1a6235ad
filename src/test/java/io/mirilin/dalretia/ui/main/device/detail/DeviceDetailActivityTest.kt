/*
 * Signs into the cloud with a thermo-hygrometer and a fuel cell, then opens the detail from the
 * thermometer's card. It follows the temperature chart as the day changes: first today's reading,
 * then the previous-day button's, then a day picked in the date dialog. DetailStand.start runs
 * once per class before any test, and stopApp runs after each one, so every test signs in afresh.
 */
package io.mirilin.dalretia.ui.main.device.detail

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.tap
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The shared detail shell, opened from a device card, picks its start destination by model; its date picker moves the history a day. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun previousDayInTheDatePickerLoadsThatDay() {
        // Each series holds one point at yesterday's midnight (t0 minus 86,400,000 ms) and one at
        // today's, so the charted value shows which day loaded: 21 for today, 18 for yesterday.
        val t0 = DetailStand.midnight()
        val y0 = t0 - 86_400_000
        DetailStand.signInWith("gw-49b", """[{"uuid":"th-9","name":"Room","model":"Pixi-HT","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:49"},"history":{"temperature":[{"time":$y0,"value":"18"},{"time":$t0,"value":"21"}],
            "humidity":[{"time":$y0,"value":"40"},{"time":$t0,"value":"45"}]}},
            {"uuid":"fc-9","name":"FC","model":"FuelCell","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"}}]""")
        val activity = DetailStand.fromCard("th-9").get()
        val temperature = activity.findViewById<ChartContainer>(R.id.temperature_chart)!!.chartView
        // The history arrives asynchronously, so waitFor polls until the chart holds data.
        DetailStand.waitFor { temperature.rawData.isNotEmpty() }
        assertEquals(listOf(21.0), temperature.rawData.map { it.value })
        activity.findViewById<View>(R.id.previous_day_button)!!.tap()
        DetailStand.waitFor { temperature.rawData.map { it.value } == listOf(18.0) }
        // A finger picks a day of yesterday's month in the calendar (today, or the day before yesterday on the 1st), then OK.
        val picked = Calendar.getInstance().apply { timeInMillis = t0; if (get(Calendar.DAY_OF_MONTH) == 1) add(Calendar.DATE, -2) }
        activity.findViewById<View>(R.id.date_text)!!.tap()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Only the month on screen has a visible global rect; single() fails if no view or more
        // than one view qualifies.
        val month = dialog.window!!.decorView.allViews.single { it.javaClass.simpleName == "SimpleMonthView" && it.getGlobalVisibleRect(Rect()) }
        // The month view's accessibility node for a day number gives that cell's bounds, and the
        // finger touches their centre.
        val cell = Rect().also { month.accessibilityNodeProvider.createAccessibilityNodeInfo(picked[Calendar.DAY_OF_MONTH])!!.getBoundsInParent(it) }
        month.drag(cell.exactCenterX(), cell.exactCenterY(), 0f, 0f, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(picked.time), activity.findViewById<TextView>(R.id.date_text).text.toString())
        // On the 15th, for example, the picked day is today, which loads 21 again. On the 1st it
        // is the day before yesterday, which has no points. Either way the values move off [18].
        DetailStand.waitFor { temperature.rawData.map { it.value } != listOf(18.0) } // and the picked day loads
    }


    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
