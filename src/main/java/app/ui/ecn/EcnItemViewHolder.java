/*
 * Binds a BleDevice item to a row: its name, its address text and a signal-strength icon. It also
 * registers the holder itself as the row's click listener.
 */
package app.ui.ecn;

import ble.BleDevice;
import app.grid.ClickableViewHolder;
import app.grid.ListItem;
import kotlin.ranges.IntRange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.mirilin.dalretia.R;

public final class EcnItemViewHolder extends ClickableViewHolder {
    public EcnItemViewHolder(@NonNull View itemView) {
        super(itemView, 0);
    }

    @Override // app.grid.ClickableViewHolder
    public final void bind(ListItem listItem) {
        // Any other ListItem type fails this cast with ClassCastException. A null item still
        // binds, and setText(null) leaves the texts empty.
        BleDevice bleDevice = (BleDevice) listItem;
        this.itemView.setOnClickListener(this);
        TextView nameView = (TextView) this.itemView.findViewById(R.id.tv_device_name);
        // Each view is looked up by id and skipped when the layout lacks it.
        if (nameView != null) {
            nameView.setText(bleDevice != null ? bleDevice.getName() : null);
        }
        TextView addressView = (TextView) this.itemView.findViewById(R.id.tv_mac_address);
        if (addressView != null) {
            addressView.setText(bleDevice != null ? bleDevice.getAddress() : null);
        }
        ImageView rssiView = (ImageView) this.itemView.findViewById(R.id.iv_rssi);
        if (rssiView != null) {
            Integer rssi = bleDevice != null ? bleDevice.getRssi() : null;
            // Bands are checked from strongest down, and each IntRange is inclusive: 0 to -60 is
            // excellent, -61 to -70 good, -71 to -80 fair, and -81 or below bad. For example, -65
            // fails the first range, falls into the second and shows the good icon. A null or
            // positive RSSI matches no band and clears the image.
            if (rssi == null || !new IntRange(-60, 0).contains(rssi.intValue())) {
                if (rssi == null || !new IntRange(-70, -61).contains(rssi.intValue())) {
                    if (rssi == null || !new IntRange(-80, -71).contains(rssi.intValue())) {
                        if (rssi != null && new IntRange(Integer.MIN_VALUE, -81).contains(rssi.intValue())) {
                            rssiView.setImageResource(R.drawable.ic_rssi_bad);
                            return;
                        } else {
                            rssiView.setImageDrawable(null);
                            return;
                        }
                    }
                    rssiView.setImageResource(R.drawable.ic_rssi_fair);
                    return;
                }
                rssiView.setImageResource(R.drawable.ic_rssi_good);
                return;
            }
            rssiView.setImageResource(R.drawable.ic_rssi_excellent);
        }
    }
}
