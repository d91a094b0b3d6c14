/*
 * Describes one playable stream, holding its URL, type, quality, encryption mode and temp_return
 * value. The fields are read by Gson and carried between screens by Stream$$Parcelable.
 */
package tv.mobi.mobikora.model.liveChannels;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

import tv.mobi.mobikora.model.Data;

@Parcel
public class Stream extends Data {
    /**
     * The fields are package-private, without setters, so Stream$$Parcelable in the same package
     * can read and assign them directly.
     */
    @Expose
    String temp_return;
    @Expose
    String type;
    @Expose
    int encryption_mode;
    @Expose
    String url;
    @Expose
    String quality;

    public int getEncryptionMode() {
        return encryption_mode;
    }

    public String getType() {
        return type;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public String getTempReturn() {
        return temp_return;
    }
}
