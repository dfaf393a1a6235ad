package io.mirilin.product.libraryshared.gateway.ble.data;

/**
 * Companion of BleGatewayInfo.BleGatewayModel.
 */
public final class BleDataStub {
}
