/*
 * Handles a click on the BLE Wi-Fi setting screen according to kind. Kind 0 passes the current BLE
 * gateway's address to the fragment's onSsidSelected, and every other kind navigates to a fixed
 * destination.
 */
package app.devicesetup;

import io.mirilin.dalretia.R;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment;
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo;
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper;

public final class WiFiSettingClickListener implements View.OnClickListener {

    public final int kind;

    public final WiFiSettingBleFragment fragment;

    public WiFiSettingClickListener(WiFiSettingBleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BleGatewayInfo gatewayInfo;
                String address;
                NDBleGatewayWrapper gatewayWrapper = this.fragment.getDeviceSetupViewModel().getBleGateway();
                // A null anywhere along wrapper, gateway info or address yields an empty string,
                // so onSsidSelected never receives null.
                String ssid = gatewayWrapper == null || (gatewayInfo = gatewayWrapper.gatewayInfo) == null || (address = gatewayInfo.getAddress()) == null ? "" : address;
                this.fragment.onSsidSelected(ssid);
                // Returning here keeps kind 0 from also navigating.
                return;
            }
            default: break;
        }
        FragmentKt.findNavController(fragment).navigate(R.id.wi_fi_setting_click_on_click_listener);
    }
}
