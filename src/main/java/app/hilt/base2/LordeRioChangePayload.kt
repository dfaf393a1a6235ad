package app.hilt.base2

import app.grid.DiffResult

/**
 * The partial-rebind payload of a motion list row; LordeRioAdapter reads the first one it gets.
 */
abstract class LordeRioChangePayload : DiffResult
