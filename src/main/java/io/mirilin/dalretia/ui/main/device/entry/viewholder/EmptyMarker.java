/*
 * A final class with no fields or methods, so it holds no state.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

public final class EmptyMarker {
}
