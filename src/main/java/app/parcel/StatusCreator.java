/*
 * Rebuilds a Status from a safe-parcel: after the object header it reads fields until the recorded
 * end, keeping code, message and pending intent by field id, and skips ids it does not know.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array type matches the objects this creator returns.
        return new Status[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int versionCode = 0;
        // Reads the object header and returns the parcel position where this object ends.
        int end = SafeParcelReader.validateObjectHeader(in);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        int statusCode = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of each field header hold the field id.
            switch (0xffff & header) {
                case 1:
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                    break;
                case 1000:
                    // Read so the parcel position moves past the field.
                    versionCode = SafeParcelReader.readInt(in, header);
                    continue;
                default:
                    // Skipping unknown ids lets parcels with extra fields still be read.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws if reading ran past the object's recorded end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new Status(statusCode, statusMessage, pendingIntent);
    }
}
