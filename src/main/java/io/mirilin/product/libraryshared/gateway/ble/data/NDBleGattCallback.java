/*
 * Drives one BLE GATT session with a gateway as a chain of callbacks, where one step starts the
 * next. Failures along the way disconnect and resume the shared continuation with a
 * WifiSettingStatus. A connect leads to an MTU request and then service discovery, which stores
 * the matched service's characteristics in the wrapper's fields for later steps. For SET_WIFI,
 * notification is enabled through a descriptor write, then the writes run (network priority first
 * on Atto models, then wifi settings), and the result arrives as a notification code. For
 * GET_WIFI_LIST, the wrapper enables scanning, a successful scan write triggers an ack read, and
 * the read bytes are parsed into the wrapper's scan result list.
 */
package io.mirilin.product.libraryshared.gateway.ble.data;

import kotlin.coroutines.Continuation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import io.mirilin.product.libraryshared.gateway.ble.BleConfig;

import java.util.Iterator;
import java.util.UUID;

import android.text.TextUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;


import wifi.WifiScanParser;

public final class NDBleGattCallback extends BluetoothGattCallback {

    /**
     * Resumed with a WifiSettingStatus by the callbacks that end the session. A plain
     * STATE_DISCONNECTED does not resume it.
     */
    public final Continuation<? super BleConfig.Wifi.WifiSettingStatus> continuation;
    /**
     * State shared across callbacks: discovery writes the gatt and the characteristics into it,
     * later steps read gatewayInfo, ackCharacteristic and wifiScanResults from it, and its methods
     * carry out the characteristic writes.
     */
    public final NDBleGatewayWrapper wrapper;

    /**
     * Picks the branch taken after discovery and decides which characteristic events are acted on;
     * events that belong to the other command are ignored.
     */
    public final NDBleGatewayWrapper.COMMAND command;

    public NDBleGattCallback(
            Continuation<? super BleConfig.Wifi.WifiSettingStatus> continuation,
            NDBleGatewayWrapper wrapper,
            NDBleGatewayWrapper.COMMAND command
    ) {

        this.continuation = continuation;
        this.wrapper = wrapper;
        this.command = command;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        // if status is not success(0)
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // close connection to Gatt
            if (gatt != null) {
                gatt.close();
            }

            // Any non-success status closes the gatt and resumes with the status mapped from that
            // raw code, whatever newState is. The wrapper's gatt field is left as it was.
            final BleConfig.Wifi.WifiSettingStatus settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);

