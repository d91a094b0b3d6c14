/*
 * Fetches match data, channel groups and the device IP from the server, merges them with what was
 * saved before, stores the result as JSON in shared preferences and posts it on
 * CombinedDataEventBus. All state is static and shared across the app. isLoading lets only one
 * load run at a time, deviceIP keeps the last known IP so later refreshes can skip that request,
 * and compositeSubscription holds the running request so onDestroyView can cancel it. When there
 * is no network or a request fails, the saved data is posted instead and a message goes to
 * SnackBarEventBus.
 */
package tv.mobi.mobikora.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.eventbus.CombinedDataEventBus;
import tv.mobi.mobikora.eventbus.SnackBarEventBus;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.model.CombinedData;
import tv.mobi.mobikora.model.DeviceIP;
import tv.mobi.mobikora.model.MainData;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.model.liveChannels.GroupChannels;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.rest.ApiClient;
import tv.mobi.mobikora.rest.ServiceGenerator;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;

public class PublicDataStore {

    private static final String TAG = PublicDataStore.class.getSimpleName();

    private static final String KEY_CHANNELS_DATA = "channels_data";
    private static final String KEY_COMBINED_DATA = "combined_data";
    /**
     * Reused by refreshData unless it is null or refreshIp is true. It is replaced only when a
     * response carries a non-empty IP.
     */
    public static DeviceIP deviceIP;

    /**
     * Set just before the requests start. It is cleared in onCompleted, onNext, handleOnError and
     * onDestroyView. While it is true, refreshData returns at once.
     */
    private static boolean isLoading;

    // saves the our custom object(CombinedData) to android SharedPreferences storage
    public static void saveCombinedData(SharedPreferencesHelper prefs, Object object){
        saveGSON(prefs, KEY_COMBINED_DATA, object);
    }

    // returns the custom object(CombinedData). ready to use after calling this method
    public static CombinedData getSavedCombinedData(SharedPreferencesHelper prefs) {
        return getSavedGSON(prefs, KEY_COMBINED_DATA, CombinedData.class);
    }

    private static void saveGSON(SharedPreferencesHelper prefs, String key, Object object){
        Gson gson = new Gson();
        String json = gson.toJson(object);
        prefs.setString(key, json);
    }

    /**
     * A null stored string makes Gson return null, and the callers here accept that.
     */
    private static <T> T getSavedGSON(SharedPreferencesHelper prefs, String key, Class<T> tClass){
        return new Gson().fromJson(prefs.getString(key), tClass);
    }

    public static void saveGroupsOfChannels(SharedPreferencesHelper prefs, Object object){
        saveGSON(prefs, KEY_CHANNELS_DATA, object);
    }

    public static List<GroupChannels> getSavedGroupsOfChannels(SharedPreferencesHelper prefs){
        // The TypeToken keeps the generic element type, so Gson builds GroupChannels objects
        // rather than generic maps.
        Type listType = new TypeToken<List<GroupChannels>>() {}.getType();
        return new Gson().fromJson(prefs.getString(KEY_CHANNELS_DATA), listType);
    }

    public static SparseArray<LiveChannel> allOfLiveChannels = new SparseArray<>();
    public static SparseArray<Match> allOfMatches = new SparseArray<>();

    private static CompositeSubscription compositeSubscription;

    public static void refreshData(BaseActivity activity) {
        refreshData(activity, false);
    }

