/*
 * Adapts one BLE Wi-Fi scan result to WiFiNetworkItem by copying its SSID and open-network flag at
 * construction. The getters return those captured values rather than reading the result again.
 */
package app.devicesetup;

import app.list.WiFiNetworkItem;

import io.mirilin.product.libraryshared.gateway.ble.BleConfig;

public final class BleWifiScanItem implements WiFiNetworkItem {
    public final String ssid;
    public final boolean openNetwork;

    public BleWifiScanItem(BleConfig.Wifi.WifiScanResult result) {
        this.ssid = result.getSsid();
        this.openNetwork = result.isOpenNetwork();
    }

    @Override
    public final boolean isOpenNetwork() {
        return this.openNetwork;
    }

    @Override
    public final String getSsid() {
        return this.ssid;
    }
}
