/*
 * Shows one match as rows in a swipe-to-refresh RecyclerView, while MatchPresenter decides where
 * the match comes from and pushes it back through showMatch. The match id arrives as an intent
 * extra; when the activity is recreated, the rows are restored from the saved bundle instead of
 * being loaded again. Opening a live channel goes through an interstitial ad. onResume preloads
 * one using the id stored in shared preferences, and showInterstitialAd shows it if it is ready.
 * Either the ad's close callback or the not-ready branch then asks the presenter to open the
 * remembered channel, and a counter in shared preferences makes onResume skip the preload right
 * after an ad was shown.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.UIHelper;
import tv.mobi.mobikora.model.AdUnitIDs;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity;

/*
 * Displays the Content of a particular Match
*/
public class MatchActivity extends AppBarActivity implements MatchContract.View {

    private static final String KEY_RV_STATE = "rvState";
    private static final String KEY_MATCH_ID = "match_id";
    private static final String TAG = "MatchActivity";
    private static final String KEY_DATA_LIST = "dataList";
    /**
     * Preferences key for the count of interstitials shown; onResume loads an ad only when it is 0
     * and resets 1 back to 0.
     */
    private static final String KEY_FULL_SCREEN_AD = "fullScreenAd";
    // Dynamic member variables.
    private DynamicViews mDynamicViews;

    private RVAdapter mRVAdapter;
    private LinearLayoutManager mLayoutManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the list state saved in onSaveInstanceState or read back from the bundle in onCreate.
     */
    private Parcelable mListState;

    private MatchContract.ActionsListener actionsListener;

    /**
     * Null until loadInterstitialAd creates it, which happens only when a non-empty ad unit id is
     * stored.
     */
    private InterstitialAd mInterstitialAd;
    @BindView(R.id.adMobView)
    public RelativeLayout adMobView;
    /**
     * Factory method to generate MatchActivity Intent.
     *
     * @param context Is the application's {@link Context}
     * @param matchId Is the id of the match to display
     * @return An {@link Intent} instance to launch Activity.
     */
    public static Intent buildIntent(Context context, int matchId) {
        // onCreate reads this extra back, with -1 as the default when it is absent.
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(KEY_MATCH_ID, matchId);
        return intent;
    }

    /**
     * MatchActivity life cycle starts from here.
     *
     * @param savedInstanceState Is a reference for a {@link Bundle} object passed
     *                           into the onCreate() method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDynamicViews is assigned only in initDynamicViews, so every use of it below depends on
        // this call having invoked that method.
        initActivity(R.layout.swipe_recycler_view, savedInstanceState);
        mFirebaseAnalytics = ((App) getApplication()).getDefaultFBTracker();
        int matchId = getIntent().getIntExtra(KEY_MATCH_ID, -1);
        // The presenter is created before initRV because the adapter receives it as its listener.
        actionsListener = new MatchPresenter(this, this, mFirebaseAnalytics, matchId);


        mDynamicViews.mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swipeRefreshColorScheme1,
                R.color.swipeRefreshColorScheme2);

        // A pull gesture asks the presenter to reload; the presenter drops it while a load is
        // running.
        mDynamicViews.mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refreshMatch());

        if (savedInstanceState == null) {
            // Initialize an empty list initially for the [RecyclerView]
            initRV(new ArrayList<>());

            // Load the match from the cached data, or from the server if missing
            actionsListener.loadMatch();
        } else {
            // Initialize the [RecyclerView] with saved instance state
            List<RvRow> rows = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST));
            // Rows come from the bundle written by onSaveInstanceState under KEY_DATA_LIST.
            initRV(rows);
            // The header row holds the match that the alarm check box acts on.
            if (!rows.isEmpty()) {
                actionsListener.restoreMatch((Match) rows.get(0).getData());
            }
            // Restore list state
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: 0 means no ad was shown since the last reset, so one is preloaded. After
        // showInterstitialAd raises the count to 1, the next resume sets it back to 0 without
        // loading, and the resume after that loads again. Any other value is left unchanged.
        int fullScreenAdCount = mSharedPreferencesHelper.getInt(KEY_FULL_SCREEN_AD);
        if (fullScreenAdCount == 0) {
            loadInterstitialAd();

        } else if (fullScreenAdCount == 1) {
            mSharedPreferencesHelper.setInt(KEY_FULL_SCREEN_AD, 0);
        }
    }

    /**
     * Sets up the RecyclerView with the given rows.
     */
    private void initRV(List<RvRow> rowData) {
        // Each call builds a new layout manager and adapter, replacing whatever the list showed
        // before.
        mDynamicViews.rvLiveChannels.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRVAdapter = new RVAdapter(rowData, actionsListener, mSharedPreferencesHelper);

        mDynamicViews.rvLiveChannels.setLayoutManager(mLayoutManager);
        mDynamicViews.rvLiveChannels.setAdapter(mRVAdapter);
    }

