package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a gateway's BLE side during setup (no gateway radio runs here): what it advertises
 * and its Wi-Fi setting GATT service. It answers the two commands the app's NDBleGattCallback
 * drives: a write of the scan characteristic (GET_WIFI_LIST) leaves the networks it sees in the
 * scan result characteristic, in the layout wifi.WifiScanParser reads; a write of the Wi-Fi setting
 * characteristic (SET_WIFI) is decrypted and checked as NDBleGatewayWrapper builds it (AES-CBC under
 * the per-gateway key, HMAC-MD5 prefix, length-prefixed SSID and password) and the outcome is
 * notified on the status characteristic as one status byte (BleConfig's codes: 0 joined, 80 bad
 * payload, 81 bad HMAC, 99 wrong password, 100 network not found).
 * <p>
 * The radio is Robolectric's: {@link #link} wraps the app's callback on a shadow connection, so
 * each write the shadow reports reaches this gateway before the app sees it.
 */
public final class GatewayBleStandIn {
    static final UUID SERVICE = UUID.fromString("4c80da20-4d4e-4aaa-8842-8b50e8635a9f");
    static final UUID SETTING = UUID.fromString("4c80da21-4d4e-4aaa-8842-8b50e8635a9f");
    static final UUID STATUS = UUID.fromString("4c80da22-4d4e-4aaa-8842-8b50e8635a9f");
    static final UUID SCAN = UUID.fromString("4c80da23-4d4e-4aaa-8842-8b50e8635a9f");
    static final UUID SCAN_RESULT = UUID.fromString("4c80da24-4d4e-4aaa-8842-8b50e8635a9f");
    static final UUID PRIORITY = UUID.fromString("4c80da25-4d4e-4aaa-8842-8b50e8635a9f");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public final String localName;
    public final String serial;
    private final int model;
    private final byte[] secret;
    private final byte[] iv;
    /** Networks in range: SSID to password (null for an open network). */
    private final Map<String, String> networks = new LinkedHashMap<>();

    /** The network it joined through SET_WIFI, and each SET_WIFI status it notified. */
    public volatile String joinedSsid;
    public final List<Integer> statuses = new ArrayList<>();
    public volatile byte networkPriority;
    /** Set: it refuses the MTU exchange the app asks for after connecting (GATT_FAILURE). */
    public volatile boolean mtuRefused;

    /**
     * @param model  BleGatewayInfo model code (0 Cube, 1 Atto, 2 Edge)
     * @param secret the secret both sides derive the per-gateway keys from; iv the CBC vector
     */
    public GatewayBleStandIn(String mac, String localName, String serial, int model, byte[] secret, byte[] iv) {
        this.mac = mac;
        this.localName = localName;
        this.serial = serial;
        this.model = model;
        this.secret = secret;
        this.iv = iv;
    }

