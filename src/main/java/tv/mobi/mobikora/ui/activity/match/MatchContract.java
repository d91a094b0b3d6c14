/*
 * Pairs the match screen's view, which displays a match and shows the interstitial, with the
 * actions it calls on its presenter. The channel passed to openLiveChannelAfterInterstitialAd is
 * opened later by openLastSelectedLiveChannel, either once the ad closes or at once when no ad is
 * ready.
 */
package tv.mobi.mobikora.ui.activity.match;

import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.base.BaseContract;

public interface MatchContract {

    interface View extends BaseContract.View {

        void showMatch(Match match);

        void showInterstitialAd();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadMatch();

        /**
         * Takes the match shown by rows restored from a saved state, with no load.
         */
        void restoreMatch(Match match);

        void openLiveChannelAfterInterstitialAd(LiveChannel liveChannel);

        void openLastSelectedLiveChannel();

        void setAlarm();

        void cancelAlarm();

        void refreshMatch();
    }
}
