/*
 * Maps the raw strings "amp" and "watt" to a selection; fromRawOrNull gives null for any other
 * string, including differently cased ones.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

/**
 * Electricity rule selection: ampere or watt
 */
enum class ElecRuleSelection(val raw: String) {
	AMPERE("amp"),
	WATT("watt")
	;


	companion object {
		fun fromRawOrNull(raw: String): ElecRuleSelection? {
			return when (raw) {
				AMPERE.raw -> AMPERE
				WATT.raw -> WATT
				else -> null
			}
		}
	}
}
