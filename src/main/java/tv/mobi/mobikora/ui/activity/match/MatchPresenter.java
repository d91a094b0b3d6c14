/*
 * Finds the match to show by id in the shared PublicDataStore map, and runs the load inherited
 * from BasePresenter when the match is missing or a refresh is asked for. When that load answers,
 * onDataLoadedResponse rebuilds the league and live-channel rows from the combined data and then
 * looks the match up again before pushing it to the view. The match kept here is what setAlarm and
 * cancelAlarm act on. The channel remembered by openLiveChannelAfterInterstitialAd is what
 * openLastSelectedLiveChannel opens after the view's ad step.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.CombinedData;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BasePresenter;
import tv.mobi.mobikora.ui.fragment.leagues.MatchAlarmManager;
import tv.mobi.mobikora.ui.fragment.leagues.RvAdapterHelper;

public class MatchPresenter extends BasePresenter implements MatchContract.ActionsListener {
    private static final String TAG = "MatchPresenter";

    private final UserSettingsHelper userSettingsHelper;
    private int matchId;
    /**
     * Set by loadMatch, restoreMatch or a completed load; until then it is null, and the alarm
     * actions do nothing.
     */
    private Match match;
    /**
     * The channel chosen before the interstitial; it is never cleared, so a later ad close opens
     * the same channel again.
     */
    private LiveChannel liveChannel;
    private FirebaseAnalytics mFirebaseAnalytics;


    public MatchPresenter(BaseActivity activity, MatchContract.View view, FirebaseAnalytics firebaseAnalytics, int matchId) {
        super(activity, view);

        this.matchId = matchId;
        mFirebaseAnalytics = firebaseAnalytics;
        userSettingsHelper = new UserSettingsHelper(activity.mSharedPreferencesHelper);
    }

    @Override
    public void loadMatch() {
        match = PublicDataStore.allOfMatches.get(matchId);
        // A cached match is shown at once with no network call; otherwise the full data load runs.
        if (match != null) {
            showMatch(match);
        } else {
            loadData();
        }
    }

    @Override
    public void restoreMatch(Match match) {
        // Only stores the match; the view already shows the restored rows, so nothing is shown
        // again.
        this.match = match;
    }

    @Override
    public void openLiveChannelAfterInterstitialAd(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
        ((MatchContract.View) view).showInterstitialAd();
    }

    @Override
    public void openLastSelectedLiveChannel() {
        // Returns when no channel has been chosen yet, for example when an ad closes before any
        // selection.
        if (liveChannel == null) {
            return;
        }
        mFirebaseAnalytics.setCurrentScreen(activity, liveChannel.getName(), null);
        InstabugLog.i(liveChannel.getName());

        activity.mNavigator.navigateToChannelActivity(liveChannel.getId());
    }

    @Override
    public void setAlarm() {
        if (match == null) {
            return;
        }
        MatchAlarmManager.set(activity, match, userSettingsHelper);
        // The alarm is scheduled first, and then the per-match flag is saved under the match id.
        userSettingsHelper.setMatchAlarmEnable(match.getId(), true);
    }

    @Override
    public void cancelAlarm() {
        if (match == null) {
            return;
        }
        MatchAlarmManager.cancel(activity, match);
        userSettingsHelper.setMatchAlarmEnable(match.getId(), false);
    }

    @Override
    public void refreshMatch() {
        // isLoading comes from BasePresenter; a refresh asked for during a running load is
        // dropped.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }
        loadData();
    }

    @Override
    protected void onDataLoadedResponse(CombinedData data) {
        // The base class handles its share of the response before the rows are rebuilt here.
        super.onDataLoadedResponse(data);
        new RvAdapterHelper().convertToRvLeagues(data.getMainData().getLeagues(), data.getMainData().getDate(), userSettingsHelper);
        new tv.mobi.mobikora.ui.fragment.channels.RvAdapterHelper().convertToRvLiveChannels(data.getGroupsOfLiveChannels());
        // The match is read after both conversions; if the id is still unknown, the view keeps
        // what it already shows.
        match = PublicDataStore.allOfMatches.get(matchId);
        if (match != null) {
            showMatch(match);
        }
    }

    private void showMatch(Match match) {
        ((MatchContract.View) view).showMatch(match);
    }
}
