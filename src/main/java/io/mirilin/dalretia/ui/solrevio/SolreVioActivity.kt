/*
 * Hosts the report navigation graph and picks its first screen from the device model and report
 * type in the navigation arguments. The graph is inflated by hand and its start destination
 * changed. It is then installed with the report data bundled under "reportData", so the start
 * fragment gets that data as its argument. Any model and type pair not matched keeps the graph's
 * inflated default start. When the layout has a toolbar, it becomes the action bar and its
 * navigation icon closes the activity.
 */
package io.mirilin.dalretia.ui.solrevio

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.post.model.v2.ReportType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext
import ui.base.ObservingActivity
import navargs.PowerReportArgs

class SolreVioActivity : ObservingActivity(), CoroutineScope {
    /**
     * MainScope runs coroutines on the main dispatcher, and the activity exposes its context so it
     * can serve as the CoroutineScope itself.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val args: PowerReportArgs by navArgs()
    override fun getLayoutId(): Int = R.layout.activity_power_report
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.pr_fragment) as NavHostFragment
        // The graph is inflated rather than set directly so its start destination can change
        // before it is attached.
        navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.report_navigation)
        navController = navHostFragment.navController
        val reportData = args.reportData
        // This key has to match the argument name the start fragments read, for example
        // args.reportData in the battery daily fragment.
        val arg = bundleOf("reportData" to reportData)
        // SOLAR_PW and SMART_METER each get their own daily screen but share weeklyPrFragment for
        // WEEKLY. STG_BATTERY only has a daily screen.
        when(args.reportData.report.model) {
            NDDeviceModel.SOLAR_PW -> {
                when(args.reportData.report.type) {
                    ReportType.DAILY -> {
                        navGraph.setStartDestination(R.id.solarDailySolreVioFragment)
                    }
                    ReportType.WEEKLY -> {
                        navGraph.setStartDestination(R.id.weeklyPrFragment)
                    }
                    else -> {}
                }
            }

            NDDeviceModel.SMART_METER -> {
                when(args.reportData.report.type) {
                    ReportType.DAILY -> {
                        navGraph.setStartDestination(R.id.smartMeterDailySolreVioFragment)
                    }
                    ReportType.WEEKLY -> {
                        navGraph.setStartDestination(R.id.weeklyPrFragment)
                    }
                    else -> {}
                }
            }

            NDDeviceModel.STG_BATTERY -> {
                when(args.reportData.report.type) {
                    ReportType.DAILY -> {
                        navGraph.setStartDestination(R.id.batteryDailySolreVioFragment)
                    }
                    else -> {}
                }
            }

            else -> {}
        }
        // setGraph comes last so the chosen start destination is in place and receives arg.
        navController.setGraph(navGraph, arg)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        navController = findNavController(R.id.pr_fragment)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.let{
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setDisplayShowTitleEnabled(true)
            }

            // The navigation icon finishes the whole activity rather than popping the fragment
            // back stack.
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
