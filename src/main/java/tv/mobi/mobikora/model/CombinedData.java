/*
 * Joins the main data, the live channel groups and the device IP into one value for Gson, which
 * sees the fields through @Expose. All three fields are final, set once in the constructor and
 * only read afterwards.
 */
package tv.mobi.mobikora.model;

import com.google.gson.annotations.Expose;

import java.util.List;

import tv.mobi.mobikora.model.liveChannels.GroupChannels;

public class CombinedData {

    @Expose
    private final MainData mainData;

    @Expose
    private final List<GroupChannels> groupsOfLiveChannels;

    @Expose
    private final DeviceIP deviceIP;

    /**
     * No argument is checked, so any of them may be null and its getter then returns null.
     */
    public CombinedData(MainData mainData, List<GroupChannels> groupsOfLiveChannels, DeviceIP deviceIP) {
        this.mainData               = mainData;
        this.groupsOfLiveChannels   = groupsOfLiveChannels;
        this.deviceIP               = deviceIP;
    }

    public MainData getMainData() {
        return mainData;
    }

    public List<GroupChannels> getGroupsOfLiveChannels() {
        return groupsOfLiveChannels;
    }

    public DeviceIP getDeviceIP() {
        return deviceIP;
    }
}
