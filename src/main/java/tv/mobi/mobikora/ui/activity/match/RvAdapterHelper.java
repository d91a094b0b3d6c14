/*
 * Turns a Match into the adapter's row list. The list holds a header row with the match, one
 * channel row per id found in PublicDataStore.allOfLiveChannels, and a footer whose text depends
 * on whether any channel was found. RVAdapter switches on the type constants below.
 */
package tv.mobi.mobikora.ui.activity.match;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.Text;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;

public class RvAdapterHelper {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_FOOTER = 3;


    public List<RvRow> convertToRvRows(Match data) {
        List<RvRow> mData = new ArrayList<>();

        RvRow rvRow = new RvRow();
        rvRow.setType(TYPE_HEADER);
        rvRow.setData(data);
        mData.add(rvRow);
        boolean hasChannels = false;
        // Ids with no stored channel are skipped. With ids 5 and 7 where only 5 is stored, the
        // rows are header, channel 5, then a footer with reload_info. If no channel is found, the
        // footer shows no_channels_available_message, so the list always has at least two rows.
        for (Integer id : data.getChannelsId()) {
            LiveChannel liveChannel = PublicDataStore.allOfLiveChannels.get(id.intValue());
            if (liveChannel != null) {
                rvRow = new RvRow();
                rvRow.setType(TYPE_CHANNEL);
                rvRow.setData(liveChannel);
                mData.add(rvRow);
                hasChannels = true;
            }
        }
        rvRow = new RvRow();
        rvRow.setType(TYPE_FOOTER);
        if (hasChannels) {
            rvRow.setData(new Text(R.string.reload_info));
        } else {
            rvRow.setData(new Text(R.string.no_channels_available_message));
        }
        mData.add(rvRow);
        return mData;
    }


}
