package app.grid

/**
 * Marker for the change payload a diff callback hands to a list adapter for a partial rebind;
 * adapters keep only the payloads that are DiffResult and cast them to the concrete type.
 */
interface DiffResult
