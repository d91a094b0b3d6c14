/*
 * Drives the channel screen: it looks up a channel by id in PublicDataStore.allOfLiveChannels and
 * hands it to the view, falling back to a network load when the store lacks it. Stream playback
 * takes two steps: the chosen stream is stored and an interstitial ad requested, then a later call
 * to openStreamLastSelectedStream plays that stored stream while logging the channel and quality
 * to analytics and Instabug. Refreshes are skipped while the inherited isLoading flag is set.
 */
package tv.mobi.mobikora.ui.activity.channel;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.model.CombinedData;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.model.liveChannels.Stream;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BasePresenter;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTablePresenter;

public class ChannelPresenter extends BasePresenter implements ChannelContract.ActionsListener {
    private static final String TAG = "ChannelPresenter";
    private final FirebaseAnalytics mFirebaseAnalytics;
    private int channelId;
    /**
     * The stream picked before the ad; nothing clears it after playback, so a second call replays
     * it.
     */
    private Stream stream;
    private LiveChannel channel;

    public ChannelPresenter(BaseActivity activity, ChannelContract.View view,
                            FirebaseAnalytics mFirebaseAnalytics, int channelId) {
        super(activity, view);
        this.channelId = channelId;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }


    @Override
    public void loadChannel() {
        channel = PublicDataStore.allOfLiveChannels.get(channelId);
        if (channel != null) {
            showChannel(channel);
        } else {
            loadData();
        }
    }

    @Override
    public void downloadApk() {
        ApkDownLoader.download(activity, null, MatchesTablePresenter.apk);
    }

    @Override
    public void openStreamAfterInterstitialAd(Stream stream) {
        this.stream = stream;
        ((ChannelContract.View) view).showInterstitialAd();
    }

    @Override
    public void openStreamLastSelectedStream() {
        if (stream == null) return;
        // The field stays null when the screen was filled by onDataLoadedResponse, which keeps its
        // channel in a local, so the store is read again here.
        if (channel == null) channel = PublicDataStore.allOfLiveChannels.get(channelId);
        if (channel != null) {
            String screenName = channel.getName() + " -> " + stream.getQuality();
            mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
            InstabugLog.i(screenName);
        }
        // Playback goes ahead even without a channel, passing a null name and logo; only the
        // analytics and log line are skipped.
        Utility.onQualitySelected(
                stream.getTempReturn(),
                stream.getEncryptionMode(),
                stream.getUrl(),
                Utility.getContentType(stream.getUrl(), stream.getType()),
                channel == null ? null : channel.getName(),
                channel == null ? null : channel.getLogo(),
                activity
        );
    }

    @Override
    public void refreshChannel() {
        // Avoids starting a second load while one is in flight.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }
        loadData();
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        super.onDataLoadedResponse(combinedData);

        new tv.mobi.mobikora.ui.fragment.channels.RvAdapterHelper()
                .convertToRvLiveChannels(combinedData.getGroupsOfLiveChannels());

        // Looked up after the conversion; if the id is still absent, nothing is shown.
        LiveChannel channel = PublicDataStore.allOfLiveChannels.get(channelId);
        if (channel != null) {
            showChannel(channel);
        }
    }

    private void showChannel(LiveChannel channel) {
        ((ChannelContract.View) view).showChannel(channel);
    }
}
