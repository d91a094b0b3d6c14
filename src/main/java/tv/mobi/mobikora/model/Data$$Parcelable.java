/*
 * Wraps a Data instance for transport in an Android Parcel, using Parceler's IdentityCollection to
 * track objects. Data has no fields, so writing puts only an identity number into the parcel, and
 * reading builds a new empty Data for each number it has not seen. Within one write or read, an
 * object that appears twice is stored once and comes back as the same instance.
 */
package tv.mobi.mobikora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable
    implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.Data>
{

    private tv.mobi.mobikora.model.Data data$$0;

    public Data$$Parcelable(tv.mobi.mobikora.model.Data data$$2) {
        data$$0 = data$$2;
    }

    @Override
        public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
            write(data$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
        }

    public static void write(tv.mobi.mobikora.model.Data data$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$1) {
        // getKey returns -1 for an object not yet written in this pass; otherwise only its earlier
        // identity is written, so repeats share one entry.
        int identity$$1 = identityMap$$1 .getKey(data$$1);
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // On first sighting the object is registered and its new key is written; Data has no
            // fields, so nothing follows the key.
            int type$$0 = identityMap$$1 .put(data$$1);
            parcel$$0 .writeInt(type$$0);
        }
    }

    @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

    @Override
        public tv.mobi.mobikora.model.Data getParcel() {
            return data$$0;
        }

    public static tv.mobi.mobikora.model.Data read(android.os.Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$1 .readInt();
        // A known identity returns the instance built earlier, but a slot that is reserved and not
        // yet filled means that object is still being built, and that case is reported as a loop.
        if (identityMap$$2 .containsKey(identity$$2)) {
            boolean reserved$$1 = identityMap$$2 .isReserved(identity$$2);
            if (reserved$$1) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tv.mobi.mobikora.model.Data) identityMap$$2 .get(identity$$2));
        }
        // A slot is reserved before the object is built so that nested reads see it as in
        // progress; the instance then fills that slot and is also mapped under the identity read
        // from the parcel.
        int realCallbackPosition$$0 = identityMap$$2 .reserve();
        tv.mobi.mobikora.model.Data data$$5 = new tv.mobi.mobikora.model.Data();
        identityMap$$2 .put(realCallbackPosition$$0, data$$5);
        identityMap$$2 .put(identity$$2, data$$5);
        return data$$5;
    }

    public final static Parcelable.Creator<tv.mobi.mobikora.model.Data$$Parcelable> CREATOR = new Parcelable.Creator<Data$$Parcelable>() {


        @Override
            public tv.mobi.mobikora.model.Data$$Parcelable[] newArray(int size) {
                return new Data$$Parcelable[size] ;
            }

        @Override
            public tv.mobi.mobikora.model.Data$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
                // Each top-level read starts a new identity map, so identities never carry over
                // from one parcel to another.
                return new tv.mobi.mobikora.model.Data$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
            }
    };
}
