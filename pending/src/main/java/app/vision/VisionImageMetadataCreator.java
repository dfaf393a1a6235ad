/*
 * Rebuilds a VisionImageMetadataParcel from a parcel written as tagged fields. readHeader supplies
 * the end position, and the loop reads fields until dataPosition reaches it. Each header is
 * dispatched by field id to a typed reader, and unknown ids are skipped, so fields may come in any
 * order and absent ones stay zero. ensureAtEnd is then called with that end.
 */
package app.vision;

import app.loader.ContextUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class VisionImageMetadataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ContextUtils.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        long j = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example, a
            // header whose low 16 bits equal 4 goes to readLong.
            switch ((char) header) {
                case 1:
                    i3 = ContextUtils.readInt(parcel, header);
                    break;

                case 2:
                    i4 = ContextUtils.readInt(parcel, header);
                    break;

                case 3:
                    i2 = ContextUtils.readInt(parcel, header);
                    break;

                case 4:
                    j = ContextUtils.readLong(parcel, header);
                    break;

                case 5:
                    i = ContextUtils.readInt(parcel, header);
                    break;

                default:
                    ContextUtils.skipUnknownField(parcel, header);
                    break;
            }
        }

        ContextUtils.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 to 5 in order.
        return new VisionImageMetadataParcel(i3, i4, i2, j, i);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator; every slot starts null.
        return new VisionImageMetadataParcel[i];
    }
}