    public static void refreshData(BaseActivity activity, boolean refreshIp) {

        if(isLoading){
            Log.d(TAG, "Loading.. please wait.");
            return;
        }

        // When offline, no request is made. The saved data is posted so the UI still gets content.
        if (!Utility.getNetworkState(activity)) {
            Log.d(TAG, "no_connection");
            loadLocalData(activity.mSharedPreferencesHelper);
            SnackBarEventBus.getInstance().post(R.string.no_connection);
            return;
        }

        isLoading = true;

        ApiClient api120 = ServiceGenerator.getApiClient(activity, 120);

        final Observable<Response<MainData>> mainDataObservable = api120.getLeagues();
        final Observable<Response<List<GroupChannels>>> channelsDataObservable = api120.getGroupsOfLiveChannels();
        final Observable<Response<DeviceIP>> deviceIPObservable =
                ServiceGenerator.getApiClient(activity, 1).getDeviceIP();

        final Observable<CombinedData> combinedDataObservable;
        // zip emits once, after each source has produced one item. The three-way form also fetches
        // the IP. deviceIP is cleared first, so if the new IP comes back empty, onNext falls back
        // to this null rather than the old IP.
        if (deviceIP == null || refreshIp) {
            deviceIP = null;
            combinedDataObservable = Observable.zip(mainDataObservable, channelsDataObservable, deviceIPObservable,
                    (mainDataResponse, channelsResponse, deviceIPResponse) -> new CombinedData(mainDataResponse.body(), channelsResponse.body(), deviceIPResponse.body()));
        }
        else {
            combinedDataObservable = Observable.zip(mainDataObservable, channelsDataObservable,
                    (mainDataResponse, channelsResponse) -> new CombinedData(mainDataResponse.body(), channelsResponse.body(), deviceIP));
        }

        // A new container on every call. The previous one is released first, so a load that is
        // still retrying stops.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(combinedDataObservable

                // retry up to 10 times with exponentially growing delays
                .retryWhen(observable -> observable.zipWith(Observable.range(1, 10),
                        (n, i) -> i)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(i -> {
                            // Only the first error of a load has an effect here: handleOnError
                            // clears isLoading, so later retries pass through it silently while
                            // the retries go on.
                            handleOnError(activity.mSharedPreferencesHelper);
                            return Observable.timer((long)Math.pow(Math.E, i), TimeUnit.SECONDS);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CombinedData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted");
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleOnError(activity.mSharedPreferencesHelper);
                    }

                    @Override
                    public void onNext(CombinedData combinedData) {
                        Log.d(TAG, "onNext");
                        // Read before merging so that any part missing from the new response can
                        // fall back to the saved one.
                        CombinedData oldCombinedData = getSavedCombinedData(activity.mSharedPreferencesHelper);

                        if (combinedData != null) {

                            MainData mainData;
                            List<GroupChannels> groupsOfLiveChannels;
                            DeviceIP deviceIP;

                            // response.body() is null for an unsuccessful HTTP reply. That part is
                            // then taken from the saved data, if any, and the user is told.
                            if (combinedData.getMainData() == null) {
                                Log.d(TAG, "getMainData == null");
                                mainData = oldCombinedData == null ? null : oldCombinedData.getMainData();
                                SnackBarEventBus.getInstance().post(R.string.error_matches_data_loading);
                            }
                            else {
                                mainData = combinedData.getMainData();
                            }

                            if (combinedData.getGroupsOfLiveChannels() == null) {
                                Log.d(TAG, "getGroupsOfLiveChannels == null");
                                groupsOfLiveChannels = oldCombinedData == null ? null : oldCombinedData.getGroupsOfLiveChannels();
                                SnackBarEventBus.getInstance().post(R.string.error_channels_data_loading);
                            }
                            else {
                                groupsOfLiveChannels = combinedData.getGroupsOfLiveChannels();
                            }

                            // An empty IP string is treated as a missing IP.
                            if (combinedData.getDeviceIP() == null || TextUtils.isEmpty(combinedData.getDeviceIP().getDeviceIP())) {
                                Log.d(TAG, "getDeviceIP == null");
                                deviceIP = PublicDataStore.deviceIP; // From previous store.
                            }
                            else {
                                deviceIP = combinedData.getDeviceIP();
                                PublicDataStore.deviceIP = deviceIP; // Set to store.
                            }

                            // The merged object replaces the saved one and is then posted. When
                            // combinedData is null, the saved object is posted unchanged.
                            oldCombinedData = new CombinedData(mainData, groupsOfLiveChannels, deviceIP);
                            saveCombinedData(activity.mSharedPreferencesHelper, oldCombinedData);
                        }
                        else {
                            SnackBarEventBus.getInstance().post(R.string.error_data_loading);
                        }

                        CombinedDataEventBus.getInstance().post(oldCombinedData);

                        isLoading = false;
                    }
                }));
    }

    /**
     * Acts only while isLoading is true, so the message and the saved data are posted once per
     * load, however many retries fail.
     */
    private static void handleOnError(SharedPreferencesHelper prefs) {
        Log.d(TAG, "onError");
        if (isLoading) {
            SnackBarEventBus.getInstance().post(R.string.error_data_loading);
            loadLocalData(prefs);
            isLoading = false;
        }
    }

    private static void loadLocalData(SharedPreferencesHelper prefs) {
        CombinedData oldCombinedData = PublicDataStore.getSavedCombinedData(prefs);
        CombinedDataEventBus.getInstance().post(oldCombinedData);
    }

    /**
     * Stops the running load, so the next refresh may start one.
     */
    public static void onDestroyView() {
        // Cancels any pending request or retry timer, so no later callback posts data. Clearing
        // the flag lets the next refreshData start a new load.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        isLoading = false;
    }
}