            this.continuation.resumeWith(settingStatus);
            Log.e("NDBleGatewayWrapper", "gatt connect fail: " + status);
            return;
        }

        switch (newState){
            case BluetoothProfile.STATE_CONNECTED:
                // The wrapper keeps this connection for the rest of the session; a later
                // disconnect sets the field back to null.
                wrapper.gatt = gatt;
                // request MTU change
                if (gatt != null) {
                    // The MTU is requested before anything else, and service discovery starts only
                    // once onMtuChanged reports success.
                    gatt.requestMtu(BleConfig.Wifi.WIFI_SETTING_MTU);
                }
                // gatt -> onMtuChanged
                break;
            // A disconnect with a success status only closes and clears the gatt; it does not
            // resume the continuation.
            case BluetoothProfile.STATE_DISCONNECTED:
                // close connection to Gatt
                if (gatt != null) {
                    gatt.close();
                }
                wrapper.gatt = null;
                break;
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // A failed MTU change stops the chain, disconnects gatt and resumes the continuation.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.w("NDBleGatewayWrapper", "mtu change fail: " + status);
            final BleConfig.Wifi.WifiSettingStatus settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);
            // disconnectGatt receives the same mapped status that the continuation is resumed
            // with.
            NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
            this.continuation.resumeWith(settingStatus);
            return;
        }
        Log.d("NDBleGatewayWrapper", "mtu change success, start discover services.");

        // discover services -> onServicesDiscovered()
        if (gatt != null) {
            gatt.discoverServices();
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (gatt == null) {
            return;
        }
        // Only the first service whose UUID string matches is scanned, because the break after its
        // characteristics also stops the outer loop. Characteristics with other UUIDs are skipped,
        // and a repeated UUID inside the service overwrites the earlier wrapper field.
        Iterator iter = gatt.getServices().iterator();

        BluetoothGattService tmpWiFiCharacteristicService = null;
        while (iter.hasNext()) {
            BluetoothGattService gattService = (BluetoothGattService) iter.next();
            if (TextUtils.equals(gattService.getUuid().toString(), "4c80da20-4d4e-4aaa-8842-8b50e8635a9f")) {
                tmpWiFiCharacteristicService = gattService;
                Iterator characteristicIterator = gattService.getCharacteristics().iterator();

                while (characteristicIterator.hasNext()) {
                    BluetoothGattCharacteristic gattCharacteristic = (BluetoothGattCharacteristic) characteristicIterator.next();
                    if (TextUtils.equals(gattCharacteristic.getUuid().toString(), "4c80da21-4d4e-4aaa-8842-8b50e8635a9f")) {
                        this.wrapper.wifiSettingCharacteristic = gattCharacteristic;
                    } else {
                        if (TextUtils.equals(gattCharacteristic.getUuid().toString(), "4c80da22-4d4e-4aaa-8842-8b50e8635a9f")) {
                            this.wrapper.commandCharacteristic = gattCharacteristic;
                            // This call only enables notification locally. The device side is
                            // switched on by the descriptor write in the SET_WIFI branch below.
                            gatt.setCharacteristicNotification(gattCharacteristic, true);
                        } else if (TextUtils.equals(gattCharacteristic.getUuid().toString(), "4c80da23-4d4e-4aaa-8842-8b50e8635a9f")) {
                            this.wrapper.wifiScanCharacteristic = gattCharacteristic;
                        } else if (TextUtils.equals(gattCharacteristic.getUuid().toString(), "4c80da24-4d4e-4aaa-8842-8b50e8635a9f")) {
                            this.wrapper.ackCharacteristic = gattCharacteristic;
                        } else if (TextUtils.equals(gattCharacteristic.getUuid().toString(), "4c80da25-4d4e-4aaa-8842-8b50e8635a9f")) {
                            this.wrapper.networkPriorityCharacteristic = gattCharacteristic;
                        }
                    }
                }
                break;
            }
        }

        // Without the matching service, the session ends with GattServiceNotFound before any
        // command step runs.
        if (tmpWiFiCharacteristicService == null) {
            BleConfig.Wifi.WifiSettingStatus.GattServiceNotFound gattServiceNotFound = BleConfig.Wifi.WifiSettingStatus.GattServiceNotFound.INSTANCE;
            NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, gattServiceNotFound);
            this.continuation.resumeWith(gattServiceNotFound);
            return;
        }

        switch (this.command){
            case SET_WIFI:
                BluetoothGattDescriptor descriptor = null;
                // enable notification on the wifi status characteristic
                BluetoothGattCharacteristic commandCharacteristic = this.wrapper.commandCharacteristic;
                if (commandCharacteristic != null) {
                    // The descriptor is looked up on the command characteristic and given the
                    // enable-notification value locally. It reaches the device only through
                    // writeDescriptor, whose result arrives in onDescriptorWrite.
                    descriptor = commandCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    }
                }

                // The wifi setting characteristic, the command characteristic and its descriptor
                // must all be present; if any one is missing, the session disconnects and resumes
                // with GattServiceCharacteristicNotFound.
                if (this.wrapper.wifiSettingCharacteristic != null && this.wrapper.commandCharacteristic != null
                        && descriptor != null) {
                    gatt.writeDescriptor(descriptor);
                } else {
                    Log.w("NDBleGatewayWrapper", "can't find wifiSetting necessary characteristic.");
                    BleConfig.Wifi.WifiSettingStatus.GattServiceCharacteristicNotFound gattServiceCharacteristicNotFound = BleConfig.Wifi.WifiSettingStatus.GattServiceCharacteristicNotFound.INSTANCE;
                    gatt.disconnect();
                    this.continuation.resumeWith(gattServiceCharacteristicNotFound);
                }
                break;
            case GET_WIFI_LIST:
                // Only Atto models need the network priority characteristic on the list path;
                // other models go on without it.
                final boolean isAtto = this.wrapper.gatewayInfo.getModel() == BleGatewayInfo.BleGatewayModel.Atto;
                final boolean isInNetworkPriorityCharacteristicNotFound = isAtto && (this.wrapper.networkPriorityCharacteristic == null);

                if (isInNetworkPriorityCharacteristicNotFound) {
                    Log.w("NDBleGatewayWrapper", "can't find wifiSetting necessary characteristic network priority for Atto.");
                    final BleConfig.Wifi.WifiSettingStatus.GattServiceCharacteristicNotFound gattServiceCharacteristicNotFound = BleConfig.Wifi.WifiSettingStatus.GattServiceCharacteristicNotFound.INSTANCE;
                    gatt.disconnect();
                    this.continuation.resumeWith(gattServiceCharacteristicNotFound);
                    return;
                }

                // enableWifiScanCharacteristic runs on an IO coroutine in a new scope built from
                // the wrapper's coroutine context, so launch returns at once. The resulting scan
                // write is reported back through onCharacteristicWrite.
                kotlinx.coroutines.BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(this.wrapper.getCoroutineContext()),
                        Dispatchers.getIO(),
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, c) -> {
                            this.wrapper.enableWifiScanCharacteristic(gatt);
                            return kotlin.Unit.INSTANCE;
                        }
                );

                break;
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        // The descriptor UUID is compared case-insensitively through its string form. A null
        // descriptor yields the string "null" and counts as a failure, and that failure is mapped
        // from the raw status code even when the status itself was success.
        final boolean isInvalidDescription = !String.valueOf(descriptor != null ? descriptor.getUuid() : null)
                .equalsIgnoreCase("00002902-0000-1000-8000-00805f9b34fb");
        final boolean isFailStatus = status != BluetoothGatt.GATT_SUCCESS;

        if (isInvalidDescription || isFailStatus) {
            Log.w("NDBleGatewayWrapper", "can't enable wifi status characteristic notification");
            final BleConfig.Wifi.WifiSettingStatus settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);
            NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
            this.continuation.resumeWith(settingStatus);
            return;
        }

        Log.i("NDBleGatewayWrapper", "enabled wifi status notification.");

        final BleGatewayInfo.BleGatewayModel model = this.wrapper.gatewayInfo.getModel();
        final boolean isAtto = model == BleGatewayInfo.BleGatewayModel.Atto;

        // Atto gateways start with the network priority write
        if (isAtto) {
            // Atto starts with the network priority write, and its success in
            // onCharacteristicWrite then launches the wifi setting write. Other models go straight
            // to the wifi setting write.
            kotlinx.coroutines.BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(this.wrapper.getCoroutineContext()),
                    Dispatchers.getIO(),
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (s, c) -> {
                        this.wrapper.writeNetworkPriorityCharacteristicValue(gatt);
                        return kotlin.Unit.INSTANCE;
                    }
            );
        } else {
            kotlinx.coroutines.BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(this.wrapper.getCoroutineContext()),
                    Dispatchers.getIO(),
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (s, c) -> {
                        this.wrapper.writeWiFiSettingCharacteristicValue(gatt);
                        return kotlin.Unit.INSTANCE;
                    }
            );
        }


    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.d("NDBleGatewayWrapper", "onCharacteristicWrite: " + String.valueOf(characteristic != null ? characteristic.getUuid() : null));
        super.onCharacteristicWrite(gatt, characteristic, status);

        // The UUID string and the current command together choose the branch, so a write whose
        // UUID does not fit the command falls through or is ignored.
        final String strUUID = String.valueOf(characteristic != null ? characteristic.getUuid() : null);
        final BleConfig.Wifi.WifiSettingStatus settingStatus;

        if (strUUID.equalsIgnoreCase("4c80da21-4d4e-4aaa-8842-8b50e8635a9f") && this.command == NDBleGatewayWrapper.COMMAND.SET_WIFI) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("NDBleGatewayWrapper", "set wifi ssid/passphase success.");
                // A successful wifi setting write does not resume the continuation; the final
                // outcome arrives later as a notification in onCharacteristicChanged.
                return;
            } else {
                Log.w("NDBleGatewayWrapper", "write wifi setting[4c80da21-4d4e-4aaa-8842-8b50e8635a9f] has unknown fail. raw characteristic write status: " + status);
                settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);
                NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
                this.continuation.resumeWith(settingStatus);
                return;
            }
        } else if (strUUID.equalsIgnoreCase("4c80da23-4d4e-4aaa-8842-8b50e8635a9f") && this.command == NDBleGatewayWrapper.COMMAND.GET_WIFI_LIST) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("NDBleGatewayWrapper", "set wifi scan success.");
                if (gatt != null) {
                    // A successful scan write triggers a read of the ack characteristic, and that
                    // read is handled in onCharacteristicRead.
                    gatt.readCharacteristic(this.wrapper.ackCharacteristic);
                }
            } else {
                Log.w("NDBleGatewayWrapper", "write wifi setting[4c80da23-4d4e-4aaa-8842-8b50e8635a9f] has unknown fail. raw characteristic write status: " + status);
                settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);
                NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
                this.continuation.resumeWith(settingStatus);
            }
        } else {
            // The remaining case acts only on the network priority write during SET_WIFI; any
            // other UUID or command returns with nothing done.
            if (!strUUID.equalsIgnoreCase("4c80da25-4d4e-4aaa-8842-8b50e8635a9f") ||
                    this.command != NDBleGatewayWrapper.COMMAND.SET_WIFI) {
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("NDBleGatewayWrapper", "set wifi first success.");

                // On success, the network priority step is followed by the same wifi setting write
                // that non-Atto models run straight after the descriptor write.
                kotlinx.coroutines.BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(this.wrapper.getCoroutineContext()),
                        Dispatchers.getIO(),
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (s, c) -> {
                        this.wrapper.writeWiFiSettingCharacteristicValue(gatt);
                        return kotlin.Unit.INSTANCE;
                    }
                );
            } else {
                Log.w("NDBleGatewayWrapper","write wifi first setting[4c80da25-4d4e-4aaa-8842-8b50e8635a9f] has unknown fail. raw characteristic write status: " + status);

                settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);
                NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
                this.continuation.resumeWith(settingStatus);
            }
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);

        final String strUUID = String.valueOf(characteristic != null ? characteristic.getUuid() : null);

        // Only the ack read during GET_WIFI_LIST is handled, and every other read is ignored.
        if (strUUID.equalsIgnoreCase("4c80da24-4d4e-4aaa-8842-8b50e8635a9f") && this.command == NDBleGatewayWrapper.COMMAND.GET_WIFI_LIST) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w("NDBleGatewayWrapper", "read wifi setting[4c80da24-4d4e-4aaa-8842-8b50e8635a9f] has unknown fail. raw characteristic read status: " + status);
                final BleConfig.Wifi.WifiSettingStatus settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(status);
                NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
                this.continuation.resumeWith(settingStatus);
                return;
            }

            try {
                // Old results are cleared before parsing. The parse finishes before addAll runs,
                // so a parse exception leaves the list empty.
                this.wrapper.wifiScanResults.clear();
                byte[] value;
                if (characteristic == null || (value = characteristic.getValue()) == null) {
                    // A null characteristic or a null value is parsed as an empty byte array
                    // instead of failing. The gateway's port from gatewayInfo is passed along to
                    // the parser.
                    value = new byte[0];
                }
                this.wrapper.wifiScanResults.addAll(WifiScanParser.parseWifiScanResults(value, this.wrapper.gatewayInfo.getPort()));
                BleConfig.Wifi.WifiSettingStatus.Success success = BleConfig.Wifi.WifiSettingStatus.Success.INSTANCE;
                if (gatt != null) {
                    // This success path calls a plain disconnect rather than disconnectGatt, and
                    // the continuation gets Success only after the results are stored.
                    gatt.disconnect();
                }
                this.continuation.resumeWith(success);
            } catch (Exception e) {
                e.printStackTrace();

                // Any exception while clearing, parsing or storing ends the session with
                // PayloadParsingError through disconnectGatt.
                final BleConfig.Wifi.WifiSettingStatus.PayloadParsingError parsingError = BleConfig.Wifi.WifiSettingStatus.PayloadParsingError.INSTANCE;
                NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, parsingError);
                this.continuation.resumeWith(parsingError);
            }
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        final String strUUID = String.valueOf(characteristic != null ? characteristic.getUuid() : null);


        // During SET_WIFI, a notification on the command characteristic carries the final result
        // code.
        if (strUUID.equalsIgnoreCase("4c80da22-4d4e-4aaa-8842-8b50e8635a9f") && this.command == NDBleGatewayWrapper.COMMAND.SET_WIFI) {
            final byte[] value = characteristic != null ? characteristic.getValue() : null;
            if (value != null) {
                // An empty value leaves the code at 0 and so counts as Success. With more than
                // four bytes, the earlier bytes are shifted out of the int, so only the last four
                // count.
                int code = 0;

                for (int i = 0; i < value.length; ++i) {
                    // Bytes are folded big-endian with a fixed shift of 8, and each byte is read
                    // unsigned before the OR. Example: {0x01, 0x02} gives (1 << 8) | 2 = 258.
                    code = code << 8 | (value[i] & 0xFF);
                }

                Log.w("NDBleGatewayWrapper", "wifi status: " + code);
                // Code 0 ends with Success, and any other code is mapped through code2Status. Both
                // outcomes end the session through disconnectGatt before resuming.
                if (code == 0) {

                    final BleConfig.Wifi.WifiSettingStatus.Success success = BleConfig.Wifi.WifiSettingStatus.Success.INSTANCE;
                    NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, success);
                    this.continuation.resumeWith(success);
                } else {
                    final BleConfig.Wifi.WifiSettingStatus settingStatus = BleConfig.Wifi.WifiSettingStatus.Companion.code2Status$dalretia(code);
                    NDBleGatewayWrapper.disconnectGatt(this.wrapper, gatt, settingStatus);
                    this.continuation.resumeWith(settingStatus);
                }
            }
        }
    }
}
