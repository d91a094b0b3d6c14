/*
 * Shows one channel as a list: a header row with name, logo and stream count, then one clickable
 * row per stream. Rows come from RvAdapterHelper, whose type constants double as view types, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on the same value. A click
 * on a stream row hands its Stream to the actions listener, which starts the interstitial-ad step
 * before playback. setData swaps in a fresh row list, while clear empties the current one in
 * place.
 */
package tv.mobi.mobikora.ui.activity.channel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.adapter.BaseRvAdapter;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.model.liveChannels.Stream;

public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    private final ChannelContract.ActionsListener mActionsListener;
    /**
     * Replaced wholesale by setData; clear empties whichever list is current, which may be the one
     * passed to the constructor.
     */
    private List<RvRow> mData = new ArrayList<>();

    public RVAdapter(List<RvRow> mData, ChannelContract.ActionsListener listener) {
        this.mData = mData;
        this.mActionsListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for a view type other than the two row types.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case RvAdapterHelper.TYPE_HEADER:
                viewHolder = new ChannelViewHolder(inflater.inflate(R.layout.channel_details_header, parent, false));
                break;
            case RvAdapterHelper.TYPE_STREAM:
                viewHolder = new StreamViewHolder(inflater.inflate(R.layout.stream_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RvRow row = mData.get(position);
        switch (row.getType()) {
            case RvAdapterHelper.TYPE_HEADER:
                // The instanceof checks skip binding when a row's data does not match its type,
                // which leaves the holder's old text in place.
                if (row.getData() instanceof LiveChannel) {
                    ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
                    LiveChannel channel = (LiveChannel) row.getData();
                    channelHolder.title.setText(channel.getName());
                    channelHolder.streamsCount.setText(String.valueOf(channel.getStreams().size()));
                    displayImage(channel.getLogo(), channelHolder.channelLogo);
                }
                break;
            case RvAdapterHelper.TYPE_STREAM:
                if (row.getData() instanceof Stream) {
                    StreamViewHolder streamViewHolder = (StreamViewHolder) holder;
                    Stream stream = (Stream) row.getData();
                    // Position 0 is the header, so streams are numbered from 1: for streams HD and
                    // SD the rows read "1. HD" and "2. SD".
                    streamViewHolder.title.setText(position + ". " + stream.getQuality());
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    public List<RvRow> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(LiveChannel channel) {
        mData = new RvAdapterHelper().convertToRvRows(channel);
        notifyDataSetChanged();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.channelLogo)
        ImageView channelLogo;
        @BindView(R.id.streamsCount)
        TextView streamsCount;

        public ChannelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class StreamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        public StreamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.stream_item)
        public void onItemClick() {
            // The inner class reads the adapter's current mData, so this lookup sees the rows from
            // the latest setData.
            RvRow row = mData.get(getLayoutPosition());
            // Ignores any row that is not a stream, so only real streams reach the listener.
            if (row.getType() == RvAdapterHelper.TYPE_STREAM && row.getData() instanceof Stream) {
                Stream stream = (Stream) row.getData();
                mActionsListener.openStreamAfterInterstitialAd(stream);
            }
        }
    }
}
