package tv.mobi.mobikora.ui.fragment.leagues;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.Notification;

public class MatchAlarmBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to 0 when the alarm intent carries no match id.
        int matchId = intent.getIntExtra(MatchAlarmManager.KEY_MATCH_ID, 0);
        Notification notification = new Notification();
        notification.setTitle("تنبيه قبل المباراة");
        notification.setContent(intent.getStringExtra(MatchAlarmManager.KEY_MATCH_TITLE));
        notification.setMatchId(String.valueOf(matchId));
        notification.setType(Notification.KEY_TYPE_MATCH);
        // Shown when the "match starting" setting is on.
        notification.show(context);
        // The alarm fires only once, so the stored toggle for this match is cleared.
        new UserSettingsHelper(context).setMatchAlarmEnable(matchId, false);
    }
}
