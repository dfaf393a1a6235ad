/*
 * Holds one period row for a grid list, with date, fee and time as strings, and value equality
 * over all three.
 */
package items

import app.grid.ListItem

class PeriodItemData(val date: String, val fee: String, val time: String) : ListItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodItemData) return false
        if (date != other.date) return false
        if (fee != other.fee) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // Uses the usual 31-multiplier hash over the same fields that equals compares, so equal
        // rows hash equal.
        result = 31 * result + fee.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "PeriodViewHolderData(date=$date, fee=$fee, time=$time)"
    }
}
