/*
 * Pairs the operations the live channels screen exposes with the actions its presenter handles,
 * and both extend the shared BaseContract interfaces. LiveChannelFragment implements View and
 * LiveChannelsPresenter implements ActionsListener.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import java.util.List;

import tv.mobi.mobikora.model.liveChannels.GroupChannels;
import tv.mobi.mobikora.model.liveChannels.LiveChannel;
import tv.mobi.mobikora.ui.activity.base.BaseContract;

public interface LiveChannelsContract {

    interface View extends BaseContract.View {

        void showLiveChannels(List<GroupChannels> groupOfData);

        void clearLiveChannels();
    }

    interface ActionsListener extends BaseContract.ActionsListener {

        void loadLiveChannels();

        void openLiveChannel(LiveChannel liveChannel);

        void refresh();
    }
}
