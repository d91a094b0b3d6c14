/*
 * Wraps a Text instance for transport in an Android Parcel, using Parceler's IdentityCollection to
 * track objects. A new object is written as its identity followed by its string and resource id,
 * and read back into a new Text in the same field order. An identity seen before in the same pass
 * is written alone and read back as the instance built earlier.
 */
package tv.mobi.mobikora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Text$$Parcelable
    implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.Text>
{

    private tv.mobi.mobikora.model.Text text$$0;

    public Text$$Parcelable(tv.mobi.mobikora.model.Text text$$2) {
        text$$0 = text$$2;
    }

    @Override
        public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
            write(text$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
        }

    public static void write(tv.mobi.mobikora.model.Text text$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$1) {
        // getKey returns -1 for an object not yet written; otherwise only its earlier identity
        // goes into the parcel.
        int identity$$1 = identityMap$$1 .getKey(text$$1);
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // For a new object, its key is followed by string and then stringResId, and read()
            // must consume them in exactly this order.
            int type$$0 = identityMap$$1 .put(text$$1);
            parcel$$0 .writeInt(type$$0);
            parcel$$0 .writeString(text$$1 .string);
            parcel$$0 .writeInt(text$$1 .stringResId);
        }
    }

    @Override
        public int describeContents() {
            return 0;
        }

    @Override
        public tv.mobi.mobikora.model.Text getParcel() {
            return text$$0;
        }

    public static tv.mobi.mobikora.model.Text read(android.os.Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$1 .readInt();
        // A known identity returns the existing instance, but a reserved slot still being built
        // means a reference loop, which stops the read.
        if (identityMap$$2 .containsKey(identity$$2)) {
            boolean reserved$$1 = identityMap$$2 .isReserved(identity$$2);
            if (reserved$$1) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tv.mobi.mobikora.model.Text) identityMap$$2 .get(identity$$2));
        }
        // The slot is reserved and filled before the fields are read, so any nested read of the
        // same object resolves to this instance.
        int realCallbackPosition$$0 = identityMap$$2 .reserve();
        tv.mobi.mobikora.model.Text text$$5 = new tv.mobi.mobikora.model.Text();
        identityMap$$2 .put(realCallbackPosition$$0, text$$5);
        // A null string written with writeString comes back as null, so a Text built from a
        // resource id keeps a null string.
        text$$5 .string = parcel$$1 .readString();
        text$$5 .stringResId = parcel$$1 .readInt();
        identityMap$$2 .put(identity$$2, text$$5);
        return text$$5;
    }

    public final static Parcelable.Creator<tv.mobi.mobikora.model.Text$$Parcelable> CREATOR = new Parcelable.Creator<Text$$Parcelable>() {


        @Override
            public tv.mobi.mobikora.model.Text$$Parcelable[] newArray(int size) {
                return new Text$$Parcelable[size] ;
            }

        @Override
            public tv.mobi.mobikora.model.Text$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
                // Each top-level read starts a new identity map, so identities never carry over
                // from one parcel to another.
                return new tv.mobi.mobikora.model.Text$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
            }
    };
}
