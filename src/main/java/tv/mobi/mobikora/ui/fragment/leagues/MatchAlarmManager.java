/*
 * Schedules and cancels a one-shot wake-up alarm that broadcasts to MatchAlarmBroadCastReceiver
 * ahead of a match. set packs the match id and a "team1 vs team2" title into an intent, wraps it
 * in a PendingIntent whose request code is the match id, and arms it at the time computed by
 * getMatchAlarmTime. cancel rebuilds a PendingIntent with the same component and request code so
 * the alarm manager matches and drops the one set earlier.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.model.leagues.Match;

public class MatchAlarmManager {
    private static final String TAG = MatchAlarmManager.class.getSimpleName();

    /**
     * Extra keys shared with MatchAlarmBroadCastReceiver, which reads the id and title back under
     * these names.
     */
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_MATCH_TITLE = "match_title";

    public static boolean set(Context context, Match match, UserSettingsHelper userSettingsHelper) {
        Log.d(TAG, "match alarm set");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MatchAlarmBroadCastReceiver.class);
        myIntent.putExtra(KEY_MATCH_ID, match.getId());
        myIntent.putExtra(KEY_MATCH_TITLE, match.getTeam1() + " vs " + match.getTeam2());
        // The match id as request code gives each match its own PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps in new extras if one already exists for that match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, match.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long matchAlarmTime = getMatchAlarmTime(match,userSettingsHelper);
        // Zero means the match time could not be parsed, so nothing is scheduled and the caller
        // gets false.
        if (matchAlarmTime != 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, matchAlarmTime, pendingIntent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only the time of day from the match text, places it on today's date, then subtracts
     * the lead minutes from settings; e.g. match at 20:30 with 15 minutes gives today 20:15 in
     * epoch milliseconds.
     */
    public static long getMatchAlarmTime(Match match,UserSettingsHelper userSettingsHelper) {
        Date date = Utility.convertTextToDate(match.getMatchTime());
        if (date != null) {
            Calendar matchCalendar = Calendar.getInstance();
            // Today's date is read before setTime overwrites the calendar with the parsed value.
            int year = matchCalendar.get(Calendar.YEAR);
            int month = matchCalendar.get(Calendar.MONTH);
            int day = matchCalendar.get(Calendar.DAY_OF_MONTH);
            matchCalendar.setTime(date);
            matchCalendar.set(Calendar.YEAR, year);
            matchCalendar.set(Calendar.MONTH, month);
            matchCalendar.set(Calendar.DAY_OF_MONTH, day);

            int selectedMinutes =userSettingsHelper.getMatchAlarmMinutes();
            selectedMinutes = selectedMinutes * 60 * 1000;
            return matchCalendar.getTimeInMillis() - selectedMinutes;
        }
        return 0;
    }

    public static void cancel(Context context, Match match) {
        Log.d(TAG, "match alarm cancel");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MatchAlarmBroadCastReceiver.class);
        // PendingIntent matching ignores extras, so this bare intent with the same request code
        // finds the alarm created by set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, match.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

}
