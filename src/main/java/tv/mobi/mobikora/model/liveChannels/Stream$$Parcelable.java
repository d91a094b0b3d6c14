/*
 * Wraps a Stream so it can travel in an Android Parcel, writing and reading its five fields in one
 * fixed order. An IdentityCollection is passed through every write and read, so an instance seen
 * before is stored as its key alone and comes back as the same object. The nested CREATOR rebuilds
 * the wrapper from a Parcel, and getParcel hands back the wrapped Stream.
 */
package tv.mobi.mobikora.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Stream$$Parcelable implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.liveChannels.Stream> {

    public static final Parcelable.Creator<Stream$$Parcelable> CREATOR = new Parcelable.Creator<Stream$$Parcelable>() {
        public Stream$$Parcelable createFromParcel(Parcel parcel) {
            return new Stream$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Stream$$Parcelable[] newArray(int size) {
            return new Stream$$Parcelable[size];
        }
    };
    private tv.mobi.mobikora.model.liveChannels.Stream stream$$0;


    public Stream$$Parcelable(tv.mobi.mobikora.model.liveChannels.Stream stream$$2) {
        stream$$0 = stream$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(stream$$0, out, flags, new IdentityCollection());
    }

    public static void write(tv.mobi.mobikora.model.liveChannels.Stream stream, Parcel out, int flags, IdentityCollection identity) {
        // A key other than -1 means this Stream was already written into the same parcel, so only
        // its key is written and the fields are skipped.
        int identityHash = identity.getKey(stream);
        if (identityHash != -1) {
            out.writeInt(identityHash);
            return;
        } else {
            out.writeInt(identity.put(stream));
        }
        // The field order here must match read exactly: temp_return, type, encryption_mode, url,
        // quality. Changing one side alone shifts every later value.
        out.writeString((stream.temp_return));
        out.writeString((stream.type));
        out.writeInt((stream.encryption_mode));
        out.writeString((stream.url));
        out.writeString((stream.quality));
    }

    @Override
    public tv.mobi.mobikora.model.liveChannels.Stream getParcel() {
        return stream$$0;
    }

    public static tv.mobi.mobikora.model.liveChannels.Stream read(Parcel in, IdentityCollection identity) {
        int identity0 = in.readInt();
        // A key already in the collection means this instance was read earlier in the same parcel,
        // so the existing object is returned instead of a copy.
        if (identity.containsKey(identity0)) {
            // A reserved key means that object is still being built, so returning it would hand
            // out a half-filled instance, and reading stops with an exception.
            if (identity.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tv.mobi.mobikora.model.liveChannels.Stream)identity.get(identity0);
        }
        tv.mobi.mobikora.model.liveChannels.Stream stream;
        // The reserve is taken before the fields are read, so a reference back to this object
        // during the read can be detected by the check above.
        int identity1 = identity.reserve();
        stream = new tv.mobi.mobikora.model.liveChannels.Stream();
        identity.put(identity1, stream);
        stream.temp_return = in.readString();
        stream.type = in.readString();
        stream.encryption_mode = in.readInt();
        stream.url = in.readString();
        stream.quality = in.readString();
        // Registers the finished object under the key read from the parcel, so later references to
        // that key resolve to it.
        identity.put(identity0, stream);
        return stream;
    }

}
