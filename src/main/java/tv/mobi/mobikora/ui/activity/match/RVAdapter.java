/*
 * Shows one match's details in a RecyclerView as a list of typed rows: a match header, one row per
 * live channel, and a footer note. setData turns a Match into rows through RvAdapterHelper.
 * getItemViewType reports each row's type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder from the row's data. The holders are inner
 * classes that read mData and mActionsListener, so alarm toggles and channel clicks go back to the
 * listener.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.adapter.BaseRvAdapter;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.Text;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.ui.fragment.leagues.MatchAlarmManager;

public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {
    /**
     * setData replaces this list as a whole, but clear empties it in place. A list passed to the
     * constructor or returned by getData is therefore itself cleared.
     */
    private List<RvRow> mData = new ArrayList<>();
    private final MatchContract.ActionsListener mActionsListener;
    private final UserSettingsHelper userSettingsHelper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType, that is, from the row's type. Rows built by
        // RvAdapterHelper carry only these three types, and any other value leaves the holder
        // null.
        switch (viewType) {
            case RvAdapterHelper.TYPE_HEADER:
                View matchHeaderLayout = layoutInflater.inflate(R.layout.match_details_header, parent, false);
                viewHolder = new MatchViewHolder(matchHeaderLayout);
                break;
            case RvAdapterHelper.TYPE_CHANNEL:
                View childStreamLayout = layoutInflater.inflate(R.layout.live_channel_item, parent, false);
                viewHolder = new ChannelViewHolder(childStreamLayout);
                break;
            case RvAdapterHelper.TYPE_FOOTER:
                View matchFooterLayout = layoutInflater.inflate(R.layout.match_details_footer, parent, false);
                viewHolder = new FooterViewHolder(matchFooterLayout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RvRow row = mData.get(position);

        switch (row.getType()) {
            case RvAdapterHelper.TYPE_HEADER:
                // Each branch checks the data's class before casting, so a row whose data does not
                // match its type is left unbound.
                if (row.getData() instanceof Match) {
                    MatchViewHolder matchHolder = (MatchViewHolder) holder;
                    Match data = (Match) row.getData();
                    matchHolder.matchTime.setText(data.getLocaleTime());
                    matchHolder.team1Name.setText(data.getTeam1());
                    matchHolder.team2Name.setText(data.getTeam2());
                    displayImage(data.getTeam1logo(), matchHolder.team1Logo);
                    displayImage(data.getTeam2logo(), matchHolder.team2Logo);

                    // The alarm option is hidden once the alarm time has passed. With an alarm
                    // time of 1000 ms and a current time of 1500 ms the view becomes GONE; at 900
                    // ms it stays VISIBLE.
                    if (System.currentTimeMillis() > MatchAlarmManager.getMatchAlarmTime(data, userSettingsHelper)) {
                        matchHolder.alarmView.setVisibility(View.GONE);
                    } else {
                        matchHolder.alarmView.setVisibility(View.VISIBLE);
                    }
                    // When the saved state differs from the recycled view's state, setting it
                    // fires the checkbox's checked-change listener. That listener then calls
                    // setAlarm or cancelAlarm on mActionsListener.
                    matchHolder.alarmCheckBox.setChecked(userSettingsHelper.isMatchAlarmEnable(data.getId()));
                }
                break;
            case RvAdapterHelper.TYPE_CHANNEL:
                if (row.getData() instanceof LiveChannel) {
                    ChannelViewHolder childHolder = (ChannelViewHolder) holder;
                    LiveChannel data = (LiveChannel) row.getData();

                    childHolder.title.setText(data.getName());
                    // Shows the number of streams; a channel with three streams displays "3".
                    childHolder.streamsCount.setText(String.valueOf(data.getStreams().size()));
                    displayImage(data.getLogo(), childHolder.channelLogo);

                }
                break;
            case RvAdapterHelper.TYPE_FOOTER:
                if (row.getData() instanceof Text) {
                    FooterViewHolder footerHolder = (FooterViewHolder) holder;
                    Text data = (Text) row.getData();
                    footerHolder.matchChannelsNote.setText(data.getStringResId());

                }
        }
    }

    public RVAdapter(List<RvRow> mData, MatchContract.ActionsListener mActionsListener
            , SharedPreferencesHelper sharedPreferencesHelper) {
        this.mData = mData;
        this.mActionsListener = mActionsListener;
        // Alarm times and per-match enabled flags are read through this helper, which is built
        // over the given preferences.
        userSettingsHelper = new UserSettingsHelper(sharedPreferencesHelper);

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

    /**
     * Builds a fresh list instead of editing the current one, then redraws every row. The previous
     * list object is left unchanged.
     */
    public void setData(Match match) {
        mData = new RvAdapterHelper().convertToRvRows(match);

        notifyDataSetChanged();
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.matchTime)
        TextView matchTime;
        @BindView(R.id.team1Name)
        TextView team1Name;
        @BindView(R.id.team2Name)
        TextView team2Name;
        @BindView(R.id.team1Logo)
        ImageView team1Logo;
        @BindView(R.id.team2Logo)
        ImageView team2Logo;
        @BindView(R.id.alarm_checkBox)
        CheckBox alarmCheckBox;
        @BindView(R.id.alarm_view)
        View alarmView;

        public MatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called for every checked-state change, both for user taps and for the setChecked in
         * onBindViewHolder.
         */
        @OnCheckedChanged(R.id.alarm_checkBox)
        void onClickSetAlarmCheckBox(boolean isChecked) {
            if (isChecked) {
                mActionsListener.setAlarm();
            } else {
                mActionsListener.cancelAlarm();
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.matchChannelsNote)
        TextView matchChannelsNote;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.channelLogo)
        ImageView channelLogo;
        @BindView(R.id.streamsCount)
        TextView streamsCount;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.live_channel_item)
        public void onItemClick() {
            // getLayoutPosition indexes into the current mData, and type 2 equals TYPE_CHANNEL.
            // The class check guards the cast before the listener opens the channel after an
            // interstitial ad.
            RvRow rvRow = mData.get(getLayoutPosition());
            if (rvRow.getType() == 2)
                if (rvRow.getData() instanceof LiveChannel) {
                    LiveChannel liveChannel = (LiveChannel) rvRow.getData();
                    mActionsListener.openLiveChannelAfterInterstitialAd(liveChannel);
                }
        }
    }

}
