/*
 * Builds the device list's cards: each item's view type is its NDDeviceModel ordinal, and
 * createItemView turns that ordinal back into a model, picks a case number from CARD_CASES or from
 * the ordinal itself, and wraps a DeviceCardView with that card's layout in the matching holder.
 * Each card is then sized from itemSize: a half-width cell for every model except
 * STG_BATTERY_KP_GWBP_A, which takes the full width plus extraWidth. Payload binding passes the
 * item's DeviceInfo and the first diff payload to the holder, and the base adapter receives
 * refreshRunnable as its commit callback.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.util.SizeF
import android.view.LayoutInflater
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.screens.ListAdapterBase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.viewholder.ActionButtonViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.AirConViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BatteryDeviceViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BatteryDallezaPlusViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BatteryDallezaViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BatteryViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BeepViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.CamViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.DeviceViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.SelreRoViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.DorvalinViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.EmptyViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.FloorHeaterViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.FuelCellViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.HvSmartMeterViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.HybridWaterHeaterViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.InstantWaterHeaterViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.IrradianceViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BatteryKpGwbpAViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.MotionViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.PWDBoardViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.PellevioViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.SmartMeterViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.SolarPowerViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.T2MSMViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.ThermoHygroViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.ThermoViewHolder
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlin.math.ceil

/**
 * The case numbers below are the models' positions in the enum the cases were written against;
 * these models stand elsewhere in NDDeviceModel, so their case is named by the holder it builds.
 * A model's own ordinal is its case only where no other model was found at that position (the
 * Modbus MORITEC_MEVS stands at 85, the floor heater's, and so gets the generic Modbus card).
 */
private val CARD_CASES = mapOf(
    NDDeviceModel.AIR_CONDITIONER to 8,
    NDDeviceModel.SMART_METER to 9,
    NDDeviceModel.DORVALIN to 10,
    // THERMO's card is ThermoViewHolder (it reads NDThermoDashboardInfo); no case built it, so its
    // case is one no model's position can take.
    NDDeviceModel.THERMO to -1,
    NDDeviceModel.CAM to 22,
    NDDeviceModel.BEEP to 23,
    NDDeviceModel.MOTION to 27,
    // The Pellevio air conditioner's card is the action-button card (its remote opens from the button).
    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON to 80,
    // Each of these holders reads the model's own dashboard type (getLatestInfo's class for it).
    NDDeviceModel.RATOC_RS_BTTHM1 to 11,
    NDDeviceModel.INSTANTANEOUS_WATER_HEATER to 77,
    NDDeviceModel.KIPP_ZONEN_RT1 to 79,
    NDDeviceModel.FLOOR_HEATER to 85,
    NDDeviceModel.PWD_BOARD to 88,
    NDDeviceModel.PWD_BOARD_VBPW_277 to 88,
    NDDeviceModel.PWD_BOARD_MKN_73318 to 88,
    NDDeviceModel.TAIPOWER_METER to 88,
    NDDeviceModel.HVSM to 97,
    NDDeviceModel.STG_BATTERY_KP_GWBP_A to 103,
)

/**
 * List adapter over DeviceInfo items, diffed by DeviceDiffCallback; itemSize is the cell size from
 * which every card's pixel size is derived in createItemView.
 */
