package io.mirilin.product.dalretia.services.notification.model.v1

import java.util.Locale

internal fun Locale.toSubscribeLang(): String {
	// <language>-<script>-<region>
	val arr: MutableList<String> = ArrayList<String>()
	arr.add(language)
	// The script subtag is added only when present, e.g. zh_TW_#Hant gives "zh-hant-tw" and en_US
	// gives "en-us".
	if (script != null && script.isNotEmpty()) {
		arr.add(script)
	}
	// An empty country is left out, so Locale("en") gives "en".
	if (country.isNotEmpty()) {
		arr.add(country)
	}
	return arr.joinToString("-")
		.lowercase(Locale.ENGLISH)
}