    public GatewayBleStandIn network(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    /**
     * Its advertisement: flags, complete local name, the Wi-Fi setting service UUID, and the
     * manufacturer record (firmware 2, port 1, name 2, serial 16, network mode and model as ASCII
     * digits); port 1 marks the scan list layout with security flags.
     */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2); out.write(0x01); out.write(0x06);
        byte[] name = localName.getBytes(StandardCharsets.UTF_8);
        out.write(name.length + 1); out.write(0x09); out.write(name, 0, name.length);
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        out.write(17); out.write(0x07); out.write(uuid.array(), 0, 16);
        byte[] serialBytes = Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), 16);
        ByteArrayOutputStream m = new ByteArrayOutputStream();
        m.write('1'); m.write('0');
        m.write(1);
        m.write('G'); m.write('W');
        m.write(serialBytes, 0, 16);
        m.write('1');
        m.write('0' + model);
        out.write(m.size() + 1); out.write(0xFF); out.write(m.toByteArray(), 0, m.size());
        return out.toByteArray();
    }

    /** A fresh copy of its GATT service, one per connection. */
    public BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int rw = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE;
        int perm = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        s.addCharacteristic(new BluetoothGattCharacteristic(SETTING, rw, perm));
        BluetoothGattCharacteristic status = new BluetoothGattCharacteristic(STATUS,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, perm);
        status.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(status);
        s.addCharacteristic(new BluetoothGattCharacteristic(SCAN, rw, perm));
        s.addCharacteristic(new BluetoothGattCharacteristic(SCAN_RESULT, rw, perm));
        s.addCharacteristic(new BluetoothGattCharacteristic(PRIORITY, rw, perm));
        return s;
    }

    /** The callback to put on one connection: this gateway first, then the app's [app]. */
    public BluetoothGattCallback link(BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            boolean notifying;

            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, mtuRefused ? BluetoothGatt.GATT_FAILURE : status); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
            @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) { app.onCharacteristicRead(g, c, v, status); }
            @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicRead(g, c, status); }

            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                if (CCCD.equals(d.getUuid())) notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                app.onDescriptorWrite(g, d, status);
            }

            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                UUID id = c.getUuid();
                if (SCAN.equals(id)) {
                    c.getService().getCharacteristic(SCAN_RESULT).setValue(scanList());
                } else if (PRIORITY.equals(id) && c.getValue() != null && c.getValue().length > 0) {
                    networkPriority = c.getValue()[0];
                }
                app.onCharacteristicWrite(g, c, status);
                if (SETTING.equals(id) && notifying) {
                    int code = setWifi(c.getValue(), g.getDevice().getAddress());
                    synchronized (statuses) { statuses.add(code); }
                    BluetoothGattCharacteristic st = c.getService().getCharacteristic(STATUS);
                    st.setValue(new byte[]{(byte) code});
                    app.onCharacteristicChanged(g, st);
                }
            }
        };
    }

    /** Two header bytes (count, 0), then per network: length, SSID, security flag (0 open). */
    byte[] scanList() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(networks.size()); out.write(0);
        for (Map.Entry<String, String> n : networks.entrySet()) {
            byte[] ssid = n.getKey().getBytes(StandardCharsets.UTF_8);
            out.write(ssid.length); out.write(ssid, 0, ssid.length); out.write(n.getValue() == null ? 0 : 1);
        }
        return out.toByteArray();
    }

    /** Decrypts, checks and applies one Wi-Fi setting; the status code it notifies. */
    int setWifi(byte[] value, String bleAddress) {
        if (value == null || value.length == 0) return 80;
        byte[] plain;
        try {
            byte[] key = hmacMd5((localName + serial + bleAddress).getBytes(), secret);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            plain = cipher.doFinal(value);
        } catch (Exception e) {
            return 80;
        }
        if (plain.length < 10) return 80;
        byte[] payload = Arrays.copyOfRange(plain, 8, plain.length);
        byte[] digest = hmacMd5(payload, hmacMd5((localName + serial).getBytes(), secret));
        byte[] expected = new byte[8];
        System.arraycopy(digest, 0, expected, 0, 4);
        System.arraycopy(digest, digest.length - 4, expected, 4, 4);
        if (!Arrays.equals(expected, Arrays.copyOfRange(plain, 0, 8))) return 81;
        int ssidLen = payload[0] & 0xFF;
        if (1 + ssidLen >= payload.length) return 80;
        String ssid = new String(payload, 1, ssidLen, StandardCharsets.UTF_8);
        int pwLen = payload[1 + ssidLen] & 0xFF;
        if (2 + ssidLen + pwLen > payload.length) return 80;
        String password = new String(payload, 2 + ssidLen, pwLen, StandardCharsets.UTF_8);
        if (!networks.containsKey(ssid)) return 100;
        String wanted = networks.get(ssid);
        if (wanted != null && !wanted.equals(password)) return 99;
        joinedSsid = ssid;
        return 0;
    }

    private static byte[] hmacMd5(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key, "HmacMD5"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
