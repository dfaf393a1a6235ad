/*
 * Navigation action from the brand list to the model list, carrying a single int brandId; two
 * instances are equal exactly when their brandId values match.
 */
package ui.brandlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.AppUtils;

import io.mirilin.dalretia.R;

public final class BleBrandListToModelListDirections implements NavDirections {
    public final int brandId;

    public BleBrandListToModelListDirections(final int brandId) {
        this.brandId = brandId;
    }


    @Override public final int getActionId() { return R.id.ActionBleBrandListFragmentToBleModelListFragment; }


    @Override
    public final Bundle getArguments() {
        // The key "brandId" must match the argument name the destination reads, and because it is
        // stored with putInt it has to be read back as an int.
        final Bundle __outBundle = new Bundle();
        __outBundle.putInt("brandId", this.brandId);
        return __outBundle;
    }


    @Override
    public final boolean equals(Object object) {
        if (this == object) { return true; }
        if (object == null || getClass() != object.getClass()) { return false; }
        final BleBrandListToModelListDirections that = (BleBrandListToModelListDirections) object;
        return this.brandId == that.brandId;
    }


    /**
     * Using brandId itself as the hash keeps hashCode consistent with equals, which compares
     * nothing else.
     */
    @Override public final int hashCode() { return brandId; }


    @Override
    public final String toString() {
        return AppUtils.appendStringAndInt(new StringBuilder("ActionBleBrandListFragmentToBleModelListFragment(brandId="),
                ")",
                brandId);
    }
}
