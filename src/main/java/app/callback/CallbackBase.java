/*
 * Abstract base that makes its subclasses DiffResult values without adding members.
 */
package app.callback;

import app.grid.DiffResult;

public abstract class CallbackBase implements DiffResult {
}
