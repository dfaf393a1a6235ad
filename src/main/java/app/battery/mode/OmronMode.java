/*
 * Empty shared base for the Omron*Mode singletons under OperationMode.
 */
package app.battery.mode;

public abstract class OmronMode implements OperationMode {

}
