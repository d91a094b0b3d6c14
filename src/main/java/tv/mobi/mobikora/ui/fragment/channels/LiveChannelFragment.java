/*
 * Shows grouped live channels in a RecyclerView with pull-to-refresh, and hands loading to a
 * LiveChannelsPresenter, which answers through the LiveChannelsContract.View methods below. The
 * adapter's rows and the layout manager's scroll state are saved in onSaveInstanceState and read
 * back in onCreateView, and the scroll state is applied later, in onResume. The host activity must
 * implement OnLiveChannelsFragmentInteractionListener, which onAttach checks, and also
 * FabVisibility, because scroll events cast the activity to it. onCreate must run before
 * onCreateView, since the analytics tracker it obtains is passed to the presenter.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import tv.mobi.mobikora.helper.UIHelper;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.liveChannels.GroupChannels;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.base.BaseFragment;
import tv.mobi.mobikora.ui.fragment.FabVisibility;

public class LiveChannelFragment extends BaseFragment implements LiveChannelsContract.View {
    private static final String TAG = "LiveChannelFragment";
    private static final String KEY_DATA_LIST = "dataList";
    private static final String KEY_RV_STATE = "rvState";

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private OnLiveChannelsFragmentInteractionListener mListener;
    private LinearLayoutManager mLayoutManager;
    private RVAdapter mRVAdapter;
    /**
     * Scroll position, read from the saved bundle or taken by onSaveInstanceState, and applied to
     * the layout manager in onResume.
     */
    private Parcelable mListState;
    private LiveChannelsContract.ActionsListener actionsListener;
    @BindView(R.id.recycler_view)
    RecyclerView rvLiveChannels;
    @BindView(R.id.tryAgainLayout)
    ViewGroup tryAgainLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    private FirebaseAnalytics mFirebaseAnalytics;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public LiveChannelFragment() {
        // Required empty public constructor
    }

    public static LiveChannelFragment newInstance() {
        return new LiveChannelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the application object is App; this tracker is later shared with the presenter
        // and used by onResume.
        mFirebaseAnalytics = ((App) getActivity().getApplication()).getDefaultFBTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = getLayout(R.layout.swipe_recycler_view, inflater, container);

        // A new presenter is made on every view creation, so it always talks to the current view
        // and adapter.
        actionsListener = new LiveChannelsPresenter((BaseActivity) getActivity(), this, mFirebaseAnalytics);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        // A pull gesture goes to the presenter's refresh, which ignores it while a load is already
        // running.
        mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refresh());

        // On a fresh start, begin with an empty list and fetch. On recreation, reuse the rows
        // saved in onSaveInstanceState, and fetch only when none were saved.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            Log.d(TAG, "savedInstanceState == null");
            actionsListener.loadLiveChannels();
        } else {
            Log.d(TAG, "savedInstanceState != null");
            // Reverses the Parcels.wrap done in onSaveInstanceState; the cast is unchecked and
            // trusts that the bundle holds a list of RvRow.
            initRV((List<RvRow>) Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST)));
            // hasData reads the adapter, so it only works after initRV has run.
            if (!hasData())
                actionsListener.loadLiveChannels();
            // Kept rather than applied now, so onResume can restore it once the view is laid out.
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }

        return view;
    }

    /**
     * Builds a fresh layout manager and adapter around the given rows, and attaches the scroll
     * listener that drives the fab.
     */
    private void initRV(List<RvRow> data) {
        rvLiveChannels.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRVAdapter = new RVAdapter(data, actionsListener, getActivity(), rvLiveChannels);
        rvLiveChannels.setLayoutManager(mLayoutManager);
        rvLiveChannels.setAdapter(mRVAdapter);

        rvLiveChannels.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The fab shows only while the list is idle, and any dragging or settling state
                // hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll callbacks can arrive after detach, when getActivity returns null.
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).showFab();
                } else {
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).hideFab();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();

                // This is true when the last row is visible; for example, first visible 17 plus 3
                // visible is at least 20 total, so the fab shows at the end of the list.
                if (mLayoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    if (getActivity() != null)
                        ((FabVisibility) getActivity()).showFab();
                }

                // The fab also shows once the first row is fully visible, meaning the list is back
                // at the top.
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
        Log.d(TAG, "onResume 1");
        // The saved state is still null on a fresh start, so nothing is restored.
        if (mListState != null) {
            Log.d(TAG, "onResume 2");
            mLayoutManager.onRestoreInstanceState(mListState);
        }

        // Each resume reports the channels table screen name to analytics and to the Instabug log.
        final String channelsTableScreen = getString(R.string.channels_table);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), channelsTableScreen, null);
        InstabugLog.d(channelsTableScreen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.d(TAG, "onSaveInstanceState");
        // This also updates mListState, so a later onResume on the same instance restores this
        // position.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_RV_STATE, mListState);
        // The whole adapter list is wrapped with Parceler, so every row type must be one Parceler
        // can wrap.
        outState.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    /**
     * Forwards the uri to the host, and does nothing while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Older platforms call this overload; it only logs, and the listener check happens in the
     * Context overload.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach Activity");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach Context");
        // Attaching to a host without the listener interface fails at once with a
        // RuntimeException.
        if (context instanceof OnLiveChannelsFragmentInteractionListener) {
            mListener = (OnLiveChannelsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showLoader(boolean isOn) {
        // The update is posted to the view's queue, and the null check runs again inside the
        // runnable because the binding's unbind may null the field before it executes.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(isOn);
            });
        }
    }

    @Override
    public void showLiveChannels(List<GroupChannels> groupOfData) {
        // The adapter's rows are replaced, then the list jumps to the first row so new data is
        // seen from the top.
        mRVAdapter.setData(groupOfData, getActivity(), rvLiveChannels);
        mLayoutManager.scrollToPosition(0);
    }

    @Override
    public void clearLiveChannels() {
        mRVAdapter.clear();
    }

    @Override
    public boolean hasData() {
        return mRVAdapter.getData().size() > 0;
    }

    @Override
    public void showToast(int messageRes) {
        if (getActivity() != null) {
            UIHelper.showToast(getActivity(), messageRes);
        }
    }

    @Override
    public void showTryAgainLayout(int messageRes) {
        // Tapping this layout calls onClickTryAgainLayout, which asks the presenter to load again.
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(messageRes);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE hides the layout but keeps its space in the parent.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter drop work tied to the view that is being destroyed.
        actionsListener.onDestroyView();
    }

    public void scrollToTop() {
        rvLiveChannels.scrollToPosition(0);
    }

    /**
     * Wired through the debouncing click listener in LiveChannelFragment_ViewBinding; the
     * presenter ignores it while a load is running.
     */
    @OnClick(R.id.tryAgainLayout)
    public void onClickTryAgainLayout() {
        actionsListener.loadLiveChannels();
    }

    public interface OnLiveChannelsFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
