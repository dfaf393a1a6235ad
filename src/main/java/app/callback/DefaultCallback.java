/*
 * Concrete subclass of CallbackBase with no members of its own, usable wherever a DiffResult is
 * needed.
 */
package app.callback;

public final class DefaultCallback extends CallbackBase {
}
