/*
 * Receives Firebase Cloud Messaging pushes and decides whether to display them. Each message's
 * data map goes to Instabug if Instabug recognises it. Otherwise it is parsed into a Notification,
 * and the notification's type picks which user setting controls display. The injected
 * SharedPreferencesHelper backs a UserSettingsHelper built for each message, so injection has to
 * run before that helper is created.
 */
package tv.mobi.mobikora.fcm;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.instabug.library.Instabug;

import java.util.Map;

import javax.inject.Inject;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.model.Notification;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Not injected: it is reassigned from the injected preferences each time a typed notification
     * arrives.
     */
    public UserSettingsHelper userSettingsHelper;
    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Injection runs on each message, not once per service, and it fills
        // mSharedPreferencesHelper, which the UserSettingsHelper below needs.
        App.get(this).getAppComponent().inject(this);
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "Notification Message getData: " + remoteMessage.getData());
        Notification notification = null;
        // Instabug's own pushes are displayed by Instabug and skip the settings checks entirely.
        if (Instabug.isInstabugNotification(data)) {
            Log.d(TAG, "Instabug Notification received");
            Instabug.showNotification(data);
        } else {
            notification = Notification.fromMap(data);
            // Data maps that don't parse, or parse without a type, are dropped without any
            // notification.
            if (notification == null || notification.getType() == null) {
                return;
            }
            userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);

            // Each type is shown only when its setting is on, and every toggle defaults to true
            // when never set. Goal messages follow the match-events setting. Match-type messages
            // fall through with nothing shown. A type matching no case is also ignored.
            switch (notification.getType()) {
                case Notification.KEY_TYPE_SOCIAL:
                    if (userSettingsHelper.isNotificationSocialEnable())
                        notification.show(getApplicationContext());
                    break;

                case Notification.KEY_TYPE_MATCH:
                    break;

                case Notification.KEY_TYPE_GOAL:
                    if (userSettingsHelper.isNotificationMatchEventsEnable())
                        notification.show(getApplicationContext());
                    break;

                case Notification.KEY_TYPE_ALERT:
                    if (userSettingsHelper.isNotificationAlertEnable())
                        notification.show(getApplicationContext());
                    break;

                case Notification.KEY_TYPE_VIDEO:
                    if (userSettingsHelper.isNotificationVideoEnable())
                        notification.show(getApplicationContext());
                    break;

                case Notification.KEY_TYPE_NEWS:
                    if (userSettingsHelper.isNotificationNewsEnable())
                        notification.show(getApplicationContext());
                    break;
            }
        }
    }
}
