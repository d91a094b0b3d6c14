/*
 * Shared loading flow for presenters. The constructor subscribes to three app-wide event buses.
 * Combined data results are routed to onDataLoadedResponse or onDataLoadedFailure, loader events
 * toggle the view's loader, and snack bar events become toasts. loadData marks loading, shows the
 * loader and asks PublicDataStore to refresh, and the result arrives later through the combined
 * data bus. The view must call onDestroyView to drop all three subscriptions.
 */
package tv.mobi.mobikora.ui.activity.base;

import rx.subscriptions.CompositeSubscription;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.eventbus.CombinedDataEventBus;
import tv.mobi.mobikora.eventbus.LoadingIndicatorEventBus;
import tv.mobi.mobikora.eventbus.SnackBarEventBus;
import tv.mobi.mobikora.model.CombinedData;

public abstract class BasePresenter implements BaseContract.ActionsListener {

    protected final BaseContract.View view;
    protected final BaseActivity activity;
    private final CompositeSubscription compositeSubscription;
    /**
     * True from loadData until a combined data result arrives through the bus.
     */
    protected boolean isLoading;

    public BasePresenter(BaseActivity activity, BaseContract.View view) {
        this.view = view;
        this.activity = activity;
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(CombinedDataEventBus.getInstance().subscribe(data -> {
            // Counts as success only when the data and its main data, live channel groups and
            // device IP are all non-null. For example, a result without a device IP goes down the
            // failure path.
            if (data != null && data.getMainData() != null && data.getGroupsOfLiveChannels() != null && data.getDeviceIP() != null) {
                onDataLoadedResponse(data);
            } else {
                onDataLoadedFailure();
            }
        }));
        // The casts expect the loader bus to emit booleans and the snack bar bus to emit string
        // resource ids; any other type throws ClassCastException inside the subscriber.
        compositeSubscription.add(LoadingIndicatorEventBus.getInstance().subscribe(o -> view.showLoader((boolean) o)));
        compositeSubscription.add(SnackBarEventBus.getInstance().subscribe(o -> view.showToast((int) o)));
    }

    protected void loadData() {
        isLoading = true;
        view.showLoader(true);
        PublicDataStore.refreshData(activity);
    }

    protected void onDataLoadedResponse(CombinedData data) {
        isLoading = false;
        view.showLoader(false);
        view.hideTryAgainLayout();
    }

    protected void onDataLoadedFailure() {
        isLoading = false;
        view.showLoader(false);
        // The try-again layout appears only when the view has nothing to show; otherwise existing
        // content stays and only the loader is hidden.
        if (!view.hasData()) {
            view.showTryAgainLayout(R.string.error_occurred);
        }
    }

    @Override
    public void onDestroyView() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
