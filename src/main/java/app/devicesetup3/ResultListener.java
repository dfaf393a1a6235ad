/*
 * Callback that receives a single boolean result from an operation.
 */
package app.devicesetup3;

public interface ResultListener {
    void onResult(boolean result);
}
