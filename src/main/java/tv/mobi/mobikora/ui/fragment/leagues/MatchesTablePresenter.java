/*
 * Loads combined data through BasePresenter and hands its leagues and date to the view. The APK
 * info from each load is kept in a static field, used both for the version dialog shown on reloads
 * and for the download started after a storage permission is granted.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.app.Fragment;
import android.util.Log;

import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.helper.DialogsHelper;
import tv.mobi.mobikora.model.APK;
import tv.mobi.mobikora.model.CombinedData;
import tv.mobi.mobikora.model.MainData;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BasePresenter;

public class MatchesTablePresenter extends BasePresenter implements MatchesTableContract.ActionsListener {
    private static final String TAG = MatchesTablePresenter.class.getSimpleName();

    /**
     * Static, so it outlives presenter instances; downloadApk uses whatever the last load stored,
     * null before any load.
     */
    public static APK apk;
    /**
     * False until the first load of the process completes, so the version dialog is skipped on
     * that load and shown on every later one, across recreated presenters too.
     */
    public static boolean shouldLoad;

    public MatchesTablePresenter(BaseActivity activity, MatchesTableContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadLeagues() {
        // isLoading comes from BasePresenter; refreshes and try-again clicks during a load are
        // dropped, not queued.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }
        loadData();
    }

    @Override
    public void refresh() {
        loadLeagues();
    }

    @Override
    public void openMatchDetails(Match match) {
        activity.mNavigator.navigateToMatchActivity(match.getId());
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        super.onDataLoadedResponse(combinedData);

        showLeagues(combinedData.getMainData());

        apk = combinedData.getMainData().getApk();
        if (shouldLoad)
            checkThenShowVersionDialog();
        shouldLoad = true;
    }

    private void checkThenShowVersionDialog() {
        // The view must be an android.app.Fragment, or this cast fails.
        DialogsHelper.checkThenShowVersionDialog(activity, (Fragment) view, apk);
    }

    @Override
    public void downloadApk() {
        ApkDownLoader.download(activity, (Fragment) view, apk);
    }

    private void showLeagues(MainData mainData) {
        ((MatchesTableContract.View) view).showLeagues(mainData.getLeagues(), mainData.getDate());
    }
}
