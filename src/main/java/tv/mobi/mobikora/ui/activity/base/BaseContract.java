package tv.mobi.mobikora.ui.activity.base;

/**
 * Contract between a screen and its presenter.
 */
public interface BaseContract {
    interface View {
        /**
         * Show loader progress while fetching data from server
         *
         * @param show if loader will be shown or hidden
         */
        void showLoader(boolean show);

        /**
         * @return whether the view already has data to show
         */
        boolean hasData();

        /**
         * Show a toast with the given message
         */
        void showToast(final int messageRes);

        /**
         * Show try again layout on the main screen
         */
        void showTryAgainLayout(final int messageRes);

        /**
         * Hide try again layout
         */
        void hideTryAgainLayout();
    }

    /**
     * A presenter must release its subscriptions in onDestroyView, or it keeps receiving bus
     * events for a dead view.
     */
    interface ActionsListener {
        /**
         * onDestroy callback to let presenter know the view is destroying
         */
        void onDestroyView();
    }
}
