/*
 * Applies a chosen tab to the battery card. It first saves the tab under the accessory's uuid,
 * which is the value the bind and refresh loaders later read back. It then fills value, unit,
 * battery icon, status and mode label from the latest dashboard info, and finally toggles the two
 * tab controls. Missing dashboard info puts placeholders in the text and icon fields. Otherwise
 * REMAIN and POWER pick different readings and icons, while the status and label logic is shared.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import com.google.common.reflect.MergedHelpers
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo
import java.util.NoSuchElementException
import kotlin.math.absoluteValue
import parsing.NumberParser

/**
 * BatteryDallezaPlusViewHolder의 비즈니스 로직 보조 모듈.
 *
 * switchContentView(): 캐시 저장 + 탭 UI 갱신
 */
internal class SwitchContentViewLoader() {

    companion object {
        suspend fun switchTabContent(viewHolder: BatteryDallezaPlusViewHolder, tab: BatteryCacheData.SelectedTab) {
            with(viewHolder) {
                // A null item returns before the cache is written, and a non-null item of another
                // type throws ClassCastException from the cast.
                val accessoryInfo = item as AccessoryInfo? ?: return
                val cacheHolder = CachedDatabase.cacheHolder
                val powerlineCacheDBDao = cacheHolder.requireDatabase().getPostInfoDao()

                // (selectedTab 업데이트)
                // - 화면복귀 시 마지막으로 선택한 탭을 유지
                powerlineCacheDBDao.insert(DeviceCardCacheInfo(accessoryInfo.uuid, BatteryCacheData(tab)))

                // A missing dashboard and a dashboard whose info is null both yield null here and
                // take the placeholder branch.
                val info = (accessoryInfo.getLatestDashboardInfo<NDDallezaPlusDashboardInfo>())?.info

                if (info == null) {
                    valueText.text = "--"
                    unitText.text = ""; unitText.visibility = View.GONE
                    BatteryDallezaPlusViewHolder.setBatteryIcon(batteryImage, -1)
                    setStatusText(statusText, null)
                    secondaryText.text = "--"
                    // Without readings the button still follows connectivity, while
                    // cardView.currentState is left unchanged in this branch.
                    actionButton.isEnabled = accessoryInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE
                } else {
                    info.run {
                        if (accessoryInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                            // isSetting is compared with true, so both false and null give the
                            // Normal state; offline devices keep their current card state and only
                            // lose the button.
                            if (isSetting == true) cardView.currentState = DeviceCardView.State.Setting
                            else cardView.currentState = DeviceCardView.State.Normal
                            actionButton.isEnabled = true
                        } else {
                            actionButton.isEnabled = false
                        }

                        when (tab) {
                            BatteryCacheData.SelectedTab.REMAIN -> {
                                // The percent reading wins over kWh when both exist; it is
                                // truncated by toInt, so 87.9 becomes 87 before formatting.
                                if (storedElectricityPercent != null) {
                                    unitText.visibility = View.VISIBLE
                                    unitText.text = "%"
                                    valueText.text = MergedHelpers.formatNumberOrDash(
                                        NumberParser.parseFloatOrDefault(storedElectricityPercent, 0f).toInt(),
                                        0,
                                        max = 100.0,
                                        min = 0.0
                                    )
                                } else if (storedElectricity != null) {
                                    unitText.visibility = View.VISIBLE
                                    unitText.text = "kWh"
                                    valueText.text = MergedHelpers.formatNumberOrDash(
                                        NumberParser.parseDoubleOrNull(storedElectricity),
                                        1,
                                        max = 999999.9,
                                        min = 0.0,
                                        adjust = { it }
                                    )
                                } else {
                                    unitText.visibility = View.GONE
                                    valueText.text = "--"
                                }
                                // REMAIN derives the icon from the accessory, whereas POWER below
                                // always draws it at level 100.
                                updateBatteryIcon(accessoryInfo)
                            }
                            BatteryCacheData.SelectedTab.POWER -> {
                                if (instantChargingOrDischargingElectricity == null) {
                                    unitText.visibility = View.GONE
                                    valueText.text = "--"
                                } else {
                                    unitText.visibility = View.VISIBLE
                                    unitText.text = "W"
                                    // absoluteValue drops the sign, so -1500 and 1500 both show as
                                    // 1500 W; direction appears only through the status text set
                                    // below.
                                    valueText.text = MergedHelpers.formatNumberOrDash(
                                        NumberParser.parseDoubleOrNull(instantChargingOrDischargingElectricity)?.absoluteValue,
                                        0,
                                        max = 999999.9,
                                        min = -999999.9
                                    )
                                }
                                BatteryDallezaPlusViewHolder.setBatteryIcon(batteryImage, 100)
                            }
                        }

                        // If either the mode or the power string is null, the device-reported
                        // workingOperationStatus is shown unchanged.
                        if (gridConnectedOperationMode != null && instantChargingOrDischargingElectricity != null) {
                            // 충전/방전/대기 외의 모드에서는 전력 값의 부호로 동작 상태를 표시
                            val workingPower = NumberParser.parseDoubleOrNull(instantChargingOrDischargingElectricity) ?: 0.0
                            when (gridConnectedOperationMode) {
                                // These three user modes show the reported working status as-is
                                // rather than inferring it from the sign.
                                NDDallezaPlusControls.UserOperationMode.CHARGING,
                                NDDallezaPlusControls.UserOperationMode.DISCHARGING,
                                NDDallezaPlusControls.UserOperationMode.STANDBY -> setStatusText(statusText, workingOperationStatus)
                                else ->
                                    when {
                                        // A power string that yields null from parseDoubleOrNull
                                        // became 0.0 above and lands on STANDBY; for example
                                        // "-250" parses to -250.0 and shows DISCHARGING.
                                        workingPower == 0.0 -> setStatusText(statusText, NDStgBatteryControls.WorkingOperationStatus.STANDBY)
                                        workingPower > 0.0 -> setStatusText(statusText, NDStgBatteryControls.WorkingOperationStatus.CHARGING)
                                        workingPower < 0.0 -> setStatusText(statusText, NDStgBatteryControls.WorkingOperationStatus.DISCHARGING)
                                    }
                            }
                        } else setStatusText(statusText, workingOperationStatus)

                        try {
                            // A null mode is passed to parseMode as an empty string; when
                            // parseMode throws NoSuchElementException the label falls back to
                            // "--", while any other exception propagates.
                            secondaryText.setText(stateStore.parseMode(gridConnectedOperationMode?.mode ?: "").labelResId)
                        } catch (e: NoSuchElementException) {
                            e.printStackTrace()
                            secondaryText.text = "--"
                        }
                    }
                }

                // Runs after both branches: the tab currently shown is disabled and the other is
                // enabled, so with REMAIN selected leftTab is disabled and rightTab enabled.
                leftTab.isEnabled = tab == BatteryCacheData.SelectedTab.POWER
                rightTab.isEnabled = tab == BatteryCacheData.SelectedTab.REMAIN
            }
        }
    }
}
