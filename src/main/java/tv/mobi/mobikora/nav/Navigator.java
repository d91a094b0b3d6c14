/*
 * Starts the app's screens from one place. Each navigate method asks the target activity to build
 * its Intent and then starts it. All of them depend on setContext being called first.
 */
package tv.mobi.mobikora.nav;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import tv.mobi.mobikora.ui.activity.about.AboutActivity;
import tv.mobi.mobikora.ui.activity.channel.ChannelActivity;
import tv.mobi.mobikora.ui.activity.main.MainActivity;
import tv.mobi.mobikora.ui.activity.match.MatchActivity;
import tv.mobi.mobikora.ui.activity.player.PlayerActivity;
import tv.mobi.mobikora.ui.activity.settings.SettingsActivity;

public class Navigator {
    /**
     * Stays null until setContext is called. While it is null, every navigate method silently does
     * nothing.
     */
    private Context context;

    public Navigator() {
    }

    public void navigateToMainActivity() {
        if (context != null) {
            Intent intent = MainActivity.buildIntent(context);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the main screen
            // becomes its only activity and Back cannot return to screens opened earlier.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public void navigateToMatchActivity(int matchId) {
        if (context != null) {
            Intent intent = MatchActivity.buildIntent(context, matchId);
            context.startActivity(intent);
        }
    }

    public void navigateToChannelActivity(int channelId) {
        if (context != null) {
            Intent intent = ChannelActivity.buildIntent(context, channelId);
            context.startActivity(intent);
        }
    }

    /**
     * The values go straight to PlayerActivity.buildIntent without checks, so null or empty
     * strings reach the player as they are.
     */
    public void navigateToPlayerActivity(String url, int matchId, String match, String streamQuality, String streamType, int encryptionMode) {
        if (context != null) {
            Intent intent = PlayerActivity.buildIntent(context, url, matchId, match, streamQuality, streamType, encryptionMode);
            context.startActivity(intent);
        }
    }

    public void navigateToAboutActivity() {
        if (context != null) {
            Intent intent = AboutActivity.buildIntent(context);
            context.startActivity(intent);
        }
    }

    public void navigateToSettingsActivity() {
        if (context != null) {
            Intent intent = SettingsActivity.buildIntent(context);
            context.startActivity(intent);
        }
    }

    /************************************ Context **********************************************/

    public void setContext(@NonNull Context context) {
        // Only a reference is kept, and a later call replaces it. Every following navigation
        // starts from the most recently set context.
        this.context = context;
    }
}
