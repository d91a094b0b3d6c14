/*
 * Shows the day's leagues and matches in a swipe-to-refresh RecyclerView, with a
 * MatchesTablePresenter created in onCreateView doing the loading. The presenter calls back into
 * showLeagues, clearLeagues, showLoader and the try-again methods, while swipes, try-again clicks
 * and permission results are forwarded to it. The row list and scroll state go into the instance
 * state bundle and come back on recreation, the scroll position being reapplied in onResume. The
 * host activity must be a BaseActivity implementing FabVisibility, since scrolling shows or hides
 * its floating button.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.download.ApkDownLoader;
import tv.mobi.mobikora.helper.UIHelper;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.leagues.League;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BaseFragment;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.fragment.FabVisibility;

public class MatchesTableFragment extends BaseFragment implements MatchesTableContract.View {
    private static final String KEY_RV_STATE = "rvState";
    private static final String TAG = MatchesTableFragment.class.getSimpleName();

    private static final String KEY_DATA_LIST = "dataList";
    @BindView(R.id.recycler_view)
    RecyclerView rvMatches;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tryAgainLayout)
    ViewGroup tryAgainLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MatchesTableContract.ActionsListener actionsListener;

    private RVAdapter mRVAdapter;

    private LinearLayoutManager mLayoutManager;

    private Parcelable mListState;

    private FirebaseAnalytics mFirebaseAnalytics;

    public static MatchesTableFragment newInstance() {
        return new MatchesTableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Application must be App; the analytics tracker taken here is used on every onResume.
        App application = (App) getActivity().getApplication();
        mFirebaseAnalytics = application.getDefaultFBTracker();
    }

    public void registerDownloadReceiver() {
        ((MainActivity) getActivity()).registerDownloadCompleteReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are used from this point, so they must be set by the time getLayout
        // returns.
        View rootView = getLayout(R.layout.swipe_recycler_view, inflater, container);

        // A new presenter is made with each view, and onDestroyView is forwarded to it.
        actionsListener = new MatchesTablePresenter((BaseActivity) getActivity(), this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);

        // A swipe while a load is running is ignored by the presenter's loading guard.
        mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refresh());

        // A fresh start fetches from the network. After recreation, the rows saved in
        // onSaveInstanceState are shown again, and fetched only when none were saved.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            actionsListener.loadLeagues();
        } else {
            List<RvRow> rows = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST));
            initRV(rows);
            if (!hasData())
                actionsListener.loadLeagues();
            // Kept until onResume, where it is applied to the layout manager that initRV just
            // created.
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }

        return rootView;
    }

    private void initRV(List<RvRow> data) {
        rvMatches.setHasFixedSize(true);

        // mLayoutManager is also read by onResume, onSaveInstanceState and showLeagues, so initRV
        // must run before any of them.
        mLayoutManager = new LinearLayoutManager(getActivity());

        mRVAdapter = new RVAdapter(data, actionsListener);

        rvMatches.setLayoutManager(mLayoutManager);
        rvMatches.setAdapter(mRVAdapter);

        rvMatches.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The RecyclerView is not currently scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // getActivity is null once the fragment is detached, and the cast would fail
                    // on it.
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).showFab();
                }
                // The RecyclerView is scrolling
                else {
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).hideFab();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPos = mLayoutManager.findFirstVisibleItemPosition();
                // True when the last visible row is the final one; e.g. 5 visible rows from
                // position 15 of 20 gives 20 >= 20, so the button shows.
                if (visibleItemCount + firstVisibleItemPos >= totalItemCount) {
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).showFab();
                }
                // At the very top the button is shown as well, even mid-scroll.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).showFab();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
        }

        String name = getString(R.string.matches_table);
        // The screen name is reported to analytics and Instabug on every resume.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), name, null);
        InstabugLog.d(name);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Captured here as well so a resume without recreation restores the latest position.
        mListState = mLayoutManager.onSaveInstanceState();

        savedInstanceState.putParcelable(KEY_RV_STATE, mListState); //save list state
        // The whole row list is stored, so the bundle grows with the number of rows.
        savedInstanceState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    @Override
    public void showLoader(boolean refresh) {
        if (mSwipeRefreshLayout != null) {
            // Posted so the change runs on the view's queue; the second null check covers the view
            // being unbound before the runnable runs.
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(refresh);
            });
        }
    }

    @Override
    public void showLeagues(List<League> leagues, String date) {
        // Built from the fragment's shared preferences helper on each call and handed to the
        // adapter with the data.
        UserSettingsHelper userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);
        mRVAdapter.setData(leagues, date,userSettingsHelper);
        // Each new data set starts from the top.
        mLayoutManager.scrollToPosition(0);
    }

    @Override
    public void clearLeagues() {
        mRVAdapter.clear();
    }

    @Override
    public boolean hasData() {
        // onCreateView relies on this to decide whether restored rows are enough or a fetch is
        // needed.
        return mRVAdapter.getData().size() > 0;
    }

    @Override
    public void showToast(int messageId) {
        if (getActivity() != null)
            UIHelper.showToast(getActivity(), messageId);
    }

    @Override
    public void showTryAgainLayout(int messageId) {
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(messageId);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE keeps the layout's space, unlike GONE.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        actionsListener.onDestroyView();
    }

    @OnClick(R.id.tryAgainLayout)
    public void onClickTryAgainLayout() {
        actionsListener.loadLeagues();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first permission and result are examined.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0]
                    + "was " + grantResults[0]);

            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                // The download resumes only for the write-storage request code used by
                // ApkDownLoader.
                if (requestCode == ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                    actionsListener.downloadApk();
                }
            }
        }
    }

    public void scrollToTop() {
        rvMatches.scrollToPosition(0);
    }
    public interface MatchesView {
        void showFab();
        void hideFab();
    }
}