    @Override
    public void initDynamicViews(View view) {
        mDynamicViews = new DynamicViews(view);
    }

    @Override
    public void showLoader(boolean show) {
        // The change is posted to the layout's message queue, so the field is checked again when
        // the runnable finally runs.
        if (mDynamicViews.mSwipeRefreshLayout != null) {
            mDynamicViews.mSwipeRefreshLayout.post(() -> {
                if (mDynamicViews.mSwipeRefreshLayout != null) {
                    mDynamicViews.mSwipeRefreshLayout.setRefreshing(show);
                }
            });
        }
    }


    @Override
    public void showMatch(Match match) {
        // The adapter builds the rows; the two team names are joined into a screen name used for
        // analytics and the log.
        mRVAdapter.setData(match);
        String matchName = match.getTeam1() + " vs " + match.getTeam2();
        mFirebaseAnalytics.setCurrentScreen(this, matchName, null);
        InstabugLog.v(matchName);
    }

    @Override
    public boolean hasData() {
        // True as soon as the adapter holds any row, whether loaded or restored.
        return !mRVAdapter.getData().isEmpty();
    }

    @Override
    public void showToast(int messageId) {
        UIHelper.showToast(this, messageId);
    }

    @Override
    public void showTryAgainLayout(int messageId) {
        mDynamicViews.tryAgainLayout.setVisibility(View.VISIBLE);
        mDynamicViews.tvMessage.setText(messageId);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE hides the layout but keeps its space in the screen.
        mDynamicViews.tryAgainLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * onSaveInstanceState life cycle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save list state
        super.onSaveInstanceState(outState);
        // mLayoutManager is set by initRV on both onCreate branches, so it exists here; the rows
        // are wrapped with Parceler so that onCreate can unwrap them.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_RV_STATE, mListState);
        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    /*
    * onDestroy life cycle starts from here.
    * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the activity is gone.
        actionsListener.onDestroyView();
    }

    /**
     * Holds the views of the swipe_recycler_view layout, bound by ButterKnife against the root
     * passed to initDynamicViews rather than against the activity.
     */
    public class DynamicViews {
        @BindView(R.id.recycler_view)
        RecyclerView rvLiveChannels;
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

    private void loadInterstitialAd() {
        String interstitialAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.INTERSTITIAL_AD);
        // With no stored id no ad object is made, and showInterstitialAd then opens the channel
        // directly.
        if (TextUtils.isEmpty(interstitialAdUnitId)) {
            return;
        }
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
                // Closing the ad is what continues to the channel that was selected before the ad
                // was shown.
                actionsListener.openLastSelectedLiveChannel();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
            }
        };
        mInterstitialAd.setAdListener(adListener);
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3401871D79E3236B8DDFA61CFA7CDE50")
                .build();

        //Request new ad.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void showInterstitialAd() {
        // An ad that was never created or has not loaded yet never blocks navigation: the else
        // branch opens the channel at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            int fullScreenAdCount = mSharedPreferencesHelper.getInt(KEY_FULL_SCREEN_AD);
            // Raises the counter that onResume uses to skip the next preload.
            ++fullScreenAdCount;
            mSharedPreferencesHelper.setInt(KEY_FULL_SCREEN_AD, fullScreenAdCount);

        } else {
            actionsListener.openLastSelectedLiveChannel();
        }
    }
}
