/*
 * Stand-in for Play services' com.google.android.gms.common.internal.safeparcel.SafeParcelReader
 * under its shrunk name l3.b_2, for the library copy app.parcel.StatusCreator; it serves that copy
 * only and hands on to the real class.
 */
package l3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class b_2 {

    /** SafeParcelReader.validateObjectHeader: returns the position where the object ends. */
    public static int h(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** SafeParcelReader.readInt. */
    public static int d(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    /** SafeParcelReader.createString. */
    public static String b(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    /** SafeParcelReader.createParcelable. */
    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    /** SafeParcelReader.skipUnknownField. */
    public static void g(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** SafeParcelReader.ensureAtEnd. */
    public static void c(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
