/*
 * Checks Notification.fromMap on its own: null data gives no notification, a missing or
 * unrecognised type gives small icon 0, and for five types a detail the tap target can't use makes
 * the tap open MainActivity alone with no url extra.
 */
package tv.mobi.mobikora.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.model.Notification;
import tv.mobi.mobikora.ui.activity.main.MainActivity;

/**
 * The rules push messages rest on: the icon per type (the five shown types' icons are in
 * PushTest) and the tap target when a message's details are unusable.
 */
public class NotificationRulesTest extends AppTest {

    @Test
    public void iconByType() {
        // Null data yields null, not a notification with no type, so callers of fromMap must
        // handle null.
        assertNull(Notification.fromMap(null));
        // An empty map and an unrecognised type both give 0, which is not a valid drawable
        // resource id.
        assertEquals(0, Notification.fromMap(Collections.emptyMap()).getSmallIconRes());
        assertEquals(0, Notification.fromMap(Collections.singletonMap("type", "transfer")).getSmallIconRes());
        assertEquals(R.drawable.ic_whistle, Notification.fromMap(Collections.singletonMap("type", "match")).getSmallIconRes());
    }

    @Test
    public void unusableDetailsOpenTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Each row is type, data key, value, and each value is unusable for that type: a match id
        // that isn't a number, a match or social message with no id or url, or a url that isn't
        // one.
        for (String[] message : new String[][]{{"goal", "match_id", "abc"}, {"match", "title", "no id"},
                {"news", "title", "no url"}, {"video", "url", "not a url"}, {"social", "title", "no url"}}) {
            Map<String, String> data = new HashMap<>();
            data.put("type", message[0]);
            data.put(message[1], message[2]);
            // The saved intents are the stack the PendingIntent starts; a length of 1 means
            // nothing is stacked under MainActivity.
            Intent[] stack = shadowOf(Notification.fromMap(data).getPendingIntent(app)).getSavedIntents();
            assertEquals(1, stack.length);
            assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
            assertFalse(stack[0].hasExtra(MainActivity.KEY_NOTIFICATION_URL));
        }
    }
}
