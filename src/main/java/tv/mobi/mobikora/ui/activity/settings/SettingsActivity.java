/*
 * Shows the app settings screen: notification and playback toggles plus time-zone and match-alarm
 * spinners, with each change stored at once through UserSettingsHelper. The base activity inflates
 * the content layout through initActivity and then hands the view to initDynamicViews, which
 * builds a DynamicViews holder to bind the widgets and load their saved values. The activity also
 * listens to its nested scroll view and hides the floating action button while scrolling, showing
 * it again when scrolling stops.
 */
package tv.mobi.mobikora.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.data.PublicDataStore;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.ui.NestedScrollingView;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity;
import tv.mobi.mobikora.utility.CollectionsUtility;
import tv.mobi.mobikora.utility.TimeUtility;

public class SettingsActivity extends AppBarActivity implements NestedScrollingView.NestedScrollViewScrollStateListener {
    private static final String TAG = "SettingsActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is passed to the base class, which is expected to call initDynamicViews
        // with the inflated view.
        initActivity(R.layout.content_settings, savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        NestedScrollingView nestedScrollView = findViewById(R.id.setting_scroll_view);
        // Registering here means the scroll view is already in the hierarchy, so findViewById can
        // return it.
        nestedScrollView.setScrollListener(this);
        // Scrolls by the view's measured height at post-create, before a later layout pass could
        // change that height.
        nestedScrollView.scrollTo(0, nestedScrollView.getMeasuredHeight());
    }


    @Override
    public void initDynamicViews(View view) {
        // The instance is not kept; the listeners attached during binding hold the only references
        // to it.
        new DynamicViews(view);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }


    @Override
    public void onNestedScrollViewStateChanged(int scrollState) {
        // Only the idle state shows the button, so every other scroll state hides it.
        if (scrollState == NestedScrollingView.SCROLL_STATE_IDLE) {
            ((FloatingActionButton) findViewById(R.id.fab)).show();
        } else
            ((FloatingActionButton) findViewById(R.id.fab)).hide();
    }

    /**
     * Inner so the spinner code can use the activity as a context and the activity's
     * mSharedPreferencesHelper to build the settings helper.
     */
    public class DynamicViews {
        @BindView(R.id.match_starting_checkBox)
        public CheckBox matchStartingCheckBox;
        @BindView(R.id.match_events_checkBox)
        public CheckBox matchEventsCheckBox;
        @BindView(R.id.video_checkBox)
        public CheckBox videoCheckBox;
        @BindView(R.id.news_checkBox)
        public CheckBox newsCheckBox;
        @BindView(R.id.playBackground_checkBox)
        public CheckBox playBackgroundCheckBox;
        @BindView(R.id.facebook_checkBox)
        public CheckBox facebookCheckBox;
        @BindView(R.id.alert_checkBox)
        public CheckBox alertCheckBox;
        @BindView(R.id.timeZone_spinner)
        public Spinner timeZoneSpinner;
        @BindView(R.id.matchAlarm_spinner)
        public Spinner matchAlarmSpinner;

        private UserSettingsHelper userSettingsHelper;

        public DynamicViews(View view) {
            ButterKnife.bind(this, view);
            // The helper has to exist before the setChecked calls below, because a state change
            // fires the bound listeners, which call into it.
            userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);

            // When a saved value is true, setChecked changes the box and its listener writes that
            // same value back, leaving the stored setting as it was.
            matchStartingCheckBox.setChecked(userSettingsHelper.isNotificationMatchStartingEnable());
            matchEventsCheckBox.setChecked(userSettingsHelper.isNotificationMatchEventsEnable());
            videoCheckBox.setChecked(userSettingsHelper.isNotificationVideoEnable());
            newsCheckBox.setChecked(userSettingsHelper.isNotificationNewsEnable());
            facebookCheckBox.setChecked(userSettingsHelper.isNotificationSocialEnable());
            alertCheckBox.setChecked(userSettingsHelper.isNotificationAlertEnable());
            playBackgroundCheckBox.setChecked(userSettingsHelper.isPlayInBackgroundEnable());

            initTimeZoneSpinner();
            initMatchAlarmSpinner();

        }

