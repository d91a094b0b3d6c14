/*
 * Shows one live channel's streams in a swipe-to-refresh list and serves as the view side of
 * ChannelContract, with ChannelPresenter doing the loading. onCreate has to run in order:
 * initActivity creates mDynamicViews, then the presenter is built, then the list that takes the
 * presenter as its listener. The adapter's rows and the scroll position are saved in
 * onSaveInstanceState and restored on recreation. When a unit id is stored, an interstitial ad
 * sits between choosing a stream and playing it.
 */
package tv.mobi.mobikora.ui.activity.channel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.helper.UIHelper;
import tv.mobi.mobikora.model.AdUnitIDs;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity;

/*
 * Displays one live channel and its streams
*/
public class ChannelActivity extends AppBarActivity implements ChannelContract.View {

    /**
     * Intent extra key for the channel id; onCreate reads it with -1 as the fallback.
     */
    private static final String KEY_CHANNEL_ID = "channel_id";
    /**
     * Bundle keys for the layout manager's state and the wrapped row list, written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_RV_STATE = "rvState";
    private static final String KEY_DATA_LIST = "dataList";

    private DynamicViews mDynamicViews;
    private RVAdapter mRVAdapter;
    private LinearLayoutManager mLayoutManager;
    private ChannelContract.ActionsListener actionsListener;
    private InterstitialAd mInterstitialAd;

    /**
     * Builds the intent that opens this screen for one channel.
     */
    public static Intent buildIntent(Context context, int channelId) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of mDynamicViews, because initDynamicViews is called from
        // inside initActivity.
        initActivity(R.layout.swipe_recycler_view, savedInstanceState);
        int channelId = getIntent().getIntExtra(KEY_CHANNEL_ID, -1);
        // The presenter is built before initRV because the adapter takes it as its listener. A
        // missing extra yields channel id -1.
        actionsListener = new ChannelPresenter(this, this, ((App) getApplication()).getDefaultFBTracker(), channelId);

        mDynamicViews.mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swipeRefreshColorScheme1,
                R.color.swipeRefreshColorScheme2);
        // Pull-to-refresh goes through refreshChannel, not loadChannel.
        mDynamicViews.mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refreshChannel());

        // As in MatchActivity, a recreated screen shows the saved rows without a reload.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            actionsListener.loadChannel();
        } else {
            // Unwraps the list that onSaveInstanceState wrapped with Parcels.
            initRV(Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST)));
            // Runs after initRV has set the new layout manager, so the saved scroll position
            // applies to the rebuilt list.
            mLayoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_RV_STATE));
        }
        // Runs in both branches, so a recreated screen also gets a fresh ad.
        loadInterstitialAd();
    }

    /**
     * Creates a new layout manager and adapter on each call. These are the objects
     * onSaveInstanceState later reads.
     */
    private void initRV(List<RvRow> rowData) {
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of itself.
        mDynamicViews.rvStreams.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRVAdapter = new RVAdapter(rowData, actionsListener);
        mDynamicViews.rvStreams.setLayoutManager(mLayoutManager);
        mDynamicViews.rvStreams.setAdapter(mRVAdapter);
    }

    @Override
    public void initDynamicViews(View view) {
        mDynamicViews = new DynamicViews(view);
    }

    @Override
    public void showChannel(LiveChannel channel) {
        mRVAdapter.setData(channel);
    }

    @Override
    public void showLoader(boolean show) {
        // View.post queues setRefreshing on the UI thread, so the call works before the layout is
        // attached and from any thread.
        mDynamicViews.mSwipeRefreshLayout.post(() -> mDynamicViews.mSwipeRefreshLayout.setRefreshing(show));
    }

    @Override
    public boolean hasData() {
        // True once the adapter holds at least one row.
        return !mRVAdapter.getData().isEmpty();
    }

    @Override
    public void showToast(int messageRes) {
        UIHelper.showToast(this, messageRes);
    }

    @Override
    public void showTryAgainLayout(int messageRes) {
        mDynamicViews.tryAgainLayout.setVisibility(View.VISIBLE);
        mDynamicViews.tvMessage.setText(messageRes);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE keeps the layout's space, unlike GONE.
        mDynamicViews.tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate under the same keys.
        outState.putParcelable(KEY_RV_STATE, mLayoutManager.onSaveInstanceState());
        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only ApkDownLoader's request code with a granted first result for WRITE_EXTERNAL_STORAGE
        // resumes the download. The length check keeps an empty, cancelled result from indexing
        // out of range.
        if (requestCode == ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            actionsListener.downloadApk();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after the activity's own teardown.
        actionsListener.onDestroyView();
    }

    /**
     * Loads the interstitial whose unit id MainPresenter saved; closing it plays the chosen stream.
     */
    private void loadInterstitialAd() {
        String interstitialAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.INTERSTITIAL_AD);
        // With no stored unit id, mInterstitialAd stays null and showInterstitialAd goes straight
        // to the stream.
        if (TextUtils.isEmpty(interstitialAdUnitId)) {
            return;
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);
        // The listener is set before loading, so a close always leads on to the stream.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Opens the stream that was picked just before the ad appeared.
                actionsListener.openStreamLastSelectedStream();
            }
        });
        // Loading starts with the screen, so the ad may be ready by the time a stream is chosen.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showInterstitialAd() {
        // Without a loaded ad the stream plays at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // Playback then continues from onAdClosed above.
            mInterstitialAd.show();
        } else {
            actionsListener.openStreamLastSelectedStream();
        }
    }

    /**
     * Views from the inflated swipe_recycler_view layout, bound apart from the activity's own
     * toolbar fields.
     */
    public class DynamicViews {
        @BindView(R.id.recycler_view)
        RecyclerView rvStreams;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tryAgainLayout)
        ViewGroup tryAgainLayout;
        @BindView(R.id.swipeRefreshLayout)
        SwipeRefreshLayout mSwipeRefreshLayout;

        public DynamicViews(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
