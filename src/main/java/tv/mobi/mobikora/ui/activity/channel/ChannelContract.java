/*
 * Defines the two sides of the channel screen: the view renders a LiveChannel and shows an
 * interstitial ad, and the listener loads, refreshes, plays streams and downloads an APK.
 */
package tv.mobi.mobikora.ui.activity.channel;

import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.model.liveChannels.Stream;
import tv.mobi.mobikora.ui.activity.base.BaseContract;

public interface ChannelContract {

    interface View extends BaseContract.View {
        void showChannel(LiveChannel channel);

        void showInterstitialAd();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadChannel();

        /**
         * Records the stream only; playback waits for openStreamLastSelectedStream.
         */
        void openStreamAfterInterstitialAd(Stream stream);

        void openStreamLastSelectedStream();

        void downloadApk();

        void refreshChannel();
    }
}
