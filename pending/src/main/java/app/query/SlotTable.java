/*
 * Holds per-column specs and types as parallel arrays with a formatter and listener, and compares
 * one column position with another table. The types array is cloned on construction while the
 * specs array is kept as passed; count is its length.
 */
package app.query;

import app.timing.ArrayEquals;

import app.util2.ColumnSpec;
import app.util2.ValueFormatter;

public final class SlotTable {
    public final ColumnSpec[] columns;
    public final ColumnType[] columnTypes;
    public final ValueFormatter formatter;
    public final TableListener listener;
    public final int count;

    public SlotTable(final ColumnSpec[] columns, final ColumnType[] array, final ValueFormatter formatter, final TableListener listener) {
        this.columns = columns;
        this.columnTypes = array.clone();
        this.formatter = formatter;
        this.listener = listener;
        this.count = columns.length;
    }

    /**
     * A null table gives false; otherwise the spec and the type at n must both match under
     * ArrayEquals.areEqual, and n must be in range for both tables.
     */
    public final boolean equalsAt(final SlotTable slotTable, final int n) {
        if (slotTable == null) {
            return false;
        }
        return ArrayEquals.areEqual(this.columns[n], slotTable.columns[n]) && ArrayEquals.areEqual(this.columnTypes[n], slotTable.columnTypes[n]);
    }

    /**
     * A null spec marks a slot with no column.
     */
    public final boolean hasColumnAt(final int n) {
        return this.columns[n] != null;
    }
}
