/*
 * Builds a full control config from the dashboard's latest info plus a requested on/off status.
 * Missing info fields fall back to AC mode, DEFAULT_TEMPERATURE and Level2 airflow. JvmName fixes
 * the Java-facing class name as NDBeepDashboardInfoKt.
 */
@file:JvmName("NDBeepDashboardInfoKt")

package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.AirFlowRate
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.Companion.DEFAULT_TEMPERATURE
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.OperationMode
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.OperationStatus

fun NDBeepDashboardInfo.toControlConfig(status: OperationStatus): NDEvbeNiaConfig =
    NDEvbeNiaConfig(
        operationStatus = status,
        operationMode = info?.operationMode ?: OperationMode.AC,
        temperatureSetting = info?.temperatureSetting ?: DEFAULT_TEMPERATURE,
        airFlow = info?.airFlow ?: AirFlowRate.Level2,
    )
