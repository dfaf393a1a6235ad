package io.mirilin.dalretia.ui.main.account.dealers

import app.dealers.ui.HiltDealerActivityBase
import io.mirilin.dalretia.R

/**
 * Hosts the dealer list and the dealer setting screen; both share this activity's
 * DealerSettingViewModel.
 */
class DealerActivity : HiltDealerActivityBase() {

    override fun getLayoutId(): Int =
        R.layout.activity_dealer
}
