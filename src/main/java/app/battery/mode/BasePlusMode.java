package app.battery.mode;

/**
 * Common supertype for the Dalleza Plus modes, kept separate from BaseOperationMode.
 */
public abstract class BasePlusMode implements OperationMode {

}
