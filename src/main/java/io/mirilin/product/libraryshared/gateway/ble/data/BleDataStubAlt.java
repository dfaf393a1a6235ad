/*
 * Empty final class with no members, state or behavior.
 */
package io.mirilin.product.libraryshared.gateway.ble.data;

public final class BleDataStubAlt {
}
