package dealers

import android.view.View
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingFragment

/**
 * The dealer setting screen's two buttons: mode 0 (confirm) assigns the typed dealer code to the
 * screen's gateway (its result reaches DealerSettingFragmentCollector), mode 1 (cancel) closes the
 * screen.
 */
class DealerSettingClickListener(
    private val fragment: DealerSettingFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.settingViewModel.updateDealer(
                fragment.navArgs.dealerId,
                fragment.binding?.input?.editText?.text?.toString().orEmpty()
            )
            else -> fragment.navigateUp()
        }
    }
}
