/*
 * Carries a GroupItem through an Android Parcel. writeToParcel and CREATOR each start a new
 * IdentityCollection, while the static write and read take one from the caller so that several
 * objects in one parcel can share it. read must take exactly what write produced, in the same
 * order.
 */
package tv.mobi.mobikora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for GroupItem. It writes an identity key, plus title, image and id only for
 * an instance's first occurrence.
 */
public class GroupItem$$Parcelable
    implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.GroupItem>
{

    private tv.mobi.mobikora.model.GroupItem groupItem$$0;

    public GroupItem$$Parcelable(tv.mobi.mobikora.model.GroupItem groupItem$$2) {
        groupItem$$0 = groupItem$$2;
    }

    @Override
        public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
            write(groupItem$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
        }

    public static void write(tv.mobi.mobikora.model.GroupItem groupItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$1) {
        // getKey gives -1 for an instance this collection has not recorded; any other value means
        // it was written earlier with the same collection.
        int identity$$1 = identityMap$$1 .getKey(groupItem$$1);
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // put records the instance and returns its new key; e.g. one item written twice with
            // one collection gives key, title, image, id, then the key alone.
            int type$$0 = identityMap$$1 .put(groupItem$$1);
            parcel$$0 .writeInt(type$$0);
            // Field order here must match read below: title, image, then id.
            parcel$$0 .writeString(groupItem$$1 .title);
            parcel$$0 .writeString(groupItem$$1 .image);
            parcel$$0 .writeInt(groupItem$$1 .id);
        }
    }

    @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

    @Override
        public tv.mobi.mobikora.model.GroupItem getParcel() {
            return groupItem$$0;
        }

    public static tv.mobi.mobikora.model.GroupItem read(android.os.Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$1 .readInt();
        // A key already in the collection means this item was read earlier in the same parcel; the
        // earlier object is returned, so shared references stay shared instead of becoming copies.
        if (identityMap$$2 .containsKey(identity$$2)) {
            boolean reserved$$1 = identityMap$$2 .isReserved(identity$$2);
            if (reserved$$1) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tv.mobi.mobikora.model.GroupItem) identityMap$$2 .get(identity$$2));
        }
        // The new, still empty GroupItem takes a reserved slot before any field is read.
        int realCallbackPosition$$0 = identityMap$$2 .reserve();
        tv.mobi.mobikora.model.GroupItem groupItem$$5 = new tv.mobi.mobikora.model.GroupItem();
        identityMap$$2 .put(realCallbackPosition$$0, groupItem$$5);
        groupItem$$5 .title = parcel$$1 .readString();
        groupItem$$5 .image = parcel$$1 .readString();
        groupItem$$5 .id = parcel$$1 .readInt();
        // Also files the item under the key read from the parcel, which is the key a later repeat
        // of it will carry.
        identityMap$$2 .put(identity$$2, groupItem$$5);
        return groupItem$$5;
    }

    /**
     * Android rebuilds the wrapper through this; each createFromParcel starts with an empty
     * IdentityCollection, so keys from one parcel never match objects from another.
     */
    public final static Parcelable.Creator<tv.mobi.mobikora.model.GroupItem$$Parcelable> CREATOR = new Parcelable.Creator<GroupItem$$Parcelable>() {


        @Override
            public tv.mobi.mobikora.model.GroupItem$$Parcelable[] newArray(int size) {
                return new GroupItem$$Parcelable[size] ;
            }

        @Override
            public tv.mobi.mobikora.model.GroupItem$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
                return new tv.mobi.mobikora.model.GroupItem$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
            }
    };
}
