/*
 * Defines the EC status values shown for a device. Each entry pairs a raw hex code with a coarse
 * EVStatusFlag and a string resource from asStringRes. Only the charging and discharging entries
 * get their own flags. Every other known code, including standby and combined charging and
 * discharging, collapses to OTHER.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view

import io.mirilin.dalretia.R

enum class ECStatus : StatusDisplayInfo {
    EC_STATUS_UNKNOWN {
        // Minus one lies outside the hex codes used by the other entries, and asStringRes labels
        // this entry with the common unknown text.
        override val code: Int = -1;
        override val flag: EVStatusFlag = EVStatusFlag.UNKNOWN
    },
    EC_STATUS_CHARGING {
        override val code: Int = 0x42;
        override val flag: EVStatusFlag = EVStatusFlag.CHARGING
    },
    EC_STATUS_DISCHARGING {
        override val code: Int = 0x43;
        override val flag: EVStatusFlag = EVStatusFlag.DISCHARGING
    },
    EC_STATUS_STANDBY {
        override val code: Int = 0x44;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    EC_STATUS_CHARGING_DISCHARGING {
        override val code: Int = 0x46;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    EC_STATUS_IDLE {
        override val code: Int = 0x47;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    EC_STATUS_PREPARATION {
        override val code: Int = 0x48;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    EC_STATUS_AUTO {
        override val code: Int = 0x49;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    EC_STATUS_OTHER {
        // This is the lowest code of the set, yet it is declared last, so ordinal order does not
        // follow code order.
        override val code: Int = 0x40;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    };

    /**
     * Every entry except EC_STATUS_UNKNOWN is listed, so only that entry reaches the else branch.
     */
    override fun asStringRes() = when (this) {
        EC_STATUS_STANDBY -> R.string.device_detail_selrero_status_standby
        EC_STATUS_CHARGING -> R.string.device_detail_selrero_status_charging
        EC_STATUS_DISCHARGING -> R.string.device_detail_selrero_status_discharging
        EC_STATUS_CHARGING_DISCHARGING -> R.string.device_detail_selrero_status_charging_and_discharging
        EC_STATUS_IDLE -> R.string.device_detail_selrero_status_idle
        EC_STATUS_PREPARATION -> R.string.device_detail_selrero_status_preparation
        EC_STATUS_AUTO -> R.string.device_detail_selrero_status_auto
        EC_STATUS_OTHER -> R.string.device_detail_selrero_status_other
        else -> R.string.common_unknown
    }

    /**
     * The empty companion gives a target for extension functions declared on ECStatus.Companion.
     */
    companion object
}
