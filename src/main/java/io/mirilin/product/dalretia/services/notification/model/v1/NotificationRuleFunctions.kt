/*
 * Each function returns the first temperature or humidity rule whose LT or GT is set, or null when
 * the list is null or has no such entry.
 */
@file:JvmName("NotificationRuleKt")

package io.mirilin.product.dalretia.services.notification.model.v1

internal fun NotificationRule.temperatureLTRule(): Rule.ThermoRule? = temperature?.firstOrNull { it.LT != null }
internal fun NotificationRule.temperatureGTRule(): Rule.ThermoRule? = temperature?.firstOrNull { it.GT != null }

internal fun NotificationRule.humidityLTRule(): Rule.ThermoRule? = humidity?.firstOrNull { it.LT != null }
internal fun NotificationRule.humidityGTRule(): Rule.ThermoRule? = humidity?.firstOrNull { it.GT != null }
