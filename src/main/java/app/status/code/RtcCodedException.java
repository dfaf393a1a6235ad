/*
 * Implementers expose an integer code through getCode.
 */
package app.status.code;

public interface RtcCodedException {

    int getCode();
}
