package tv.mobi.mobikora.model.leagues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.model.Data;

/**
 * The fields stay package-private because Match$$Parcelable reads and assigns them directly.
 */
@Parcel
public class Match extends Data {

    @SerializedName("id")
    @Expose
    int id;
    @SerializedName("team1")
    @Expose
    String team1;
    @SerializedName("team2")
    @Expose
    String team2;
    @SerializedName("team1_logo")
    @Expose
    String team1logo;
    @SerializedName("team2_logo")
    @Expose
    String team2logo;
    /**
     * GMT time of day as "HH:mm", for example "20:30".
     */
    @SerializedName("match_time")
    @Expose
    String matchTime;
    @SerializedName("channels_id")
    @Expose
    List<Integer> channelsId = new ArrayList<>();
    /**
     * Not part of the JSON; set from matchTime for the chosen time zone.
     */
    String localeTime;

    public int getId() {
        return id;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getLocaleTime() {
        return localeTime;
    }

    public void setLocaleTime(String localeTime) {
        this.localeTime = localeTime;
    }

    public List<Integer> getChannelsId() {
        return channelsId;
    }
}
