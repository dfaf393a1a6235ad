/*
 * An empty abstract base whose only role is to make subclasses DiffResult implementations.
 */
package app.hilt.base2;

import app.grid.DiffResult;

public abstract class ComponentBase implements DiffResult {
}
