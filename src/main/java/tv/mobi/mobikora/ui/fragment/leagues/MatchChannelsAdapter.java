/*
 * Adapts a list of live channels to ListView rows showing each channel's name, its stream count
 * and its logo. Rows follow the view-holder pattern so recycled views skip inflation and lookups,
 * and logos load through Universal Image Loader with one options object built in the constructor.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;

public class MatchChannelsAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private DisplayImageOptions options;

    /**
     * Holds the caller's list by reference, so getCount and getView always read its current
     * contents.
     */
    private final List<LiveChannel> liveChannels;

    public MatchChannelsAdapter(Context context, List<LiveChannel> liveChannels) {
        this.layoutInflater = LayoutInflater.from(context);
        this.liveChannels = liveChannels;
        initializeImageViewerOptions();
    }

    public int getCount() {
        return liveChannels.size();
    }

    /**
     * Returns the position itself rather than the LiveChannel at that position.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and searched; a recycled row already carries its ViewHolder
        // in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.live_channel_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.streamsCount = convertView.findViewById(R.id.streamsCount);
            holder.channelLogo = convertView.findViewById(R.id.channelLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveChannel liveChannel = liveChannels.get(position);

        holder.title.setText(liveChannel.getName());
        // Shows the size of the streams list, so getStreams must not return null.
        holder.streamsCount.setText(String.valueOf(liveChannel.getStreams().size()));
        displayImage(liveChannel.getLogo(), holder.channelLogo);
        return convertView;
    }


    static class ViewHolder {
        TextView title;
        TextView streamsCount;
        ImageView channelLogo;
    }

    /**
     * Protected so a subclass can change how logos are loaded; every call shares the options built
     * below.
     */
    protected void displayImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    private void initializeImageViewerOptions() {
        // Caches in memory and on disk, honours EXIF orientation, downsamples by powers of two and
        // decodes in full ARGB colour.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
