package io.mirilin.product.libraryshared.gateway.ble.data;

import java.util.Arrays;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.NoSuchElementException;

public final class BleGatewayInfoParser {

    /**
     * Parse Manufacturer data to meaningful info
     */
    public static BleGatewayInfo parseGatewayInfo(String address, byte[] manufacturerData) {
        ByteBuffer buffer = ByteBuffer.wrap(manufacturerData).order(ByteOrder.LITTLE_ENDIAN);

        byte[] result = null;
        // Each record needs at least a length byte and a type byte, so two or fewer bytes left
        // cannot start one.
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            // A zero length byte marks the end of the advertised records.
            if (length == 0) {
                break; // End of data
            } else {
                byte type = buffer.get();
                // The length counts the type byte, so the payload is one byte shorter; a length of
                // 1 means no payload.
                int dataSize = (length & 0xFF) - 1;

                switch (type) {
                    case (byte) 0xFF: // Manufacturer data type
                        if (dataSize > buffer.remaining()) {
                            return null; // Record runs past the end of the data, malformed data
                        }
                        result = new byte[dataSize];
                        // The manufacturer record is read only after its length is checked against
                        // the bytes left, so a length past the buffer end returns null.
                        buffer.get(result, 0, dataSize);
                        // Only the first manufacturer record is parsed; any later records are
                        // never looked at.
                        return createBleGatewayInfo(address, result);
                    default:
                        if (dataSize <= 0) {
                            continue;
                        }
                        // Skipping a record is bounds-checked; a length past the end makes the
                        // whole parse return null.
                        if (buffer.position() + dataSize <= buffer.capacity()) {
                            buffer.position(buffer.position() + dataSize);
                        } else {
                            return null; //Buffer overflow detected, malformed data
                        }
                }
            }
        }
        return null;
    }

    private static BleGatewayInfo createBleGatewayInfo(String address, byte[] data){
        final int FW_START_INDEX = 0;
        final int FW_END_INDEX = 2;

        final int PORT_START_INDEX = FW_END_INDEX;
        final int PORT_END_INDEX = 3;

        final int NAME_START_INDEX = PORT_END_INDEX;
        final int NAME_END_INDEX = 5;

        final int SERIAL_NO_START_INDEX = NAME_END_INDEX;
        final int SERIAL_NO_END_INDEX = 21;

        final int NETWORK_MODE_INDEX = 21;

        final int MODEL_INDEX = 22;

        if (data.length <= MODEL_INDEX) {
            return null;
        }

        BleGatewayInfo bleGatewayInfo = new BleGatewayInfo(address);

        // The byte ranges are half-open, so the layout is firmware 0..1, port 2, name 3..4, serial
        // 5..20, network mode 21 and model 22, which needs at least 23 bytes of payload.
        String fw = kotlin.text.StringsKt.decodeToString(Arrays.copyOfRange(data, FW_START_INDEX, FW_END_INDEX));

        byte[] portLe = Arrays.copyOfRange(data, PORT_START_INDEX, PORT_END_INDEX);
        int port = 0;
        for (int i = 0; i < portLe.length; i++) {
            // The port range holds one byte, so the loop runs once with no shift. That byte is
            // read unsigned, so 0x80 and above give ports 128 to 255.
            port = port << i * 8 | (portLe[i] & 0xFF);
        }

        String name = kotlin.text.StringsKt.decodeToString(Arrays.copyOfRange(data, NAME_START_INDEX, NAME_END_INDEX));

        String serialNo = kotlin.text.StringsKt.decodeToString(Arrays.copyOfRange(data, SERIAL_NO_START_INDEX, SERIAL_NO_END_INDEX));

        // The network mode and model are single ASCII digits; a non-digit byte makes the parse
        // return null.
        int networkMode;
        int modelCode;
        try {
            networkMode = Integer.parseInt(kotlin.text.StringsKt.decodeToString(new byte[]{data[NETWORK_MODE_INDEX]}));
            modelCode = Integer.parseInt(kotlin.text.StringsKt.decodeToString(new byte[]{data[MODEL_INDEX]}));
        } catch (NumberFormatException e) {
            return null;
        }
        BleGatewayInfo.BleGatewayModel model = null;
        for (BleGatewayInfo.BleGatewayModel candidate : BleGatewayInfo.BleGatewayModel.values()) {
            if (candidate.getCode() == modelCode) {
                model = candidate;
                break;
            }
        }
        // An unknown model code throws instead of returning null, so callers see an exception for
        // an unrecognised gateway.
        if (model == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        bleGatewayInfo.setPort(port);
        bleGatewayInfo.setName(name);
        bleGatewayInfo.setSerialNumber(serialNo);
        bleGatewayInfo.setModel(model);
        return bleGatewayInfo;
    }

}
