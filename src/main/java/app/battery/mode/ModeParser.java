/*
 * Maps a device status string to the OperationMode it represents.
 */
package app.battery.mode;

public interface ModeParser {
    OperationMode parseMode(String status);
}
