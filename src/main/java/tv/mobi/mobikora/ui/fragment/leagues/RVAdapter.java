/*
 * Renders a flat list of RvRow for the matches table. Each row's type picks both the holder's
 * layout and how its data is bound. Rows come in through the constructor or are rebuilt from
 * leagues by setData, and getData exposes the live list. A click on a match row passes its Match
 * to the listener.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.adapter.BaseRvAdapter;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.GroupItem;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.Text;
import tv.mobi.mobikora.model.leagues.League;
import tv.mobi.mobikora.model.leagues.Match;

/**
 * The matches table: the date row, then each league's title followed by its matches, in the order
 * RvAdapterHelper builds them.
 */
public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    private final MatchesTableContract.ActionsListener mActionsListener;
    /**
     * setData replaces this list, while clear empties it in place. Clearing in place also empties
     * the list that was passed in or returned by getData.
     */
    private List<RvRow> mData;

    public RVAdapter(List<RvRow> mData, MatchesTableContract.ActionsListener listener) {
        this.mData = mData;
        this.mActionsListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // The viewType comes from getItemViewType, so each row gets the holder class its binding
        // case expects.
        switch (viewType) {
            case RvAdapterHelper.TYPE_DATE:
                viewHolder = new DateViewHolder(inflater.inflate(R.layout.date_item, parent, false));
                break;
            case RvAdapterHelper.TYPE_TITLE:
                viewHolder = new TitleViewHolder(inflater.inflate(R.layout.title_item, parent, false));
                break;
            case RvAdapterHelper.TYPE_MATCH:
                viewHolder = new MatchViewHolder(inflater.inflate(R.layout.match_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are read by adapter position, so mData must not change without a notify call.
        RvRow row = mData.get(position);
        switch (row.getType()) {
            case RvAdapterHelper.TYPE_DATE:
                // A row whose data isn't of the expected class is left unbound.
                if (row.getData() instanceof Text) {
                    ((DateViewHolder) holder).date.setText(((Text) row.getData()).getDate());
                }
                break;
            case RvAdapterHelper.TYPE_TITLE:
                if (row.getData() instanceof GroupItem) {
                    TitleViewHolder titleHolder = (TitleViewHolder) holder;
                    GroupItem league = (GroupItem) row.getData();
                    titleHolder.title.setText(league.getTitle());
                    // displayImage comes from BaseRvAdapter. Title rows show the group's image
                    // beside its title.
                    displayImage(league.getImage(), titleHolder.imageView);
                }
                break;
            case RvAdapterHelper.TYPE_MATCH:
                if (row.getData() instanceof Match) {
                    MatchViewHolder matchHolder = (MatchViewHolder) holder;
                    Match match = (Match) row.getData();
                    matchHolder.team1Name.setText(match.getTeam1());
                    matchHolder.team2Name.setText(match.getTeam2());
                    matchHolder.matchTime.setText(match.getLocaleTime());
                    displayImage(match.getTeam1logo(), matchHolder.team1Logo);
                    displayImage(match.getTeam2logo(), matchHolder.team2Logo);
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
        // This type is the one onCreateViewHolder switches on, which keeps the holder casts in
        // onBindViewHolder valid.
        return mData.get(position).getType();
    }

    public List<RvRow> getData() {
        return mData;
    }

    public void clear() {
        // notifyDataSetChanged must follow the in-place clear, or RecyclerView would still ask for
        // the old positions.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in new rows, with match times in the time zone of the user's settings.
     */
    public void setData(List<League> leagues, String date, UserSettingsHelper userSettingsHelper) {
        // Builds a fresh list and signals a full change. Lists taken earlier from getData keep the
        // old rows.
        mData = new RvAdapterHelper().convertToRvLeagues(leagues, date, userSettingsHelper);
        notifyDataSetChanged();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.imageView)
        ImageView imageView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team1Name)
        TextView team1Name;
        @BindView(R.id.team2Name)
        TextView team2Name;
        @BindView(R.id.team1Logo)
        ImageView team1Logo;
        @BindView(R.id.team2Logo)
        ImageView team2Logo;
        @BindView(R.id.matchTime)
        TextView matchTime;

        public MatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.match_item)
        public void onItemClick() {
            // getLayoutPosition gives the row as currently laid out. The type check then guards
            // against a position whose row is no longer a match.
            RvRow row = mData.get(getLayoutPosition());
            if (row.getType() == RvAdapterHelper.TYPE_MATCH && row.getData() instanceof Match) {
                // Only Match data reaches the listener. Taps on other row types do nothing.
                mActionsListener.openMatchDetails((Match) row.getData());
            }
        }
    }
}
