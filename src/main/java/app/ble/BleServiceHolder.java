/*
 * Holds one BleDBService, set in the constructor and exposed as a final field.
 */
package app.ble;

import io.mirilin.product.dalretia.services.device.generalble.BleDBService;

public final class BleServiceHolder {
    public final BleDBService bleService;

    public BleServiceHolder(BleDBService bleService) {
        this.bleService = bleService;
    }
}
