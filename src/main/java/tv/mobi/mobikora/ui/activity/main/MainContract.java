/*
 * Pairs the screen-side operations of the main screen with the actions it delegates. MainActivity
 * implements View and keeps an ActionsListener built from MainPresenter, passing itself in as the
 * view.
 */
package tv.mobi.mobikora.ui.activity.main;

import android.app.Activity;
import android.content.Context;

import tv.mobi.mobikora.ui.activity.base.BaseActivity;

/**
 *  Main Activity contract
 */

public interface MainContract {

    interface View {

        /**
         * Lets an implementation of the other side obtain a Context; MainActivity returns itself.
         */
        Context getContext();
        void showInterstitialAd(String interstitialAdId);
        void showMainBannerAd(String bannerAdId);
        void showUninstallOldVersionDialog(String packageName);
        void showUninstallPlayStoreVersionDialog();
        void showSnackBar(int messageResId);

    }

    interface ActionsListener {

        void checkNetworkState(Context context);
        void loadAdUnitIDs();
        void registerNetworkReceiver(BaseActivity baseActivity);
        void unregisterNetworkReceiver(Context context);
        void checkIfNotificationUrl(Activity activity);
        void checkIfOldVersionExist(Context context);
        void checkIfPlayStoreVersionExist(Context context);
        void onDestroyView();

    }

}
