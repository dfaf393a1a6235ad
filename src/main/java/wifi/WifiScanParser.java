/*
 * Turns a scan payload into a list of WifiScanResult, choosing the byte layout by version, and a
 * null version gives an empty list. Version 0 is a run of length-prefixed names, each added with
 * false as the second argument. Any other version skips a two-byte header and reads
 * length-prefixed names, each followed by a flag byte, where flag 0 gives true. Zero-length names
 * are skipped, and an entry that runs past the end stops parsing while earlier results are kept.
 */
package wifi;

import java.nio.charset.StandardCharsets;

import kotlin.collections.ArraysKt;

import io.mirilin.product.libraryshared.gateway.ble.BleConfig;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

/**
 * This class is responsible for parsing Wi-Fi scan results
 * from raw byte arrays into a structured list of WifiScanResult objects.
 */
public abstract class WifiScanParser {

    public static ArrayList<BleConfig.Wifi.WifiScanResult> parseWifiScanResults(byte[] data, Integer version) {
        if (version == null) return new ArrayList<>();

        if (version == 0) {
            // Payloads of zero or one byte give an empty list.
            switch (data.length > 1 ? 1 : 0) {
                case 0:
                    return new ArrayList<>();

                case 1:
                    ArrayList<BleConfig.Wifi.WifiScanResult> scanResults;
                    scanResults = new ArrayList<>();

                    // each entry: one length byte followed by the SSID bytes
                    int nameLength;
                    for (int offset = 0; offset < data.length; offset += nameLength) {
                        int nameStart = offset + 1;
                        byte[] nameLengthBytes = ArraysKt.copyOfRange(data, offset, nameStart);
                        nameLength = 0;
                        for (int index = 0; index < nameLengthBytes.length; index++) {
                            // nameLengthBytes holds one byte, so this yields that byte as 0-255.
                            nameLength = nameLength << index * 8 | (nameLengthBytes[index] & 0xFF);
                        }

                        // Parsing stops when a name would run past the array. For
                        // [3,'a','b','c',2,'x','y'] both names fit, and the list holds "abc" and
                        // "xy".
                        if (nameLength > data.length - nameStart) {
                            break;
                        }

                        byte[] ssidBytes = ArraysKt.copyOfRange(data, nameStart, nameStart + nameLength);
                        // Names are decoded as UTF-8, and malformed bytes are replaced rather than
                        // rejected.
                        String wifiName = new String(ssidBytes, StandardCharsets.UTF_8);

                        if (nameLength > 0) {
                            scanResults.add(new BleConfig.Wifi.WifiScanResult(wifiName, false));
                        }

                        // Adds the length byte, so the next offset lands past this name; a zero
                        // length byte advances the offset by one.
                        nameLength++;
                    }

                    return scanResults;

                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            int size = data.length;
            int startIndex = 2;
            // Payloads of two bytes or fewer give an empty list.
            switch (size > startIndex ? 1 : 0) {
                case 0:
                    return new ArrayList<>();

                case 1:
                    ArrayList<BleConfig.Wifi.WifiScanResult> scanResults;
                    scanResults = new ArrayList<>();

                    // the two header bytes are read but not used
                    for (byte leByte : ArraysKt.copyOfRange(data, 0, 2)) {
                    }

                    // each entry: one length byte, the SSID bytes, then one security flag byte
                    int nameLength;
                    for (int i = startIndex; i < data.length; i += nameLength) {
                        int nameStart = i + 1;
                        byte[] nameLengthBytes = ArraysKt.copyOfRange(data, i, nameStart);
                        nameLength = 0;
                        for (int index = 0; index < nameLengthBytes.length; index++) {
                            nameLength = nameLength << index * 8 | (nameLengthBytes[index] & 0xFF);
                        }

                        // Using >= leaves room for the flag byte after the name. With 10 bytes and
                        // i at 2, a length of 6 puts the flag at index 9, while a length of 7
                        // stops the loop.
                        if (nameLength >= data.length - nameStart) {
                            break;
                        }

                        int flagIndex = nameStart + nameLength;
                        byte[] ssidBytes = ArraysKt.copyOfRange(data, nameStart, flagIndex);
                        String wifiName = new String(ssidBytes, StandardCharsets.UTF_8);
                        byte[] flagBytes = ArraysKt.copyOfRange(data, flagIndex, flagIndex + 1);
                        int flag = 0;
                        for (int index = 0; index < flagBytes.length; index++) {
                            // The byte is not masked, so flag ranges from -128 to 127, but only
                            // zero is tested.
                            flag = flag << index * 8 | flagBytes[index];
                        }

                        if (nameLength > 0) {
                            scanResults.add(new BleConfig.Wifi.WifiScanResult(wifiName, flag == 0));
                        }
                        // Steps past the length and flag bytes. For the header followed by
                        // [2,'h','i',0], i moves from 2 to 6 after reading "hi" with flag 0.
                        nameLength += 2;
                    }

                    return scanResults;

                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
