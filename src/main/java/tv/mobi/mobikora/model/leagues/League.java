/*
 * Holds one league as Gson reads it from the JSON keys league_id, league_name, league_logo and
 * league_matches, and exposes each value through a read-only getter.
 */
package tv.mobi.mobikora.model.leagues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class League {

    @SerializedName("league_id")
    @Expose
    private Integer leagueId;
    @SerializedName("league_name")
    @Expose
    private String leagueName;
    @SerializedName("league_logo")
    @Expose
    private String leagueLogo;
    /**
     * Starts as an empty list, so getMatches returns a usable list when the JSON has no
     * league_matches key.
     */
    @SerializedName("league_matches")
    @Expose
    private List<Match> matches = new ArrayList<>();

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public List<Match> getMatches() {
        return matches;
    }
}
