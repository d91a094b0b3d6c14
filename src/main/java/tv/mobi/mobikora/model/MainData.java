/*
 * Holds the top-level JSON that Gson reads: a date string, a list of League objects and an APK.
 */
package tv.mobi.mobikora.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.model.leagues.League;

public class MainData {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * An absent leagues key leaves this empty list; an explicit null in the JSON replaces it with
     * null.
     */
    @SerializedName("leagues")
    @Expose
    private List<League> leagues = new ArrayList<>();
    @SerializedName("apk")
    @Expose
    private APK apk;

    public String getDate() {
        return date;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public APK getApk() {
        return apk;
    }
}
