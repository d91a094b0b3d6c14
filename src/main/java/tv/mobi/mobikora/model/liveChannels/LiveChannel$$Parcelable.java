/*
 * Carries a LiveChannel through an Android Parcel as an identity key followed, the first time that
 * object is met, by id, name, logo and its streams. writeToParcel and CREATOR each start a new
 * IdentityCollection, and the same collection is then handed to Stream$$Parcelable for every
 * stream, so the channel and its streams draw keys from one sequence.
 */
package tv.mobi.mobikora.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Carries a LiveChannel across an Android Parcel. write() and read() must handle the same fields
 * in the same order and with the same types.
 */
public class LiveChannel$$Parcelable implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.liveChannels.LiveChannel> {

    public static final Parcelable.Creator<LiveChannel$$Parcelable> CREATOR = new Parcelable.Creator<LiveChannel$$Parcelable>() {
        public LiveChannel$$Parcelable createFromParcel(Parcel parcel) {
            return new LiveChannel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public LiveChannel$$Parcelable[] newArray(int size) {
            return new LiveChannel$$Parcelable[size];
        }
    };
    private tv.mobi.mobikora.model.liveChannels.LiveChannel liveChannel$$0;


    public LiveChannel$$Parcelable(tv.mobi.mobikora.model.liveChannels.LiveChannel liveChannel$$2) {
        liveChannel$$0 = liveChannel$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(liveChannel$$0, out, flags, new IdentityCollection());
    }

    public static void write(tv.mobi.mobikora.model.liveChannels.LiveChannel liveChannel, Parcel out, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(liveChannel);
        // A channel already recorded in this collection is written as its key alone and nothing
        // else.
        if (identityHash != -1) {
            out.writeInt(identityHash);
            return;
        } else {
            out.writeInt(identity.put(liveChannel));
        }
        out.writeInt((liveChannel.id));
        out.writeString((liveChannel.name));
        out.writeString((liveChannel.logo));
        // The list is written as its size followed by each stream; -1 stands for a null list.
        if (liveChannel.streams == null) {
            out.writeInt(-1);
        } else {
            // e.g. two streams give 2 followed by each stream's own encoding, and an empty list
            // gives just 0.
            out.writeInt(liveChannel.streams.size());
            for (tv.mobi.mobikora.model.liveChannels.Stream stream : liveChannel.streams) {
                // Passes this same IdentityCollection on, as read does for
                // Stream$$Parcelable.read, so keys written here and read there come from one
                // collection.
                Stream$$Parcelable.write(stream, out, flags, identity);
            }
        }
    }

    @Override
    public tv.mobi.mobikora.model.liveChannels.LiveChannel getParcel() {
        return liveChannel$$0;
    }

    public static tv.mobi.mobikora.model.liveChannels.LiveChannel read(Parcel in, IdentityCollection identity) {
        int identity0 = in.readInt();
        // A key seen before in this parcel returns the channel built for it then instead of
        // reading any fields.
        if (identity.containsKey(identity0)) {
            if (identity.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tv.mobi.mobikora.model.liveChannels.LiveChannel)identity.get(identity0);
        }
        tv.mobi.mobikora.model.liveChannels.LiveChannel liveChannel;
        // The new, still empty LiveChannel takes a reserved slot before its fields and streams are
        // read.
        int identity1 = identity.reserve();
        liveChannel = new tv.mobi.mobikora.model.liveChannels.LiveChannel();
        identity.put(identity1, liveChannel);
        liveChannel.id = in.readInt();
        liveChannel.name = in.readString();
        liveChannel.logo = in.readString();
        int size = in.readInt();
        ArrayList<tv.mobi.mobikora.model.liveChannels.Stream> streams;
        // A negative size brings back null, replacing the empty list that the LiveChannel field
        // starts with.
        if (size < 0) {
            streams = null;
        } else {
            streams = new ArrayList<tv.mobi.mobikora.model.liveChannels.Stream>(size);
            for (int i = 0; i < size; i++) {
                // Streams are read back in the order they were written, each from its own
                // encoding.
                streams.add(Stream$$Parcelable.read(in, identity));
            }
        }
        liveChannel.streams = streams;
        // Files the channel under the key from the parcel, which a later repeat of it will carry.
        identity.put(identity0, liveChannel);
        return liveChannel;
    }

}
