/*
 * A Robolectric test that signs in with the single gateway gw-1, waits for the app's service
 * solutions and opens the account tab's dealers entry. It then assigns dealer code DLR-7 on the
 * setting screen and checks both the cloud and the list row. The companion turns on the DEALER
 * solution and registers DLR-7 as "Dealer Seven" before any test. The two finder helpers look one
 * level down, in each top-level fragment's children, for a resumed screen of their type.
 */
package io.mirilin.dalretia.ui.main.account.dealers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import kotlinx.coroutines.runBlocking
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.IoeServiceSolutionId
import io.mirilin.dalretia.ui.signin.SignInRig
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account tab's dealers entry lists each gateway with its dealer, as the cloud has them. */
@RunWith(RobolectricTestRunner::class)
class DealerListTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun dealersEntryListsTheGateways() {
        DevListStand.signInWith(GATEWAY)
        // A first start reads the app attributes, with the dealer service, from the cloud.
        val activity = DevListStand.openDeviceTab().get()
        val solutions = DalretiaDatabase.getInstance().serviceSolutionDao()
        // The account tab is opened only after the solutions table has rows, the entry shown below
        // being waited for after that.
        waitFor { runBlocking { solutions.getServiceSolutions() }.isNotEmpty() }
        SignInRig.idle()
        HomeRig.clickTab(activity, MainTab.ACCOUNT)
        val entry = activity.findViewById<View>(R.id.menu_master_unit)
        waitFor { entry?.visibility == View.VISIBLE }
        SignInRig.press(entry)
        var list: DealerListFragment? = null
        // The wait lambda assigns the found fragment, so it is still held once the wait returns.
        waitFor { list = shown(activity); list != null }
        val rows = list!!.requireView().findViewById<RecyclerView>(R.id.dealer_list)
        // Waits for both the data and a laid-out row, since getChildAt(0) is pressed next.
        waitFor { rows.adapter!!.itemCount == 1 && rows.childCount == 1 }

        // The gateway's row opens the dealer setting screen, its confirm off for the empty code; the
        // typed dealer code is assigned to the gateway, the screen closes and the row shows the dealer.
        SignInRig.press(rows.getChildAt(0))
        var setting: DealerSettingFragment? = null
        waitFor { setting = shownSetting(activity); setting != null }
        val view = setting!!.requireView()
        val confirm = view.findViewById<View>(R.id.confirm)
        // Confirm starts off while the code field is empty.
        waitFor { !confirm.isEnabled }
        view.findViewById<TextInput>(R.id.input).editText.setText("DLR-7")
        waitFor { confirm.isEnabled }
        SignInRig.scrollTo(confirm)
        SignInRig.press(confirm)
        waitFor { cloud.dealer("gw-1") == "DLR-7" }
        // The list is looked up again, and the row's texts must be exactly the gateway name, then
        // the dealer name.
        waitFor { shown(activity)?.view?.findViewById<RecyclerView>(R.id.dealer_list)?.getChildAt(0)
            ?.let { DevListStand.texts(it) } == listOf("Home", "Dealer Seven") }
    }

    /**
     * Returns null while no resumed list is found; only fragments two levels deep are searched.
     */
    private fun shown(activity: MainActivity): DealerListFragment? = activity.supportFragmentManager.fragments
        .flatMap { host: Fragment -> host.childFragmentManager.fragments }.filterIsInstance<DealerListFragment>().firstOrNull { it.isResumed }

    private fun shownSetting(activity: MainActivity): DealerSettingFragment? = activity.supportFragmentManager.fragments
        .flatMap { host: Fragment -> host.childFragmentManager.fragments }.filterIsInstance<DealerSettingFragment>().firstOrNull { it.isResumed }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"pid":"P-1","devices":[]}"""

        @BeforeClass @JvmStatic
        fun startCloud() {
            DevListStand.start()
            // Without this solution the dealers entry would not be expected to show.
            cloud.activateSolution(IoeServiceSolutionId.DEALER, "Dealer")
            cloud.addDealer("DLR-7", "Dealer Seven")
        }
    }
}
