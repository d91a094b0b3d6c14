/*
 * Holds one channel as Gson reads it from JSON: an id, a name, a logo and its list of Stream
 * objects.
 */
package tv.mobi.mobikora.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.model.Data;

/**
 * The fields stay package-private because LiveChannel$$Parcelable reads and assigns them directly.
 */
@Parcel
public class LiveChannel extends Data {

    @SerializedName("id")
    @Expose
    int id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("logo")
    @Expose
    String logo;
    /**
     * Starts as an empty list, so getStreams is not null when the JSON lacks a streams key; an
     * explicit null in the JSON, or a null list in a parcel, still leaves it null.
     */
    @SerializedName("streams")
    @Expose
    List<Stream> streams = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<Stream> getStreams() {
        return streams;
    }
}
