/*
 * Final class that implements Marker and declares no members of its own.
 */
package renveno;

import t8.Marker;

public final class EmptyImpl implements Marker {
}
