/*
 * Holds one group of live channels as Gson reads it from the JSON keys group_id, group_name,
 * group_logo and channels, and exposes each value through a read-only getter.
 */
package tv.mobi.mobikora.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GroupChannels {

    /**
     * A primitive int, so a group with no group_id key reads as 0 rather than null.
     */
    @SerializedName("group_id")
    @Expose
    private int groupId;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("group_logo")
    @Expose
    private String groupLogo;
    /**
     * Starts as an empty list, so getLiveChannels returns a usable list when the JSON has no
     * channels key.
     */
    @SerializedName("channels")
    @Expose
    private List<LiveChannel> liveChannels = new ArrayList<>();

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public List<LiveChannel> getLiveChannels() {
        return liveChannels;
    }
}
