/*
 * Carries an RvRow through an Android Parcel with the same key scheme as the other wrappers: a row
 * already recorded in the caller's IdentityCollection is written as its key alone, otherwise as a
 * new key followed by its three fields. The data field is nested as a separate Parcelable, and
 * this row's collection is not passed on to it.
 */
package tv.mobi.mobikora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for RvRow. The data field goes through Parcels.wrap, so each row keeps its
 * own Data subclass (Text, GroupItem, Match, LiveChannel, Stream).
 */
public class RvRow$$Parcelable
    implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.RvRow>
{

    private tv.mobi.mobikora.model.RvRow rvRow$$0;

    public RvRow$$Parcelable(tv.mobi.mobikora.model.RvRow rvRow$$2) {
        rvRow$$0 = rvRow$$2;
    }

    @Override
        public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
            write(rvRow$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
        }

    public static void write(tv.mobi.mobikora.model.RvRow rvRow$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$1) {
        // -1 means this row has not been written with this collection; any other key is written
        // alone and nothing follows it.
        int identity$$1 = identityMap$$1 .getKey(rvRow$$1);
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            int type$$0 = identityMap$$1 .put(rvRow$$1);
            parcel$$0 .writeInt(type$$0);
            // Field order here must match read below: type, data, then expanded.
            parcel$$0 .writeInt(rvRow$$1 .type);
            // writeParcelable also records the wrapper's class name, which readParcelable needs to
            // find the matching CREATOR for the particular Data subclass.
            parcel$$0 .writeParcelable(org.parceler.Parcels.wrap(rvRow$$1 .data), flags);
            // expanded is stored as an int, 1 for true and 0 for false; read maps only 1 back to
            // true.
            parcel$$0 .writeInt((rvRow$$1 .expanded? 1 : 0));
        }
    }

    @Override
        public int describeContents() {
            return 0;
        }

    @Override
        public tv.mobi.mobikora.model.RvRow getParcel() {
            return rvRow$$0;
        }

    public static tv.mobi.mobikora.model.RvRow read(android.os.Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$1 .readInt();
        // A key seen before in this parcel returns the row built for it then, so one row
        // referenced twice comes back as one object.
        if (identityMap$$2 .containsKey(identity$$2)) {
            boolean reserved$$1 = identityMap$$2 .isReserved(identity$$2);
            if (reserved$$1) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tv.mobi.mobikora.model.RvRow) identityMap$$2 .get(identity$$2));
        }
        // The new, still empty RvRow takes a reserved slot before its fields are read.
        int realCallbackPosition$$0 = identityMap$$2 .reserve();
        tv.mobi.mobikora.model.RvRow rvRow$$5 = new tv.mobi.mobikora.model.RvRow();
        identityMap$$2 .put(realCallbackPosition$$0, rvRow$$5);
        rvRow$$5 .type = parcel$$1 .readInt();
        // This wrapper's class loader is used to load the wrapper class named in the parcel;
        // unwrap then returns the Data object held inside it.
        rvRow$$5 .data = org.parceler.Parcels.unwrap(parcel$$1 .readParcelable(RvRow$$Parcelable.class.getClassLoader()));
        rvRow$$5 .expanded = (parcel$$1 .readInt() == 1);
        // Files the row under the key from the parcel, which a later repeat of it will carry.
        identityMap$$2 .put(identity$$2, rvRow$$5);
        return rvRow$$5;
    }

    public final static Parcelable.Creator<tv.mobi.mobikora.model.RvRow$$Parcelable> CREATOR = new Parcelable.Creator<RvRow$$Parcelable>() {


        @Override
            public tv.mobi.mobikora.model.RvRow$$Parcelable[] newArray(int size) {
                return new RvRow$$Parcelable[size] ;
            }

        @Override
            public tv.mobi.mobikora.model.RvRow$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
                // A fresh IdentityCollection per parcel keeps keys from one parcel apart from
                // those of any other.
                return new tv.mobi.mobikora.model.RvRow$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
            }
    };
}