        private void initMatchAlarmSpinner() {
            List<Integer> matchTime = new ArrayList<>();
            // Entry i holds minute i, so list index and minute value match, e.g. a stored 15
            // selects position 15.
            for (int i = 0; i < 60; i++)
                matchTime.add(i);
            ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<>(SettingsActivity.this, R.layout.item_spinner, matchTime);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            matchAlarmSpinner.setAdapter(dataAdapter);
            // indexOf finds only stored values in the 0 to 59 range; any other value gives -1.
            int spinnerPosition = matchTime.indexOf(userSettingsHelper.getMatchAlarmMinutes());
            matchAlarmSpinner.setSelection(spinnerPosition);
            matchAlarmSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            matchAlarmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter holds Integer items, so the cast gives back the minute that was
                    // stored at this position.
                    int minute = (Integer) parent.getItemAtPosition(position);
                    userSettingsHelper.setMatchAlarmMinutes(minute);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        private void initTimeZoneSpinner() {
            // The array's keys are matched against raw UTC offsets in milliseconds below, and its
            // values are the display strings shown in the spinner.
            SparseArray<String> timeZones = TimeUtility.getTimeZones();
            List<String> timeZoneList = CollectionsUtility.sparseArrayAsList(timeZones);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(SettingsActivity.this, R.layout.item_spinner, timeZoneList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            timeZoneSpinner.setAdapter(dataAdapter);

            String timeZoneText = userSettingsHelper.getTimeZone();
            Log.d(TAG, "timeZoneText " + timeZoneText);
            int spinnerPosition;
            // With no saved zone, the device's raw offset picks the entry, e.g. UTC+2 gives
            // 7200000; with no matching key, indexOfKey is negative and position 0 is used.
            if (TextUtils.isEmpty(timeZoneText)) {
                int gmtOffset = TimeZone.getDefault().getRawOffset();
                Log.d(TAG, "GMTOffset " + gmtOffset);
                // This array index is reused as a spinner position, so it only lines up when
                // sparseArrayAsList keeps the array's index order.
                spinnerPosition = timeZones.indexOfKey(gmtOffset);
                Log.d(TAG, "1spinnerPosition " + spinnerPosition);
                spinnerPosition = spinnerPosition < 0 ? 0 : spinnerPosition;
                // The chosen default is saved at once, so later openings take the else branch and
                // look up this string.
                userSettingsHelper.setTimeZone(timeZones.valueAt(spinnerPosition));
            } else {
                // A saved zone is matched by its exact display string, so text that is not in the
                // list gives -1.
                spinnerPosition = timeZoneList.indexOf(timeZoneText);
                Log.d(TAG, "timeZones.size " + timeZones.size());
                Log.d(TAG, "timeZones.size " + timeZoneList.size());
                Log.d(TAG, "2spinnerPosition " + spinnerPosition);
            }
            timeZoneSpinner.setSelection(spinnerPosition);
            timeZoneSpinner.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            timeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String itemValue = parent.getItemAtPosition(position).toString();
                    userSettingsHelper.setTimeZone(itemValue);
                    // Saving a new zone also reloads the shared data, so data shown elsewhere
                    // picks up the new time zone.
                    PublicDataStore.refreshData(SettingsActivity.this);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @OnCheckedChanged(R.id.match_starting_checkBox)
        void onClickMatchStarting(boolean on) {
            userSettingsHelper.setNotificationMatchStartingEnable(on);
        }

        @OnCheckedChanged(R.id.match_events_checkBox)
        void onClickMatchEventsCheckBox(boolean on) {
            userSettingsHelper.setNotificationMatchEventsEnable(on);
        }

        @OnCheckedChanged(R.id.video_checkBox)
        void onClickVideoCheckBox(boolean on) {
            userSettingsHelper.setNotificationVideoEnable(on);
        }

        @OnCheckedChanged(R.id.news_checkBox)
        void onClickNewsCheckBox(boolean on) {
            userSettingsHelper.setNotificationNewsEnable(on);
        }

        @OnCheckedChanged(R.id.facebook_checkBox)
        void onClickFacebookCheckBox(boolean on) {
            userSettingsHelper.setNotificationSocialEnable(on);
        }

        @OnCheckedChanged(R.id.alert_checkBox)
        void onClickAlertCheckBox(boolean on) {
            userSettingsHelper.setNotificationAlertEnable(on);
        }

        @OnCheckedChanged(R.id.playBackground_checkBox)
        void onClickPlayInBackgroundCheckBox(boolean on) {
            userSettingsHelper.setPlayInBackgroundEnable(on);

        }


    }
}
