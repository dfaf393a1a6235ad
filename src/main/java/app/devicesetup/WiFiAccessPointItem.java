/*
 * Wraps a socket-reported Wi-Fi access point as a WiFiNetworkItem. It copies the SSID and decides
 * openness once from the security value through RangeUtilsKt.isOpenSecurity, and it also stores
 * the caller-supplied kind.
 */
package app.devicesetup;

import app.list.WiFiNetworkItem;
import app.mapping.RangeUtilsKt;

import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint;

public final class WiFiAccessPointItem implements WiFiNetworkItem {
    public final int kind;
    public final String ssid;
    public final boolean openNetwork;

    public WiFiAccessPointItem(WiFiAccessPoint point, int kind) {
        this.kind = kind;
        this.ssid = point.getSsid();
        this.openNetwork = RangeUtilsKt.isOpenSecurity(point.getWifiSecurity());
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
