/*
 * Fetches ad unit ids from the server, saves them in shared preferences and asks the main view to
 * show the banner and interstitial ads they name. It also runs start-up checks on connectivity, on
 * installed packages and on a notification link carried by the launching intent. loadAdUnitIDs
 * starts at most one request at a time through the isLoading flag. The result comes back on the
 * main thread to onDataLoadedResponse, or the error to onDataLoadedFailure. A connectivity
 * broadcast receiver, registered and unregistered by the caller, refreshes shared data and the
 * player whenever a connected network appears, and onDestroyView cancels the pending request.
 */
package tv.mobi.mobikora.ui.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.model.AdUnitIDs;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.rest.ServiceGenerator;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.player.PlayerActivity;

public class MainPresenter implements MainContract.ActionsListener {
    private static final String TAG = "MainPresenter";


    private final MainContract.View view;
    private final SharedPreferencesHelper sharedPreferencesHelper;
    private CompositeSubscription mCompositeSubscription;
    /**
     * True from the start of loadData until the request completes, fails or delivers its body;
     * while it is true, loadAdUnitIDs ignores calls.
     */
    private boolean isLoading;
    /**
     * Kept by registerNetworkReceiver so the receiver has an activity to refresh; until that call
     * it is null, and reconnects only log.
     */
    private BaseActivity baseActivity;


    public MainPresenter(SharedPreferencesHelper sharedPreferencesHelper, MainContract.View view) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.view = view;
        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void loadAdUnitIDs() {
        // A second call while a request is in flight returns here, so repeated calls never stack
        // requests.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }
        loadData();
    }

    @Override
    public void checkNetworkState(Context context) {
        // Only the offline case reacts; being online shows nothing.
        if (!Utility.getNetworkState(context)) {
            view.showSnackBar(R.string.no_connection);
        }
    }

    @Override
    public void checkIfOldVersionExist(Context context) {
        PackageManager pm = context.getPackageManager();

        // A fixed list of package ids, each checked against the apps installed on the device.
        List<String> packageNames = new ArrayList<>();
        packageNames.add("com.sampledev.mobikora");
        packageNames.add("com.mobikoora.biensport");
        packageNames.add("tv.med360.mobikora");
        packageNames.add("info.liveplus2.pro");
        packageNames.add("com.mobien.koora");
        packageNames.add("koora.tv.mobikora");
        packageNames.add("com.mobiikooraa.liveeee");
        packageNames.add("tv.forja.pluss");
        packageNames.add("com.mobikora.line");
        packageNames.add("com.yalla.shoot.lio");
        packageNames.add("com.meedi.meyd.ftb.yamed");
        packageNames.add("org.free.mobikora");
        packageNames.add("net.free.mobikora");
        packageNames.add("me.free.mobikora");
        packageNames.add("com.prem.mobikora");
        packageNames.add("com.ultra.mobilekora");
        packageNames.add("com.goal.mobilegoal");
        packageNames.add("com.cool.mobilelive");

        for (String packageName : packageNames) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry, so only launchable packages count.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // The loop does not stop at the first hit, so each installed package from the list
                // gets its own dialog.
                view.showUninstallOldVersionDialog(packageName);
            }

        }
    }

    @Override
    public void checkIfPlayStoreVersionExist(Context context) {

        PackageManager pm = context.getPackageManager();

        String packageName = "sport.sampledev.mobikora";
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            view.showUninstallPlayStoreVersionDialog();
        }

    }

    @Override
    public void checkIfNotificationUrl(Activity activity) {

        String notificationUrl = activity.getIntent().getStringExtra(MainActivity.KEY_NOTIFICATION_URL);
        if (notificationUrl != null) {
            // A missing extra defaults to true, so a notification that carries only a link opens
            // it in a custom tab.
            boolean isCustomTab = activity.getIntent().getBooleanExtra(MainActivity.KEY_OPEN_BY_CHROME, true);
            if (isCustomTab) {
                Utility.openGoogleChromeCustomTab(activity, notificationUrl);
            } else {
                Utility.openUrl(activity, notificationUrl);
            }
        }
    }

    private void loadData() {
        isLoading = true;
        // The client is built from the view's context on each load; 360 is passed through
        // unchanged.
        Observable<Response<AdUnitIDs>> responseObservable = ServiceGenerator.getApiClient(view.getContext(), 360).getAdUnitIDs();
        // Adding the subscription to the composite lets onDestroyView cancel the request if the
        // screen goes away first.
        mCompositeSubscription.add(
                responseObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Response<AdUnitIDs>>() {
                            @Override
                            public void onCompleted() {
                                Log.d(TAG, "onCompleted");
                                isLoading = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d(TAG, "onError");
                                // A failure only clears isLoading; ids saved by an earlier
                                // successful load stay in preferences.
                                onDataLoadedFailure();
                            }

                            @Override
                            public void onNext(Response<AdUnitIDs> response) {
                                Log.d(TAG, "onNext");
                                // For each emitted response, the ids are saved before the ads are
                                // shown.
                                onDataLoadedResponse(response.body());
                            }
                        }));
    }


    private void onDataLoadedResponse(AdUnitIDs data) {
        isLoading = false;
        // Each of the five ids is written even when empty, overwriting the value from the previous
        // load; MatchActivity reads the interstitial id from the same key.
        sharedPreferencesHelper.setString(AdUnitIDs.PLAYER_BANNER_AD, data.getPlayerBannerAd());
        sharedPreferencesHelper.setString(AdUnitIDs.INTERSTITIAL_AD, data.getInterstitialAd());
        sharedPreferencesHelper.setString(AdUnitIDs.MAIN_BANNER_AD, data.getMainBannerAd());

        sharedPreferencesHelper.setString(AdUnitIDs.VIDEO_AD, data.getVideoAd());
        sharedPreferencesHelper.setString(AdUnitIDs.VIDEO_ID, data.getVideoId());
        // Ads are shown only for non-empty ids, so a reply with a blank id leaves that ad unshown.
        if (!TextUtils.isEmpty(data.getMainBannerAd())) {
            view.showMainBannerAd(data.getMainBannerAd());
        }
        if (!TextUtils.isEmpty(data.getInterstitialAd())) {
            view.showInterstitialAd(data.getInterstitialAd());
        }
    }

    private void onDataLoadedFailure() {
        isLoading = false;
    }

    @Override
    public void onDestroyView() {

        if (mCompositeSubscription != null) {
            // Unsubscribing the composite cancels any pending request; RxJava's
            // CompositeSubscription also unsubscribes anything added to it afterwards.
            mCompositeSubscription.unsubscribe();
        }
        PublicDataStore.onDestroyView();
    }

    @Override
    public void registerNetworkReceiver(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must be paired with unregisterNetworkReceiver, since the activity keeps the receiver
        // registered until then.
        baseActivity.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void unregisterNetworkReceiver(Context context) {
        // Android throws IllegalArgumentException here if the receiver was not registered on this
        // context.
        context.unregisterReceiver(networkReceiver);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Network state changed");
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // Only a change that leaves an active, connected network triggers a refresh; losing
            // the connection just logs.
            if (activeNetwork != null && activeNetwork.isConnected()) { // connected to the internet
                if (baseActivity != null) {
                    // Both refreshes receive the stored activity, not the broadcast's context,
                    // together with true.
                    PublicDataStore.refreshData(baseActivity, true);
                    PlayerActivity.refreshPlayer(baseActivity, true);
                }
                Log.d(TAG, "isConnected");

            }
        }
    };
}
