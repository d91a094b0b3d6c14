/*
 * Shows live channels as a flat list of group title rows, each followed by its channel rows, and
 * lets the user open and close groups. The constructor or setData records each group's full child
 * list and its open or closed state in the shared Singleton, then drops the rows of closed groups
 * from mData. Tapping a title either collapses it, or closes the group that is open and splices
 * the tapped group's saved rows back in. Tapping a channel passes it to the actions listener, and
 * binding reads the same shared state to turn each title's arrow.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import tv.mobi.mobikora.model.GroupItem;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.liveChannels.GroupChannels;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.utility.Singleton;

public class RVAdapter extends BaseRvAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows currently shown: titles plus the channels of open groups only. Every click
     * handler indexes this list by layout position.
     */
    private List<RvRow> mData = new ArrayList<>();

    private final LiveChannelsContract.ActionsListener mActionsListener;
    private Context mContext;
    /**
     * Used only to scroll the expanded group into view after a title click, and only when mContext
     * is a MainActivity.
     */
    private RecyclerView mRvLiveChannels;

    /**
     * Initializes the rows and hides the channel rows of collapsed groups
     *
     * @param mData model List that carry the data needed
     * @param listener listener callback to send the user event due deriving action on the holder item
     */
    public RVAdapter(List<RvRow> mData, LiveChannelsContract.ActionsListener listener, Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mData = mData;
        this.mActionsListener = listener;
        this.mRvLiveChannels = recyclerView;

        // The list passed in is kept rather than copied, so the removal below also trims the
        // caller's list.
        List<RvRow> rowsToBeRemoved = new ArrayList<>();

        for (RvRow row : this.mData) {
            if (row.getType() == RvAdapterHelper.TYPE_TITLE) {

                if (row.getData() instanceof GroupItem) {
                    // Writing back the value read with a false default ensures that every group
                    // has an entry. A group seen for the first time starts out closed.
                    if (Singleton.getInstance().channelsExpandableState.get(((GroupItem) row.getData()).getId(), false))
                        Singleton.getInstance().channelsExpandableState.put(((GroupItem) row.getData()).getId(), true);
                    else
                        Singleton.getInstance().channelsExpandableState.put(((GroupItem) row.getData()).getId(), false);
                }

                List<RvRow> tempRvRows = new ArrayList<>();
                // Scans from the row after this title up to the next title, collecting the group's
                // children. Nothing is removed until after the outer loop, so the indices stay
                // valid during the scan.
                for (int i = this.mData.indexOf(row) + 1; i <= this.mData.size() - 1; i++) {
                    if (this.mData.get(i).getType() == RvAdapterHelper.TYPE_TITLE)
                        break;
                    else {
                        tempRvRows.add(this.mData.get(i));

                        // Channels of a closed group are only marked here, because removing them
                        // inside the loop would shift the indices the scan relies on.
                        if (row.getData() instanceof GroupItem && this.mData.get(i).getType() == RvAdapterHelper.TYPE_CHANNEL
                                && !Singleton.getInstance().channelsExpandableState.get(((GroupItem) row.getData()).getId()))
                            rowsToBeRemoved.add(this.mData.get(i));
                    }
                }

                if (row.getData() instanceof GroupItem) {
                    // The full child list is saved under the group id as a string. A later title
                    // tap can then reinsert it even while those rows are absent from mData.
                    Singleton.getInstance().mDataExpandable.put(String.valueOf(((GroupItem) row.getData()).getId()), tempRvRows);
                }
            }
        }

        // Remove the closed Titles' rows
        this.mData.removeAll(rowsToBeRemoved);
        notifyDataSetChanged();

        // An empty result leaves stateNeedToInitialize as it was.
        if (this.mData.size() > 0)
            Singleton.getInstance().stateNeedToInitialize = false;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only the two row types have a layout; any other viewType returns a null holder.
        switch (viewType) {
            case RvAdapterHelper.TYPE_TITLE:
                View view = inflater.inflate(R.layout.title_item, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case RvAdapterHelper.TYPE_CHANNEL:
                View view2 = inflater.inflate(R.layout.live_channel_item, parent, false);
                holder = new DefaultViewHolder(view2);
                break;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RvRow row = mData.get(position);
        switch (row.getType()) {

            case RvAdapterHelper.TYPE_TITLE:

                //check live-channels-rv type (channel or group)
                if (row.getData() instanceof GroupItem) {

                    TitleViewHolder titleHolder = (TitleViewHolder) holder;
                    GroupItem groupItem = (GroupItem) row.getData();
                    titleHolder.title.setText(groupItem.getTitle());
                    displayImage(groupItem.getImage(), titleHolder.imageView);
                    // The arrow rotation encodes the state: 0 degrees for an open group and 180
                    // for a closed one. It changes as soon as a title tap triggers a rebind.
                    if (Singleton.getInstance().channelsExpandableState.get(groupItem.getId())) {
                        titleHolder.arrowImageView.setRotation(0);
                        titleHolder.arrowImageView.invalidate();
                    } else {
                        titleHolder.arrowImageView.setRotation(180);
                        titleHolder.arrowImageView.invalidate();
                    }
                }
                break;


            case RvAdapterHelper.TYPE_CHANNEL:

                if (row.getData() instanceof LiveChannel) {

                    DefaultViewHolder channelHolder = (DefaultViewHolder) holder;
                    LiveChannel channel = (LiveChannel) row.getData();

                    channelHolder.title.setText(channel.getName());
                    // Shows how many streams the channel has. The helper keeps only channels with
                    // at least one stream, so rows it built never show 0.
                    channelHolder.streamsCount.setText(String.valueOf(channel.getStreams().size()));
                    displayImage(channel.getLogo(), channelHolder.channelLogo);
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
        // The row's stored type is used as the view type, so it must be TYPE_TITLE or TYPE_CHANNEL
        // for onCreateViewHolder to build a holder.
        RvRow rvRow = mData.get(position);
        return rvRow.getType();
    }


    public List<RvRow> getData() {
        return mData;
    }

    /**
     * Clears the held list in place. When that list is the one given to the constructor, the
     * caller's list is emptied too.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(List<GroupChannels> data, Context context, RecyclerView recyclerView) {

        this.mContext = context;
        // Unlike the constructor, this makes mData a fresh list built by the helper, which already
        // omits groups that have no channel with streams.
        this.mData = new RvAdapterHelper().convertToRvLiveChannels(data);
        this.mRvLiveChannels = recyclerView;


        List<RvRow> rowsToBeRemoved = new ArrayList<>();

        for (RvRow row : this.mData) {
            if (row.getType() == RvAdapterHelper.TYPE_TITLE) {

                if (row.getData() instanceof GroupItem) {
                    if (Singleton.getInstance().channelsExpandableState.get(((GroupItem) row.getData()).getId(), false))
                        Singleton.getInstance().channelsExpandableState.put(((GroupItem) row.getData()).getId(), true);
                    else
                        Singleton.getInstance().channelsExpandableState.put(((GroupItem) row.getData()).getId(), false);
                }

                // Same scan and bookkeeping as in the constructor: the group's children are saved,
                // and the channels of closed groups are marked for removal.
                List<RvRow> temp = new ArrayList<>();
                for (int i = this.mData.indexOf(row) + 1; i <= this.mData.size() - 1; i++) {
                    if (this.mData.get(i).getType() == RvAdapterHelper.TYPE_TITLE)
                        break;
                    else {
                        temp.add(this.mData.get(i));

                        if (row.getData() instanceof GroupItem && this.mData.get(i).getType() == RvAdapterHelper.TYPE_CHANNEL
                                && !Singleton.getInstance().channelsExpandableState.get(((GroupItem) row.getData()).getId()))
                            rowsToBeRemoved.add(this.mData.get(i));
                    }
                }

                if (row.getData() instanceof GroupItem)
                    Singleton.getInstance().mDataExpandable.put(String.valueOf(((GroupItem) row.getData()).getId()), temp);
            }
        }

        // Remove the closed Titles' rows
        this.mData.removeAll(rowsToBeRemoved);
        notifyDataSetChanged();

        if (this.mData.size() > 0)
            Singleton.getInstance().stateNeedToInitialize = false;
    }

    /**
     * View holder's class for the group title row
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.arrow_imageView)
        ImageView arrowImageView;

        public TitleViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // The arrow is shown on every title row; onBindViewHolder then sets its direction.
            arrowImageView.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.cardView)
        public void onTitleClick() {

            // Assumes that the title's layout position matches its index in mData and that the row
            // holds a GroupItem, since the cast below requires it.
            RvRow clickedRow = mData.get(getLayoutPosition());

            // if the group that is clicked is expanded
            if (Singleton.getInstance().channelsExpandableState.get(((GroupItem) clickedRow.getData()).getId())) {

                List<RvRow> collapse = new ArrayList<>();
                // Collects only the channel rows up to the next title, so the title itself stays
                // in the list.
                for (int i = getLayoutPosition() + 1; i <= mData.size() - 1; i++) {
                    if (mData.get(i).getType() == RvAdapterHelper.TYPE_TITLE)
                        break;

                    if (mData.get(i).getType() == RvAdapterHelper.TYPE_CHANNEL)
                        collapse.add(mData.get(i));
                }

                mData.removeAll(collapse);
                // Sets the row's own expanded flag as well, although binding reads only the shared
                // state.
                mData.get(getLayoutPosition()).setExpanded(false);

                //set the title to be collapsed
                Singleton.getInstance().channelsExpandableState.put(((GroupItem) clickedRow.getData()).getId(), false);
                notifyDataSetChanged();
            } else {
                // Stays 0 when no group is open, or when the open group lies below the tapped one,
                // so the insert point falls just after the tapped title.
                int collapsedIndex = 0;
                //if any other group already expanded we want to remove it
                if (Singleton.getInstance().channelsExpandableState.indexOfValue(true) != -1) {
                    // indexOfValue finds the first open group, and its saved children are removed.
                    // The tapped group is still marked closed at this point, so the same lookup
                    // used when resetting state below still finds the old group.
                    mData.removeAll(Singleton.getInstance().mDataExpandable.get(String.valueOf(Singleton.getInstance().channelsExpandableState.keyAt(Singleton.getInstance().channelsExpandableState.indexOfValue(true)))));
                    // collapsedIndex moves the insertion point back by the removed rows that stood
                    // above the clicked title, because getLayoutPosition still reflects the last
                    // layout pass, not the removal.
                    collapsedIndex = getLayoutPosition() - mData.indexOf(clickedRow);

                    //set the title to be collapsed
                    Singleton.getInstance().channelsExpandableState.put(Singleton.getInstance().channelsExpandableState.keyAt(Singleton.getInstance().channelsExpandableState.indexOfValue(true)), false);
                    notifyDataSetChanged();
                }

                // Example: rows are T1 C1 C2 C3 T2 with T1 open. Tapping T2 at position 4 removes
                // C1 to C3 and leaves T2 at index 1, so collapsedIndex is 3 and the saved rows go
                // in at 4 + 1 - 3 = 2, right after T2.
                mData.addAll(getLayoutPosition() + 1 - collapsedIndex, Singleton.getInstance().mDataExpandable.get(String.valueOf(((GroupItem) clickedRow.getData()).getId())));

                //set the title to be expanded
                Singleton.getInstance().channelsExpandableState.put(((GroupItem) clickedRow.getData()).getId(), true);

                notifyDataSetChanged();

                if (mContext instanceof MainActivity) {
                    // The first expression equals the tapped title's new index, so the list
                    // scrolls to keep that title on screen. The check keeps the index from going
                    // negative.
                    if (getLayoutPosition() + 1 - collapsedIndex - 1 >= 0)
                        mRvLiveChannels.scrollToPosition(getLayoutPosition() + 1 - collapsedIndex - 1);
                    else
                        mRvLiveChannels.scrollToPosition(getLayoutPosition() + 1 - collapsedIndex);

                    mRvLiveChannels.postDelayed(() -> {
                    }, 100);
                }
            }
        }
    }

    /**
     * View holder's class for the live channel row
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.streamsCount)
        TextView streamsCount;
        @BindView(R.id.channelLogo)
        ImageView channelLogo;
        @BindView(R.id.live_channel_item)
        CardView cardView;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.live_channel_item)
        public void onItemClick() {
            // A tap on a row whose type or data is not a channel is ignored.
            RvRow rvRow = mData.get(getLayoutPosition());

            //check live-channels-rv type (channel or group)
            if (rvRow.getType() == RvAdapterHelper.TYPE_CHANNEL)
                if (rvRow.getData() instanceof LiveChannel) {
                    LiveChannel channel = (LiveChannel) rvRow.getData();
                    mActionsListener.openLiveChannel(channel);
                }
        }
    }
}
