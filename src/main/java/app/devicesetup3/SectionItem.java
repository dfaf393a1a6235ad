/*
 * Section row of the device type list: a DeviceListItem of type SECTION that adds top and bottom
 * divider flags and a mutable checked state. copy, equals and hashCode all work on these values,
 * so two sections compare by content rather than identity.
 */
package app.devicesetup3;

import io.mirilin.dalretia.ui.devicesetup.general.DeviceTypeAdapter;

/**
 * Section item of the device type list.
 */
public final class SectionItem extends DeviceListItem {

    // Bit 4 of flags turns the top divider off, bit 8 the bottom divider.
    public SectionItem(final int id, final int position, final int flags) {
        // For flags 4, showTopDivider is false and showBottomDivider true; flags 0 shows both;
        // other bits are ignored and isChecked starts false.
        this(id, position, (flags & 4) == 0, (flags & 8) == 0, false);
    }

    public SectionItem(final int id, final int position, final boolean showTopDivider, final boolean showBottomDivider, final boolean isChecked) {
        super(id, DeviceTypeAdapter.DeviceDataType.ItemType.SECTION, position);
        this.showTopDivider = showTopDivider;
        this.showBottomDivider = showBottomDivider;
        this.isChecked = isChecked;
    }

    public final boolean showTopDivider;
    public final boolean showBottomDivider;
    public boolean isChecked;

    /**
     * Returns a new instance with the same values, so changing isChecked on one afterwards leaves
     * the other untouched.
     */
    public final SectionItem copy() {
        final boolean isChecked = this.isChecked;
        final int position = this.position;
        final boolean showTopDivider = this.showTopDivider;
        return new SectionItem(itemId, position, showTopDivider, showBottomDivider, isChecked);
    }

    @Override
    public final boolean equals(final Object other) {
        // Null or any non-SectionItem gives false through the inherited identity check; two
        // sections match only when id, position, both divider flags and isChecked all agree.
        final SectionItem section = (other instanceof SectionItem) ? (SectionItem) other : null;
        if (section == null) {
            return super.equals(other);
        } else {
            return this.itemId == section.itemId && this.position == section.position && this.showTopDivider == section.showTopDivider && this.showBottomDivider == section.showBottomDivider && this.isChecked == section.isChecked;
        }
    }

    @Override
    public final int hashCode() {
        // Folds only the three booleans, with 1231 for true and 1237 for false as Boolean.hashCode
        // does; all false gives (1237*31+1237)*31+1237 = 1228341. Leaving out id and position
        // still agrees with equals.
        return ((showTopDivider ? 1231 : 1237) * 31 + (showBottomDivider ? 1231 : 1237)) * 31 + (isChecked ? 1231 : 1237);
    }

}
