/*
 * Pairs two list row kinds with fixed integer type codes.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.model

enum class ViewType(val type: Int) {
	ChannelItem(0),
	AddNewItem(1);
}
