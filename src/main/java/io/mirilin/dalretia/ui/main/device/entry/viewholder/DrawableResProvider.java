/*
 * Contract for objects that report a drawable resource id as an int.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

public interface DrawableResProvider {
    int getDrawableResId();
}
