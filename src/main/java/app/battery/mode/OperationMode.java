/*
 * Contract for a mode or status that supplies its label's string resource ID.
 */
package app.battery.mode;

public interface OperationMode {

    int getLabelResId();

}
