package app.battery.mode;

/**
 * Common supertype for the Dalleza modes, kept separate from BasePlusMode.
 */
public abstract class BaseOperationMode implements OperationMode {

}
