/*
 * Signs in with a gateway holding a SelreRo charger whose history has an operation mode of 66 at
 * midnight and a charging power of 3200 one minute later. It opens the charger's detail and takes
 * SelreRoDetailFragment, the only child of the activity's detail container. The test checks three
 * things in turn: the fragment's view model turns the power reading into a row of 3.2, the
 * recycler's bar chart has one bar starting at midnight, and tapping the power tab shows "3.2 kW".
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chart.TwoWayBarChartView
import app.selrero.BatteryPowerRow
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.component.chart.EVBarChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel.SelreRoDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The EV charger's card opens SelreRoDetailFragment, which rows the day's charging power (kW) from the stand-in; its
 * bar chart holds the day's status, and its power tab, tapped, shows the power.
 */
@RunWith(RobolectricTestRunner::class)
class SelreRoDetailFragmentTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun rowsTheDaysChargingPower() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-39", """[{"uuid":"ev-1","name":"EV","model":"SelreRo","onlineStatus":1,
            "attributes":{"instanceCode":"1","manufacturerName":"m"},
            "history":{"operationMode":[{"time":$t0,"value":"66"}],
                       "instantChargingOrDischargingElectricity":[{"time":${t0 + 60_000},"value":"3200"}]}},${DetailStand.NEIGHBOUR}]""")
        val activity = DetailStand.fromCard("ev-1").get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_detail_container)!!
        val fragment = host.childFragmentManager.fragments.single() as SelreRoDetailFragment
        // Keyed by the fragment as owner, the provider returns the view model instance the
        // fragment itself holds, so the test reads the same chartItems.
        val viewModel = ViewModelProvider(fragment)[SelreRoDetailViewModel::class.java]
        DetailStand.waitFor { viewModel.chartItems.any { it is BatteryPowerRow } }
        // The stored 3200 appears as 3.2 in the row, matching the "kW" label asserted at the end
        // (3200 / 1000).
        assertEquals(listOf(3.2), viewModel.chartItems.filterIsInstance<BatteryPowerRow>().single().data.map { it.value })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.selre_ro_detail_recycler_view)
        // A lambda, so each poll looks the chart up again; the nullable casts return null until
        // the recycler has bound the row holding bar_chart_wrapper.
        val chart = { list.findViewById<EVBarChartWrapper?>(R.id.bar_chart_wrapper)?.chartView as TwoWayBarChartView? }
        // The single bar's start is midnight, the time of the operationMode reading.
        DetailStand.waitFor { chart()?.rawPosChartData?.map { it.startTime } == listOf(t0) }
        list.findViewById<View>(R.id.power_tab).tap()
        // Only a shown TextView counts, so the text must be visible after the tab switch, not just
        // present in the list.
        DetailStand.waitFor { list.children.any { it.isShown && (it as? TextView)?.text == "3.2 kW" } }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
