/*
 * Marker interface with no members, implemented by MoritecMEVSControls.OperationMode.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

interface SelreRoOperationMode
