/*
 * MVP contract for the matches table: the view shows leagues for a date or clears them, and the
 * listener loads or refreshes data, opens a match's details and starts the APK download.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import java.util.List;

import tv.mobi.mobikora.model.leagues.League;
import tv.mobi.mobikora.model.leagues.Match;
import tv.mobi.mobikora.ui.activity.base.BaseContract;

public interface MatchesTableContract {
    interface View extends BaseContract.View {
        void showLeagues(List<League> leagues, String date);
        void clearLeagues();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadLeagues();

        void refresh();

        void openMatchDetails(Match match);

        void downloadApk();
    }
}
