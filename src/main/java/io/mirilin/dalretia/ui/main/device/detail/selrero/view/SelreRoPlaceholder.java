/*
 * An empty final class that declares no fields, constructors or methods.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

public final class SelreRoPlaceholder {
}
