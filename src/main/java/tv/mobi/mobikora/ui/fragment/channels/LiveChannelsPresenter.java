/*
 * Presenter for the live channels screen. loadLiveChannels and refresh both start BasePresenter's
 * loadData unless a load is already running, and onDataLoadedResponse passes the loaded channel
 * groups to the view. openLiveChannel records the channel name as the analytics screen, opens the
 * channel activity by id, and logs the name to Instabug. activity, view, isLoading and loadData
 * all come from BasePresenter.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import java.util.List;

import tv.mobi.mobikora.model.CombinedData;
import tv.mobi.mobikora.model.liveChannels.GroupChannels;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BasePresenter;

public class LiveChannelsPresenter extends BasePresenter implements LiveChannelsContract.ActionsListener {

    private static final String TAG = "LiveChannelsPresenter";
    private final FirebaseAnalytics firebaseAnalytics;


    public LiveChannelsPresenter(BaseActivity activity, LiveChannelsContract.View view, FirebaseAnalytics firebaseAnalytics) {
        super(activity, view);
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void loadLiveChannels() {
        // A second request during a load, such as a pull-to-refresh during the first fetch, is
        // dropped rather than queued.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }

        loadData();
    }

    @Override
    public void refresh() {
        // A refresh is the same as a load; the current rows stay in place until new data replaces
        // them.
        loadLiveChannels();
    }

    @Override
    public void openLiveChannel(LiveChannel liveChannel) {
        firebaseAnalytics.setCurrentScreen(activity, liveChannel.getName(), null);
        activity.mNavigator.navigateToChannelActivity(liveChannel.getId());
        InstabugLog.i(liveChannel.getName());
    }

    @Override
    protected void onDataLoadedResponse(CombinedData data) {
        // The base handling runs first, then the channel groups from the combined response go to
        // the view.
        super.onDataLoadedResponse(data);

        showLiveChannels(data.getGroupsOfLiveChannels());
    }

    /**
     * view is held as the base contract type; the constructor received a
     * LiveChannelsContract.View, so this cast holds.
     */
    private void showLiveChannels(List<GroupChannels> groupOfData) {
        ((LiveChannelsContract.View) view).showLiveChannels(groupOfData);
    }

}