class DeviceEntryAdapter(
    @JvmField val itemSize: SizeF,
    /**
     * Extra width added to the full-row card of [NDDeviceModel.STG_BATTERY_KP_GWBP_A].
     */
    @JvmField val extraWidth: Float
) : ListAdapterBase(DeviceDiffCallback()) {
    /**
     * Passed to the base adapter through getCommitCallback and may be null.
     */
    @JvmField
    var refreshRunnable: Runnable? = null

    // The case key is found in two steps. A model listed in CARD_CASES uses its mapped number. Any
    // other model uses its own ordinal unless that ordinal is already one of the mapped numbers;
    // then the key is null, matches no case and falls to else. For example, an unlisted model at
    // ordinal 88 gets null, not the PWD board card, because 88 belongs to the PWD and Taipower
    // models.
    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        // viewType comes from getItemViewType, so this finds the same model the bound item holds.
        val model = NDDeviceModel.entries[viewType]
        // Cases are NDDeviceModel ordinals; numbers passed to the card view are layout resources
        val holder: DeviceViewHolder = when (CARD_CASES[model] ?: model.ordinal.takeIf { it !in CARD_CASES.values }) {
            -1 -> ThermoViewHolder(DeviceCardView(parent.context, R.layout.item_card_thermo, model, 2))

            // Reached only through RATOC_RS_BTTHM1's mapping: 11 is a mapped number, so the takeIf
            // filter keeps any unlisted model at ordinal 11 out of this case.
            11 -> ThermoHygroViewHolder(DeviceCardView(parent.context, R.layout.item_card_thermo_hygro, model, 2))

            // Cases 18/98, 19 and 20 share the item_card_battery layout; only the holder class
            // sets them apart.
            18, 98 -> BatteryViewHolder(DeviceCardView(parent.context, R.layout.item_card_battery, model, 2))

            19 -> BatteryDallezaViewHolder(DeviceCardView(parent.context, R.layout.item_card_battery, model, 2))

            20 -> BatteryDallezaPlusViewHolder(DeviceCardView(parent.context, R.layout.item_card_battery, model, 2))

            // Unlike the other battery cases, this one has its own battery-device layout.
            21 -> BatteryDeviceViewHolder(DeviceCardView(parent.context, R.layout.item_card_battery_device, model, 2))

            9 -> SmartMeterViewHolder(DeviceCardView(parent.context, R.layout.item_card_smart_meter, model, 2))

            // Reached only via the AIR_CONDITIONER mapping, because 8 is a mapped number.
            8 -> AirConViewHolder(DeviceCardView(parent.context, R.layout.item_card_air_con, model, 2))

            // Eight cases share the solar power holder and layout.
            16, 89, 91, 92, 93, 94, 17, 109 -> SolarPowerViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_solar_power, model, 2)
            )

            // Four cases share the T2MSM card; their order in the list does not matter.
            13, 14, 15, 12 -> T2MSMViewHolder(DeviceCardView(parent.context, R.layout.item_card_t2_msm, model, 2))

            23 -> BeepViewHolder(DeviceCardView(parent.context, R.layout.item_card_beep, model, 2))

            22 -> CamViewHolder(DeviceCardView(parent.context, R.layout.item_card_cam, model, 2))

            // Two cases share one card.
            24, 25 -> SelreRoViewHolder(DeviceCardView(parent.context, R.layout.item_card_selre_ro, model, 2))

            // FLOOR_HEATER reaches this through its mapping to 85. A model whose own ordinal is 85
            // is filtered to null and falls to the Modbus branch instead.
            85 -> FloorHeaterViewHolder(DeviceCardView(parent.context, R.layout.item_card_floor_heater, model, 2))

            26 -> FuelCellViewHolder(DeviceCardView(parent.context, R.layout.item_card_fuel_cell, model, 2))

            10 -> DorvalinViewHolder(DeviceCardView(parent.context, R.layout.item_card_dorvalin, model, 2))

            27 -> MotionViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.item_card_motion,
                    model,
                    2
                )
            )

            // Fifteen cases get the generic layout with trailing argument 0. Case 81 also passes
            // 0, but with a different layout.
            28, 29, 36, 61, 63, 67, 62, 73, 84, 72, 95, 96, 99, 107, 108 -> EmptyViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_generic, model, 2),
                0
            )

            // Each empty-card case pairs its own layout with its own trailing number: empty_2 with
            // 1, empty_4 and empty_3 with 2, empty_5 with 3, and empty_6 with 4.
            76 -> EmptyViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_empty_2, model, 2),
                1
            )

            77 -> InstantWaterHeaterViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.item_card_instant_water_heater,
                    model,
                    2
                )
            )

            78 -> HybridWaterHeaterViewHolder(DeviceCardView(parent.context, R.layout.item_card_hybrid_water_heater, model, 2))

            79 -> IrradianceViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_irradiance, model, 2)
            )

            // RATOC_PELLEVIO_APPLIANCE_AIRCON is mapped to 80, so it lands here rather than on a
            // Pellevio case.
            80 -> ActionButtonViewHolder(DeviceCardView(parent.context, R.layout.item_card_action_button, model, 2))

            74, 75 -> EmptyViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_empty_4, model, 2),
                2
            )

            81 -> EmptyViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_empty, model, 2),
                0
            )

            82 -> EmptyViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_empty_6, model, 2),
                4
            )

            // Four models map here: the three PWD_BOARD variants and TAIPOWER_METER.
            88 -> PWDBoardViewHolder(
                DeviceCardView(parent.context, R.layout.item_card_pwd_board, model, 2)
            )

            // Reuses the smart meter layout, but with its own holder class.
            97 -> HvSmartMeterViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.item_card_smart_meter,
                    model,
                    2
                )
            )

            // Both Pellevio models share one holder class, told apart by the trailing argument 1 or
            // 0 together with their own layouts.
            104 -> PellevioViewHolder(DeviceCardView(parent.context, R.layout.item_card_pellevio_2, model, 2), 1)

            // The only case whose card later gets the full width plus extraWidth.
            103 -> BatteryKpGwbpAViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.item_card_kp_gwbp_battery,
                    model,
                    2
                )
            )

            105 -> PellevioViewHolder(DeviceCardView(parent.context, R.layout.item_card_pellevio, model, 2), 0)

            106 -> EmptyViewHolder(DeviceCardView(parent.context, R.layout.item_card_empty_5, model, 2), 3)

            else -> {
                // Any key with no case, including null, ends here. Only Modbus models get a card;
                // any other model throws.
                if (!model.isModbusDevice) {
                    throw IllegalArgumentException()
                }
                // The fallback Modbus card uses empty_3 with 2, so Modbus models without a case of
                // their own all look alike.
                EmptyViewHolder(
                    DeviceCardView(
                        parent.context,
                        R.layout.item_card_empty_3,
                        model,
                        2
                    ),
                    2
                )
            }
        }

        // Resize the card
        val spanSize = if (model == NDDeviceModel.STG_BATTERY_KP_GWBP_A) itemSize.width + extraWidth else itemSize.width / 2f
        // With itemSize 300.5 × 180.2, an ordinary card is 150.25 wide. With extraWidth 20, the
        // KP-GWBP-A card is 320.5 wide. Both are 180.2 high.
        val cardSize = SizeF(
            spanSize,
            itemSize.height
        )
        // The existing layout params are changed in place; this relies on DeviceCardView already
        // having them.
        holder.itemView.layoutParams.apply {
            // Rounding up, so 150.25 becomes 151 and 320.5 becomes 321 pixels; a fraction never
            // shrinks the card.
            width = ceil(cardSize.width).toInt()
            // 180.2 becomes 181.
            height = ceil(cardSize.height).toInt()
        }

        return holder
    }

    override fun getCommitCallback(): Runnable? {
        // Null whenever refreshRunnable has not been set.
        return refreshRunnable
    }

    override fun getItemViewType(position: Int): Int {
        // Each model's ordinal is its own view type. Models that share a holder class, such as the
        // four PWD board models, still get separate view types, so their holders are pooled
        // separately. Every item must be a DeviceInfo.
        return (getItems()[position] as DeviceInfo).deviceModel.ordinal
    }

    override fun bindWithPayloads(holder: ClickableViewHolder, position: Int, payloads: ArrayList<DiffResult>) {
        // Every holder built by createItemView is a DeviceViewHolder, so this cast holds for this
        // adapter's own holders.
        val vh = holder as DeviceViewHolder
        val item = getItems()[position] as DeviceInfo
        // Only the first payload is read, and it must be a SynchronizedIntList; any later entries
        // are ignored.
        val payload = payloads[0] as SynchronizedIntList
        // The holder applies the changed fields from the payload to the current item's data.
        vh.applyPayload(item, payload)
    }
}
