/*
 * Typed getters and setters over one SharedPreferencesHelper for user options: notification
 * toggles per category, background playback, a time zone string, per-match alarm flags and an
 * alarm minutes value. The helper either comes in from the caller or wraps the context's default
 * shared preferences. Each getter reads a single fixed key, or a key built from a match id, and
 * its default is written into the call.
 */
package tv.mobi.mobikora.helper;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import tv.mobi.mobikora.pref.SharedPreferencesHelper;
import tv.mobi.mobikora.pref.SharedPreferencesHelperImpl;

public class UserSettingsHelper {

    /**
     * Used both as a full key and as the prefix of per-match keys.
     */
    private static final String KEY_MATCH_ALARM_MINUTES = "match_alarm_minutes";
    private static final String KEY_MATCH_ALARM = "match_alarm";
    private static final String KEY_NOTIFICATION_SOCIAL = "setting_social";
    private static final String KEY_NOTIFICATION_NEWS = "setting_news";
    private static final String KEY_NOTIFICATION_MATCH_STARTING = "setting_matchStarting";
    private static final String KEY_NOTIFICATION_MATCH_EVENTS = "setting_matchEvents";
    private static final String KEY_NOTIFICATION_VIDEO = "setting_video";
    private static final String KEY_NOTIFICATION_ALERT = "setting_alert";
    private static final String KEY_PLAYINBACKGROUND = "play_background";
    private static final String KEY_TIME_ZONE = "time_zone";
    /**
     * Every read and write goes straight through this helper. Nothing is cached in this class, so
     * two instances over the same store see each other's writes.
     */
    private final SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Wraps the default shared preferences file in a new SharedPreferencesHelperImpl on each
     * construction.
     */
    public UserSettingsHelper(Context context) {
        this.sharedPreferencesHelper = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences
                (context));
    }

    public UserSettingsHelper(@NonNull final SharedPreferencesHelper sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }


    /**
     * Every notification toggle and background playback default to true when never stored, so a
     * new install starts with all of them on.
     */
    public boolean isNotificationMatchStartingEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_MATCH_STARTING, true);
    }

    public void setNotificationMatchStartingEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_MATCH_STARTING, isEnable);
    }

    public boolean isNotificationMatchEventsEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_MATCH_EVENTS, true);
    }

    public void setNotificationMatchEventsEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_MATCH_EVENTS, isEnable);
    }

    public boolean isNotificationVideoEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_VIDEO, true);
    }

    public void setNotificationVideoEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_VIDEO, isEnable);
    }

    public boolean isNotificationNewsEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_NEWS, true);
    }

    public void setNotificationNewsEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_NEWS, isEnable);
    }

    public boolean isNotificationSocialEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_SOCIAL, true);
    }

    public void setNotificationSocialEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_SOCIAL, isEnable);
    }

    public boolean isNotificationAlertEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_ALERT, true);
    }

    public boolean isPlayInBackgroundEnable() {
        return sharedPreferencesHelper.getBoolean(KEY_PLAYINBACKGROUND, true);
    }

    public void setPlayInBackgroundEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_PLAYINBACKGROUND, isEnable);
    }

    public void setNotificationAlertEnable(boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_ALERT, isEnable);
    }

    /**
     * No default is passed, unlike the boolean toggles, so an unset time zone returns whatever the
     * single-argument getString yields.
     */
    public String getTimeZone() {
        return sharedPreferencesHelper.getString(KEY_TIME_ZONE);
    }

    public void setTimeZone(String timeZone) {
        sharedPreferencesHelper.setString(KEY_TIME_ZONE, timeZone);
    }

    /**
     * The match id is appended to form the key, so match 42 uses "match_alarm42". No default is
     * passed here, unlike the notification toggles.
     */
    public boolean isMatchAlarmEnable(int matchId) {
        return sharedPreferencesHelper.getBoolean(KEY_MATCH_ALARM + matchId);
    }

    public void setMatchAlarmEnable(int matchId, boolean isEnable) {
        sharedPreferencesHelper.setBoolean(KEY_MATCH_ALARM + matchId, isEnable);
    }

    /**
     * Returns 5 when no value has been stored. The setter stores any int it is given without
     * checks.
     */
    public int getMatchAlarmMinutes() {
        return sharedPreferencesHelper.getInt(KEY_MATCH_ALARM_MINUTES, 5);
    }

    public void setMatchAlarmMinutes(int minutes) {
        sharedPreferencesHelper.setInt(KEY_MATCH_ALARM_MINUTES, minutes);
    }

}
