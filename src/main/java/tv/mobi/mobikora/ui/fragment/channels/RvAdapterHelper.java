/*
 * Flattens groups of live channels into rows. Each group gets a title row carrying a GroupItem,
 * followed by one row per channel that has at least one stream. Each such channel is also put into
 * PublicDataStore.allOfLiveChannels under its id. A group left with no channel rows loses its
 * title, so every title in the result is followed by at least one channel.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.model.GroupItem;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.liveChannels.GroupChannels;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;

public class RvAdapterHelper {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CHANNEL = 2;

    public List<RvRow> convertToRvLiveChannels(List<GroupChannels> channels) {

        List<RvRow> rvRows = new ArrayList<>();

        for (GroupChannels group : channels) {

            GroupItem groupItem = new GroupItem(group.getGroupName(), group.getGroupLogo(), group.getGroupId());
            RvRow groupRvRow = new RvRow();
            groupRvRow.setType(TYPE_TITLE);
            groupRvRow.setData(groupItem);
            rvRows.add(groupRvRow);

            // counter is the size right after the title was added. For example, it is 3 when two
            // rows came before; if it is still 3 after the loop, the title at index 2 is the last
            // row and is removed.
            int counter = rvRows.size();
            for (LiveChannel liveChannel : group.getLiveChannels()) {
                if (liveChannel.getStreams().size() > 0) {
                    RvRow liveChannelRow = new RvRow();
                    liveChannelRow.setType(TYPE_CHANNEL);
                    liveChannelRow.setData(liveChannel);
                    rvRows.add(liveChannelRow);
                    PublicDataStore.allOfLiveChannels.put(liveChannel.getId(), liveChannel);
                }
            }

            // Drop the group title when the group has no channel with streams
            if (counter == rvRows.size())
                rvRows.remove(counter - 1);
        }

        return rvRows;
    }
}
