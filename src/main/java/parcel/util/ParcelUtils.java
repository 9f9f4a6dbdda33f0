/*
 * Static Parcel helpers: writing an interface's binder or null, reading a Parcelable behind a
 * leading int flag, and failing when bytes remain unread.
 */
package parcel.util;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {
    public static final int LOADER_MARK;

    static {
        LOADER_MARK = 0;
        ParcelUtils.class.getClassLoader();
    }

    public static void writeBinderOrNull(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    public static Parcelable readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        // A flag of 0 means null; any other value, such as 1, lets the creator read the object
        // from the following bytes.
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    public static void checkFullyConsumed(Parcel parcel) {
        // Counts bytes left after the read position, so a fully read parcel gives 0 and passes.
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
        }
    }
}
