/*
 * Flattens leagues into rows for the matches RecyclerView: one date row first, then for each
 * league a title row followed by its matches that have at least one channel. Each kept match gets
 * its time converted to the user's chosen zone and is registered in PublicDataStore by id. A
 * league whose matches all lack channels leaves no row.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.model.GroupItem;
import tv.mobi.mobikora.model.RvRow;
import tv.mobi.mobikora.model.Text;
import tv.mobi.mobikora.model.leagues.League;
import tv.mobi.mobikora.model.leagues.Match;

public class RvAdapterHelper {
    /**
     * Row view types, stored on each RvRow.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_MATCH = 2;
    public static final int TYPE_DATE = 3;

    public List<RvRow> convertToRvLeagues(List<League> leagues, String date, UserSettingsHelper userSettingsHelper) {
        String key = userSettingsHelper.getTimeZone();

        TimeZone timeZone;
        // An empty setting means the device time zone. TimeZone.getTimeZone turns an unknown id
        // into GMT, so the labels' minus sign (U+2212) is read as '-'.
        if(TextUtils.isEmpty(key))
            timeZone = TimeZone.getDefault();
        else
            timeZone = TimeZone.getTimeZone(key.replace('\u2212', '-'));

        List<RvRow> list = new ArrayList<>();

        RvRow dateRow = new RvRow();
        dateRow.setType(TYPE_DATE);
        dateRow.setData(new Text(date));
        list.add(dateRow);

        for (League league : leagues) {
            GroupItem groupItem = new GroupItem(league.getLeagueName(),league.getLeagueLogo(),league.getLeagueId());
            RvRow titleRow = new RvRow();
            titleRow.setType(TYPE_TITLE);
            titleRow.setData(groupItem);
            list.add(titleRow);

            // Size just after the title row, used to tell whether any match row followed it.
            int oldSize = list.size();

            for (Match match : league.getMatches()) {
                // Matches with an empty channel list get no row, no local time and no store entry.
                if (match.getChannelsId().size() > 0) {
                    RvRow matchRow = new RvRow();
                    match.setLocaleTime(Utility.convertGMTToLocaleTime(match.getMatchTime(),timeZone));
                    matchRow.setType(TYPE_MATCH);
                    matchRow.setData(match);
                    list.add(matchRow);
                    // The shared map is keyed by match id, so a later match with the same id
                    // replaces the earlier one.
                    PublicDataStore.allOfMatches.put(match.getId(),match);
                }
            }

            // drop the league title when none of its matches has channels
            if(oldSize == list.size()){
                // The title is the last row; e.g. with only the date and title the list is size 2
                // before and after the loop, so index 1 goes.
                list.remove(list.size()-1);
            }
        }
        return list;
    }
}
