/*
 * Reads the CastOptions that CastContext builds from the app's options provider and checks the
 * receiver id, the notification actions and their compact subset, and that the notification and
 * the expanded controller both target ExpandedControlsActivity. It then drives the image picker
 * with one and two images under different hint types, and finally resolves and launches the
 * expanded controls activity by the class name the options return.
 */
package tv.mobi.mobikora.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.mobi.mobikora.AppTest;
import tv.mobi.mobikora.ui.activity.expandedcontrols.ExpandedControlsActivity;

/**
 * J17: the Cast options the manifest's CastOptionsProvider gives, and the expanded controls.
 */
public class CastTest extends AppTest {

    @Test
    public void castOptions() {
        CastOptions options = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getCastOptions();
        assertEquals("CC1AD845", options.getReceiverApplicationId());
        CastMediaOptions media = options.getCastMediaOptions();
        NotificationOptions notification = media.getNotificationOptions();
        assertEquals(Arrays.asList("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"), notification.getActions());
        // Compat indices point into the actions list above: {1} keeps STOP_CASTING alone in the
        // compact notification.
        assertArrayEquals(new int[]{1}, notification.getCompatActionIndices());
        assertEquals(ExpandedControlsActivity.class.getName(), notification.getTargetActivityClassName());
        assertEquals(ExpandedControlsActivity.class.getName(), media.getExpandedControllerActivityClassName());

        // one image is taken whatever the hint; of two, hint type 0 takes the first, others the second
        ImagePicker picker = media.getImagePicker();
        WebImage first = new WebImage(Uri.parse("http://app-host.example/files/ch1.png"));
        WebImage second = new WebImage(Uri.parse("http://app-host.example/files/ch2.png"));
        MediaMetadata one = new MediaMetadata();
        one.addImage(first);
        // With a single image the hint type, here 1, makes no difference.
        assertSame(first, picker.onPickImage(one, new ImageHints(1, 0, 0)));
        MediaMetadata two = new MediaMetadata();
        two.addImage(first);
        two.addImage(second);
        assertSame(first, picker.onPickImage(two, new ImageHints(0, 0, 0)));
        // assertSame checks the picker returns the very WebImage held in the metadata, not an
        // equal copy.
        assertSame(second, picker.onPickImage(two, new ImageHints(2, 0, 0)));

        // the expanded controls open by the class name the options give
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent().setClassName(app, media.getExpandedControllerActivityClassName());
        // Non-null only if the class name from the options matches an activity declared in the
        // manifest.
        assertNotNull(app.getPackageManager().resolveActivity(open, 0));
        // The activity must still be open after setup with the intent built from the options.
        assertFalse(Robolectric.buildActivity(ExpandedControlsActivity.class, open).setup().get().isFinishing());
    }
}
