package tv.mobi.mobikora.ui.activity.expandedcontrols;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The Cast expanded controller, named by CastOptionsProvider for the notification and the
 * expanded controls.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
