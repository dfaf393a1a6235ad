/*
 * Lists the working-operation statuses a device can report. Each pairs a small integer code with a
 * coarse EVStatusFlag and a string resource. Only the charging entry carries the CHARGING flag,
 * and no entry maps to DISCHARGING. Every other known status, including faults and accidents,
 * falls under OTHER.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view

import io.mirilin.dalretia.R

enum class MoritecWorkingOperationStatus : StatusDisplayInfo {
    // 工作状态 0：启动 1：等待 2：待机  3：连接 4：充电 5：故障 6：异常 7：事故 8：复位
    WORKING_OPERATION_STATUS_UNKNOWN {
        // Minus one lies below the codes 0 to 8 used by the listed states.
        override val code: Int = -1;
        override val flag: EVStatusFlag = EVStatusFlag.UNKNOWN
    },
    /**
     * From here on, each code equals the entry's ordinal minus one, so reordering the entries
     * breaks that match.
     */
    WORKING_OPERATION_STATUS_STARTING {
        override var code: Int = 0x0;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_WAITING {
        override val code: Int = 0x1;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_STANDBY {
        override val code: Int = 0x2;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_CONNECTING {
        override val code: Int = 0x3;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_CHARGING {
        // This is the only entry here whose flag is neither OTHER nor UNKNOWN.
        override val code: Int = 0x4;
        override val flag: EVStatusFlag = EVStatusFlag.CHARGING
    },
    WORKING_OPERATION_STATUS_OUTAGE {
        override val code: Int = 0x5;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_ABNORMAL {
        override val code: Int = 0x6;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_ACCIDENT {
        override val code: Int = 0x7;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    },
    WORKING_OPERATION_STATUS_RESETTING {
        override val code: Int = 0x8;
        override val flag: EVStatusFlag = EVStatusFlag.OTHER
    };

    /**
     * All nine known states are listed, so the else branch serves only
     * WORKING_OPERATION_STATUS_UNKNOWN. That entry shares the common unknown text with ECStatus.
     */
    override fun asStringRes() = when (this) {
        WORKING_OPERATION_STATUS_STARTING -> R.string.device_detail_selrero_working_operation_status_starting
        WORKING_OPERATION_STATUS_WAITING -> R.string.device_detail_selrero_working_operation_status_waiting
        WORKING_OPERATION_STATUS_STANDBY -> R.string.device_detail_selrero_working_operation_status_standby
        WORKING_OPERATION_STATUS_CONNECTING -> R.string.device_detail_selrero_working_operation_status_connecting
        WORKING_OPERATION_STATUS_CHARGING -> R.string.device_detail_selrero_working_operation_status_charging
        WORKING_OPERATION_STATUS_OUTAGE -> R.string.device_detail_selrero_working_operation_status_outage
        WORKING_OPERATION_STATUS_ABNORMAL -> R.string.device_detail_selrero_working_operation_status_abnormal
        WORKING_OPERATION_STATUS_ACCIDENT -> R.string.device_detail_selrero_working_operation_status_accident
        WORKING_OPERATION_STATUS_RESETTING -> R.string.device_detail_selrero_working_operation_status_resetting
        else -> R.string.common_unknown
    }

    /**
     * The empty companion gives a target for extension functions on
     * MoritecWorkingOperationStatus.Companion.
     */
    companion object
}
