/*
 * Holds the state of the air-conditioner menu: it loads the device's buttons, groups the parsed
 * presets by mode, and exposes the first group's mode, ventilation and airflows as LiveData for
 * the view. The view's pickers index into selectedGroup, so updateDashboardInfo must finish before
 * getTemperatureValues, getAirflowNames, findTemperatureLabel or buildControlCommand return
 * anything useful. Commands are sent through executeControl, which reports each result back on the
 * main thread.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.AIRFLOW
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import aircon.preset.PresetGroups
import presetparser.parseAirconSetting
import java.util.Locale

class PellevioAirconControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<PellevioAirConDashboardInfo, PellevioControlConfig>(application) {

    lateinit var pellevioRepository: PellevioDeviceRepository

    /**
     * Set to the first mode group once loading completes, and every picker index is read against
     * this group's buttonIds and airflows lists.
     */
    var selectedGroup: PresetGroups? = null
    var groups: List<PresetGroups>? = null
    val mode: MutableLiveData<MODE> = MutableLiveData(MODE.COOL)
    val modeLiveData: LiveData<MODE> get() = mode

    val ventilation: MutableLiveData<VENTILATION> =
        MutableLiveData(VENTILATION.OFF)
    val ventilationLiveData: LiveData<VENTILATION> get() = ventilation

    val airflows = MutableLiveData<List<AIRFLOW>>(listOf())
    val airflowsLiveData: LiveData<List<AIRFLOW>> get() = airflows

    @get:DrawableRes
    override val iconResId: Int get() = R.drawable.ic_pellevio_air_conditioner

    override fun updateDashboardInfo(dashboardInfo: PellevioAirConDashboardInfo?) {
        /**
         * Fetch and generate temperature buttons.
         */
        viewModelScope.launch {
            // Only the first button's ID length decides whether the exclusion list below is
            // applied to the whole list.
            val buttons = pellevioRepository.readControllerInfo(
                deviceData.deviceUuid
            )

            // 12 桁でない ID の場合に除外するボタン ID
            val buttonIds = arrayOf(
                "143",
                "144",
                "145",
                "176",
                "177",
                "178",
                "179",
                "181",
                "182"
            )

            val buttonList = if (buttons.isNotEmpty() && buttons[0].ecButtonId.length != 12) {
                // 除外対象のボタンを除いてから使用する
                val filterdButtons = buttons.filterNot { button ->
                    buttonIds.contains(button.ecButtonId)
                }
                filterdButtons.map { parseAirconSetting(it.ecButtonId) }
            } else {
                buttons.map { parseAirconSetting(it.ecButtonId) }
            }

            // GroupBy: MODEで分けて、
            // Key: MODE Value: Items の形で設定する
            val groupItems = buttonList.groupByTo(mutableMapOf()) {
                it.mode
            }.map { entry ->
                val groupKey = entry.key
                val itemsByGroup = entry.value
                // 200000000000は表示しない
                val items = itemsByGroup.filter {
                    it.name != "200000000000"
                }

                PresetGroups(groupKey, ArrayList(items))
            }

            // selectedGroup is set at once, but the LiveData values arrive later through
            // postValue; with no buttons nothing is selected and groups becomes an empty list.
            if (groupItems.isNotEmpty()) {
                selectedGroup = groupItems[0]
                mode.postValue(groupItems[0].mode)
                ventilation.postValue(groupItems[0].ventilations[0])
                airflows.postValue(groupItems[0].airflows)
            }
            this@PellevioAirconControlMenuViewModel.groups = groupItems
        }
    }

    fun executeControl(command: String) {
        // The send runs on the IO dispatcher, and its result goes to resultCallback on the main
        // thread; if no callback is set, the result is dropped.
        launch(Dispatchers.IO) {
            val res = pellevioRepository.pellevioService.sendControl(
                deviceData.deviceUuid,
                listOf(command)
            )

            withContext(Dispatchers.Main) {
                resultCallback?.invoke(res)
            }
        }
    }

    fun getAirflowNames(): Array<String>? {
        // Returns null before a group is selected; otherwise it gives one localized name per
        // airflow, in the same order that buildControlCommand uses for airflowIndex.
        return selectedGroup?.airflows?.map {
            it.toDisplayString(getApplication<Application>().applicationContext)
        }?.toTypedArray()
    }

    fun getTemperatureValues(): Array<String>? {
        // Each button ID must be four characters. A leading 0 gives the next three digits divided
        // by 10, so "0255" becomes 25. A leading 1 also subtracts 50, so "1300" becomes -20. A
        // leading 2 gives the whole ID as a number, so "2030" becomes 2030. Any other first digit,
        // a wrong length or a parse failure gives 0.
        val dataFromButtonId = (selectedGroup?.buttonIds as List<String>?)?.map { data: String ->
            try {
                require(data.length == 4)
                when {
                    data.startsWith("0") -> {
                        // 最大3桁、10進数の値
                        val tmpper = data.substring(1, 4)
                        tmpper.toInt() / 10
                    }
                    data.startsWith("1") -> {
                        // 最大3桁、10進数の値 (Minus = 50)
                        val tmpper = data.substring(1, 4)
                        tmpper.toInt() / 10 - 50
                    }
                    data.startsWith("2") -> {
                        data.toInt()
                    }

                    else -> {
                        0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
        // The values keep the order of buttonIds, so a temperature picker position maps straight
        // back to an index in buttonIds.
        return dataFromButtonId?.map {
            it.toString()
        }?.toTypedArray()
    }

    /**
     * Find the item whose description matches the selected button ID and return its name
     */
    fun findTemperatureLabel(temperatureIndex: Int): String {
        // With no group the lookup key is empty. An out-of-range index throws, and if no item's
        // description equals the key, require throws IllegalArgumentException, which the control
        // action catches.
        val buttonId = selectedGroup?.buttonIds?.get(temperatureIndex) ?: ""
        val matchingItem = selectedGroup?.items?.find { item ->
            item.description == buttonId
        }
        require(matchingItem != null)
        return matchingItem.name
    }

    fun buildControlCommand(temperatureIndex: Int, airflowIndex: Int): String {

        // This throws IllegalArgumentException unless mode, ventilation and a selected group are
        // all set; after that, picker indices that are out of range fall back to "0000" and AUTO
        // instead of throwing.
        require(mode.value != null && selectedGroup != null && ventilation.value != null)
        val mode = mode.value ?: MODE.COOL
        val buttonId = try {
            selectedGroup?.buttonIds?.get(temperatureIndex) ?: "0000"
        } catch (e: Exception) {
            e.printStackTrace()
            "0000"
        }
        val airflow = try {
            selectedGroup?.airflows?.get(airflowIndex) ?: AIRFLOW.AUTO
        } catch (e: Exception) {
            e.printStackTrace()
            AIRFLOW.AUTO
        }
        val ventilation = ventilation.value ?: VENTILATION.OFF

        val swing = "0"

        // 2 + MODE + BUTTON + 00 + AIRFLOW + VENTILATION + 0
        return buildString {
            append(2)
            append(
                mode.toControlString()
            )
            append(buttonId)
            append(
                String.format(
                    /* locale = */ Locale.US,
                    /* format = */ "%02d",
                    /* ...args = */ 0
                )
            )
            append(airflow.toControlString())
            append(ventilation.toControlString())
            append(swing)
        }
    }
}
