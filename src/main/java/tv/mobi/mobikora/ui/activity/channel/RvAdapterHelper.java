/*
 * Flattens a LiveChannel into list rows: the channel itself as a TYPE_HEADER row, then one
 * TYPE_STREAM row per stream in the channel's order.
 */
package tv.mobi.mobikora.ui.activity.channel;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.model.liveChannels.Stream;

public class RvAdapterHelper {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_STREAM = 2;

    public List<RvRow> convertToRvRows(LiveChannel channel) {
        List<RvRow> result = new ArrayList<>();
        // add header
        RvRow row = new RvRow();
        row.setType(TYPE_HEADER);
        row.setData(channel);
        result.add(row);
        // add streams
        for (Stream stream : channel.getStreams()) {
            row = new RvRow();
            row.setType(TYPE_STREAM);
            row.setData(stream);
            result.add(row);
        }
        return result;
    }
}
