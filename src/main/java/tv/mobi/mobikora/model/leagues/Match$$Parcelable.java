/*
 * Carries a Match through an Android Parcel as an identity key followed, the first time that
 * object is met, by id, both team names, both logos, matchTime, the channel id list and
 * localeTime. writeToParcel and CREATOR each start a new IdentityCollection; the static write and
 * read take the caller's collection, so an object already recorded is written, and read back, as
 * its key alone.
 */
package tv.mobi.mobikora.model.leagues;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Carries a Match across an Android Parcel. write() and read() must handle the same fields in the
 * same order and with the same types.
 */
public class Match$$Parcelable implements Parcelable, ParcelWrapper<tv.mobi.mobikora.model.leagues.Match> {

    public static final Parcelable.Creator<Match$$Parcelable> CREATOR = new Parcelable.Creator<Match$$Parcelable>() {
        public Match$$Parcelable createFromParcel(Parcel parcel) {
            return new Match$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Match$$Parcelable[] newArray(int size) {
            return new Match$$Parcelable[size];
        }
    };
    private tv.mobi.mobikora.model.leagues.Match match$$0;


    public Match$$Parcelable(tv.mobi.mobikora.model.leagues.Match match$$2) {
        match$$0 = match$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(match$$0, out, flags, new IdentityCollection());
    }

    public static void write(tv.mobi.mobikora.model.leagues.Match match, Parcel out, int flags, IdentityCollection identity) {
        // getKey gives -1 only for a Match this collection has not recorded yet.
        int identityHash = identity.getKey(match);
        if (identityHash != -1) {
            out.writeInt(identityHash);
            // Nothing follows the key of a known Match; read stops after the key too, through its
            // containsKey branch.
            return;
        } else {
            out.writeInt(identity.put(match));
        }
        out.writeInt((match.id));
        out.writeString((match.team1));
        out.writeString((match.team2));
        out.writeString((match.team1logo));
        out.writeString((match.team2logo));
        out.writeString((match.matchTime));
        // The list is written as its size followed by each id; -1 stands for a null list, and a
        // null id is written as -1 instead of the 1 that precedes a present one.
        if (match.channelsId == null) {
            out.writeInt(-1);
        } else {
            // For channelsId [7, null, 9] this writes 3, 1, 7, -1, 1, 9; an empty list writes just
            // 0.
            out.writeInt(match.channelsId.size());
            for (Integer channelId : match.channelsId) {
                if (channelId == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    out.writeInt(channelId);
                }
            }
        }
        // localeTime goes after the list, and read must take it at that same point.
        out.writeString((match.localeTime));
    }

    @Override
    public tv.mobi.mobikora.model.leagues.Match getParcel() {
        return match$$0;
    }

    public static tv.mobi.mobikora.model.leagues.Match read(Parcel in, IdentityCollection identity) {
        int identity0 = in.readInt();
        // A key seen before in this parcel returns the Match built for it then instead of reading
        // any fields.
        if (identity.containsKey(identity0)) {
            if (identity.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tv.mobi.mobikora.model.leagues.Match)identity.get(identity0);
        }
        tv.mobi.mobikora.model.leagues.Match match;
        // The new, still empty Match takes a reserved slot before its fields are read.
        int identity1 = identity.reserve();
        match = new tv.mobi.mobikora.model.leagues.Match();
        identity.put(identity1, match);
        match.id = in.readInt();
        match.team1 = in.readString();
        match.team2 = in.readString();
        match.team1logo = in.readString();
        match.team2logo = in.readString();
        match.matchTime = in.readString();
        int size = in.readInt();
        ArrayList<Integer> channelsId;
        // A negative size brings back null rather than an empty list, because write uses -1 for a
        // null list.
        if (size < 0) {
            channelsId = null;
        } else {
            // read always builds an ArrayList, whatever List type the written Match held.
            channelsId = new ArrayList<Integer>(size);
            for (int i = 0; i < size; i++) {
                // The first readInt is the marker and the second, read only when the marker is not
                // negative, is the id; e.g. -1 consumes one int and adds null, while 1, 7 consumes
                // two and adds 7.
                channelsId.add(in.readInt() < 0 ? null : in.readInt());
            }
        }
        match.channelsId = channelsId;
        match.localeTime = in.readString();
        // Files the Match under the key from the parcel, which a later repeat of it will carry.
        identity.put(identity0, match);
        return match;
    }

}
