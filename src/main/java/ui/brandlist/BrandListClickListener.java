/*
 * One click listener serves two controls of BrandListFragment, chosen by type. Type 0 reads the
 * brand currently held in the view model's enabled state and, if there is one, posts it wrapped in
 * a OneShot to the error LiveData. Every other type logs the BLE-not-supported FAQ event and opens
 * that page.
 */
package ui.brandlist;

import android.content.Context;
import android.view.View;

import app.util.ContextUtils;
import app.customtabs.OneShot;

import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment;
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListViewModel;
import io.mirilin.dalretia.url.LinkPageURL;
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList;

public final class BrandListClickListener implements View.OnClickListener {
    public final int type;
    public final BrandListFragment view;

    public BrandListClickListener(BrandListFragment view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                BrandListViewModel brandListViewModel = this.view.getBrandListViewModel();
                BleBrandList.BleBrand brand = (BleBrandList.BleBrand) brandListViewModel.getEnabledState().getValue();
                if (brand != null) {
                    // LiveData.postValue hands the value to the main thread later, so observers
                    // see it only after this click handler has returned.
                    brandListViewModel.getErrorLiveData().postValue(new OneShot(brand));
                }
                break;
            }
            default: {
                // The event is logged before the context check, so it is recorded even when the
                // fragment has no context and no page opens.
                LinkPageURL.BLE_NOT_SUPPORT.logFAQEvent();

                Context context = view.getContext();
                if (context != null) {
                    String url = LinkPageURL.BLE_NOT_SUPPORT.getURL();
                    ContextUtils.openUrl(context, url);
                }
                break;
            }
        }
    }
}
