/*
 * Hosts the app's main screen: a two-tab ViewPager of live channels and league tables, a
 * right-side navigation drawer, a banner ad and an exit interstitial. MainActivity implements
 * MainContract.View and hands its start-up work to a MainPresenter created in onCreate, passing
 * itself in as the view. The uninstall dialogs start uninstalls under request codes, and
 * onActivityResult matches those codes to rerun the right check. Back presses use a two-step exit:
 * the first press scrolls the current tab to the top and opens a two-second window, and the second
 * shows the interstitial, whose closing finishes the activity. onDestroy releases the download
 * receiver and the presenter's network receiver.
 */
package tv.mobi.mobikora.ui.activity.main;

import android.app.DownloadManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationMode;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.R;
import tv.mobi.mobikora.download.DownloadCompleteReceiver;
import tv.mobi.mobikora.helper.DialogsHelper;
import tv.mobi.mobikora.helper.UIHelper;
import tv.mobi.mobikora.helper.Utility;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity;
import tv.mobi.mobikora.ui.fragment.FabVisibility;
import tv.mobi.mobikora.ui.fragment.channels.LiveChannelFragment;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTableFragment;
import tv.mobi.mobikora.ui.fragment.leagues.MatchesTablePresenter;

public class MainActivity extends AppBarActivity implements LiveChannelFragment.OnLiveChannelsFragmentInteractionListener,
        MainContract.View, FabVisibility {

    /**
     * Pager positions: SectionsPagerAdapter builds page 0 as a LiveChannelFragment and page 1 as a
     * MatchesTableFragment, and onBackPressed and checkThenShowVersionDialog cast the tagged
     * fragment according to these values.
     */
    public static final int FLAG_LIVE_CHANNELS_TAB = 0;
    public static final int FLAG_LEAGUES_TABLE_TAB = 1;
    /**
     * Extra keys that the three-argument buildIntent writes the notification URL and the Chrome
     * flag under.
     */
    public static final String KEY_NOTIFICATION_URL = "notification_url";
    public static final String KEY_OPEN_BY_CHROME = "by_chrome";
    private static final String TAG = "MainActivity";

    /**
     * Request codes passed to Utility.uninstallPackageName and matched in onActivityResult to pick
     * which install check runs again.
     */
    private static final int REQUEST_UNINSTALL_OLD_VERSION = 1040;
    private static final int REQUEST_UNINSTALL_PLAY_STORE_VERSION = 1050;

    /**
     * Identifiers attached to the drawer items and switched on in the click listener; each is
     * unique, but the numbering does not follow the order in which the items appear in the drawer.
     */
    private static final int IDENTIFIER_DRAWER_ITEM_FOLLOW = 0;
    private static final int IDENTIFIER_DRAWER_ITEM_FACEBOOK = 1;
    private static final int IDENTIFIER_DRAWER_ITEM_TWITTER = 2;
    private static final int IDENTIFIER_DRAWER_ITEM_YOUTUBE = 3;
    private static final int IDENTIFIER_DRAWER_ITEM_FULL_MATCHES = 4;
    private static final int IDENTIFIER_DRAWER_ITEM_SETTINGS = 5;
    private static final int IDENTIFIER_DRAWER_ITEM_ABOUT = 6;
    private static final int IDENTIFIER_DRAWER_ITEM_REPORT_BUG = 7;
    private static final int IDENTIFIER_DRAWER_ITEM_CHECK_FOR_UPDATE = 8;

    /**
     * Created in onCreate; onActivityResult and onDestroy both dereference it, so they rely on
     * onCreate having run first.
     */
    private MainContract.ActionsListener actionsListener;
    /**
     * Set by the report-bug drawer item and cleared in onDrawerClosed, so the bug report opens
     * once per click and only after the drawer has finished closing.
     */
    private boolean shouldInvokeInstabug;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent buildIntent(Context context, String fcmRedirectUrl, boolean openByChrome) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_NOTIFICATION_URL, fcmRedirectUrl);
        intent.putExtra(KEY_OPEN_BY_CHROME, openByChrome);

        return intent;
    }

    /**
     * A placeholder swapped for tabs_layout in onCreate; after inflate() the stub is removed from
     * the hierarchy, so this field then refers to a detached view.
     */
    @BindView(R.id.tabs)
    public ViewStub mTabsViewStub;

    @BindView(R.id.parent)
    public CoordinatorLayout parent;
    @BindView(R.id.adMobView)
    public RelativeLayout adMobView;
    @BindView(R.id.app_logo)
    public ImageView appLogo;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    ///////////////////////////////////////////////////////////////////////////
    // Implemented interface methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showInterstitialAd(String interstitialAdId) {
        loadInterstitialAd(interstitialAdId);
    }

    @Override
    public void showMainBannerAd(String adUnitId) {
        loadBannerAd(adUnitId);
    }

    @Override
    public void showUninstallOldVersionDialog(final String packageName) {

        // onAny fires for every button, but only the positive one starts the uninstall, whose
        // result returns through onActivityResult under REQUEST_UNINSTALL_OLD_VERSION.
        DialogsHelper.showOkDialog(this, R.string.uninstall_old_version_dialog_title, R.string.uninstall_old_version_dialog_content,
                R.string.uninstall_dialog_btn, false).onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                Utility.uninstallPackageName(this, REQUEST_UNINSTALL_OLD_VERSION, packageName);
            }

        });
    }

    @Override
    public void showUninstallPlayStoreVersionDialog() {
        DialogsHelper.showOkDialog(this, R.string.uninstall_play_store_dialog_title, R.string.uninstall_play_store_dialog_content,
                R.string.uninstall_dialog_btn, false).onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                // Uninstalls a fixed package name rather than one supplied by the presenter; the
                // result comes back under REQUEST_UNINSTALL_PLAY_STORE_VERSION.
                Utility.uninstallPackageName(this, REQUEST_UNINSTALL_PLAY_STORE_VERSION, "sport.sampledev.mobikora");
            }

        });
    }

    @Override
    public void showSnackBar(int resId) {
        // The message is shown as a toast through UIHelper, not as a snack bar.
        UIHelper.showToast(this, resId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is ignored, so the matching check runs again whether the user confirmed
        // or cancelled the uninstall.
        if (requestCode == REQUEST_UNINSTALL_OLD_VERSION) {
            actionsListener.checkIfOldVersionExist(this);
        } else if (requestCode == REQUEST_UNINSTALL_PLAY_STORE_VERSION) {
            actionsListener.checkIfPlayStoreVersionExist(this);
        }

    }

    /**
     * FabVisibility callback; show() and hide() animate the floating action button in or out.
     */
    @Override
    public void showFab() {
        fab.show();
    }

    @Override
    public void hideFab() {
        fab.hide();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle hooks and methods overriding
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the layout through the base class. Everything below depends on the bound views,
        // and mDynamicViews must already have been set through initDynamicViews, or the pager
        // lines throw NullPointerException.
        initActivity(R.layout.content_main, savedInstanceState);
        hideNavigationIcon();
        //Tabs
        mTabsViewStub.setLayoutResource(R.layout.tabs_layout);
        // Must run before the TabLayout lookup below, which looks for the tab layout that this
        // inflate adds.
        mTabsViewStub.inflate();

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mDynamicViews.mViewPager.setAdapter(mSectionsPagerAdapter);
        // The screen opens on the leagues table tab (page 1) rather than on the first page.
        mDynamicViews.mViewPager.setCurrentItem(FLAG_LEAGUES_TABLE_TAB);

        TabLayout tabLayout = findViewById(R.id.tabs);
        if (tabLayout != null) {
            // setupWithViewPager takes the tab titles from the adapter's getPageTitle, which
            // returns the R.array.tabs strings.
            tabLayout.setupWithViewPager(mDynamicViews.mViewPager);
        }

        // Runs after setupWithViewPager so that the tab views whose text it restyles already
        // exist.
        changeTabsFont(tabLayout);

        // The presenter receives the shared preferences helper and this activity as its view; the
        // five calls that follow run in this order on every creation, including recreation after a
        // configuration change.
        actionsListener = new MainPresenter(mSharedPreferencesHelper, this);

        actionsListener.loadAdUnitIDs();

        actionsListener.checkIfOldVersionExist(this);

        actionsListener.checkIfPlayStoreVersionExist(this);

        actionsListener.checkIfNotificationUrl(this);

        // Paired with unregisterNetworkReceiver in onDestroy.
        actionsListener.registerNetworkReceiver(this);

        //Drawer
        drawer = new DrawerBuilder(this)
                .withToolbar(toolbar)
                .withDisplayBelowStatusBar(true)
                .withSliderBackgroundColorRes(R.color.listItemBg)
                .withActionBarDrawerToggleAnimated(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.drawer_item_full_matches).
                                withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(R.drawable.ic_whistle)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_FULL_MATCHES),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_about)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(GoogleMaterial.Icon.gmd_info)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_ABOUT),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_follow)
                                .withTextColorRes(R.color.primary_text)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_FOLLOW),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_facebook)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_facebook)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_FACEBOOK),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_twitter)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_twitter)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_TWITTER),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_youtube)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_youtube_play)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_YOUTUBE),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_settings)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_settings)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_SETTINGS),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_bug_report)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_bug)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_REPORT_BUG),
                        new SecondaryDrawerItem().withName(R.string.drawer_item_update)
                                .withTextColorRes(R.color.primary_text)
                                .withIconColorRes(R.color.primary_text)
                                .withIcon(CommunityMaterial.Icon.cmd_sync)
                                .withSelectable(false)
                                .withIdentifier(IDENTIFIER_DRAWER_ITEM_CHECK_FOR_UPDATE)
                ).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // getIdentifier returns a long, and the cast back to int lets it match the int
                    // constants above.
                    switch ((int) drawerItem.getIdentifier()) {
                        case IDENTIFIER_DRAWER_ITEM_FOLLOW:
                            // Returning true marks the click as consumed, so the drawer skips its
                            // default close for this header item; every other branch reaches the
                            // return false below.
                            return true;
                        case IDENTIFIER_DRAWER_ITEM_FULL_MATCHES:
                            // Opens the URL from string resources in a Chrome custom tab through
                            // Utility.
                            Utility.openGoogleChromeCustomTab(this, getString(R.string.full_matches_url));
                            break;
                        case IDENTIFIER_DRAWER_ITEM_FACEBOOK:
                            String facebookId = "";
                            String facebookUrl = "https://www.facebook.com/";

                            // Tries the app-specific URI scheme first; if no app handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the web address instead.
                            try {
                                Uri uri = Uri.parse("fb://page/" + facebookId);
                                Intent call = new Intent(Intent.ACTION_VIEW, uri);

                                startActivity(call);
                            } catch (ActivityNotFoundException ae) {
                                Uri uri = Uri.parse(facebookUrl + facebookId);

                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }
                            break;
                        case IDENTIFIER_DRAWER_ITEM_TWITTER:
                            String twitterId = "";
                            String twitterUrl = "https://twitter.com/#!/";

                            // Same fallback as the Facebook item: if nothing handles the app URI,
                            // the catch opens the web address.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("twitter://user?screen_name=" + twitterId)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(twitterUrl + twitterId)));
                            }
                            break;
                        case IDENTIFIER_DRAWER_ITEM_SETTINGS:
                            mNavigator.navigateToSettingsActivity();
                            break;
                        case IDENTIFIER_DRAWER_ITEM_CHECK_FOR_UPDATE:
                            checkThenShowVersionDialog();
                            break;
                        case IDENTIFIER_DRAWER_ITEM_ABOUT:
                            mNavigator.navigateToAboutActivity();
                            break;
                        case IDENTIFIER_DRAWER_ITEM_YOUTUBE:
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.youtube.com/channel/example-channel?")));
                            break;
                        case IDENTIFIER_DRAWER_ITEM_REPORT_BUG:
                            // Only sets the flag; the bug report starts in onDrawerClosed once the
                            // drawer has closed.
                            shouldInvokeInstabug = true;
                            break;
                    }

                    // Returning false lets the drawer apply its default handling after the click,
                    // which closes it.
                    return false;
                }
        )
                .withDrawerGravity(Gravity.RIGHT)
                .withSavedInstance(savedInstanceState)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(View view) {

                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        // Clearing the flag after invoking means later closes of the drawer do not
                        // open another report.
                        if (shouldInvokeInstabug) {
                            Instabug.invoke(InstabugInvocationMode.NEW_BUG);
                            shouldInvokeInstabug = false;
                        }
                    }
                })
                .build();


        // The second argument, false, sets the initial selection without firing the click
        // listener.
        drawer.setSelection(IDENTIFIER_DRAWER_ITEM_FOLLOW, false);
    }

    /**
     * Listens for DownloadManager completion broadcasts; the receiver removes itself on the first
     * one, so it handles a single completion.
     */
    public void registerDownloadCompleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // Kept in the receiver field so that unregisterReceiver, which onDestroy also calls, can
        // remove the receiver if no download has finished by then.
        receiver = new DownloadCompleteReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterReceiver();
            }
        };

        registerReceiver(receiver, filter);
    }

    /**
     * Walks TabLayout's first child, the strip that holds one view per tab, and gives every
     * TextView inside each tab the app's normal typeface.
     */
    private void changeTabsFont(TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(App.getNormalTypeface(this));
                }
            }
        }
    }

    private void loadInterstitialAd(String adUnitId) {
        // Each call creates a new InterstitialAd that replaces the previous one, so only the most
        // recently requested ad can be shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitId);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The interstitial is shown only on the exit path of onBackPressed, so closing it
                // finishes the activity.
                finish();
                Log.d(TAG, "onAdClosed");
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
            }
        });
        // Devices on the test-device list receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("8FFE062D48772D1F0A7234766741ADFC")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Puts a banner with this unit id into adMobView.
     */
    private void loadBannerAd(String adUnitId) {
        // Each call adds another AdView to adMobView; nothing here removes an earlier banner.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adMobView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd() {
        // Finishes at once when no ad was requested or the ad has not finished loading; otherwise
        // finishing waits for onAdClosed.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }

    }

    /**
     * Built in onCreate; onBackPressed checks it for null, while onSaveInstanceState relies on it
     * being set.
     */
    private Drawer drawer = null;

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, and the press only closes it.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return;
        }

        // A second press inside the two-second window exits through the interstitial.
        if (backPressedToExitOnce) {
            showInterstitialAd();
        } else {
            backPressedToExitOnce = true;
            //Scroll Top
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // fragments. If nothing is found, no scroll happens.
            Fragment currentFragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + mDynamicViews.mViewPager.getCurrentItem());
            // Casts by position, so page 0 must hold a LiveChannelFragment and page 1 a
            // MatchesTableFragment, as getItem creates them.
            if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LIVE_CHANNELS_TAB && currentFragment != null) {
                ((LiveChannelFragment) currentFragment).scrollToTop();
            } else if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LEAGUES_TABLE_TAB && currentFragment != null) {
                ((MatchesTableFragment) currentFragment).scrollToTop();
            }
            toastShort(getString(R.string.exit_msg));
            // Clears the flag 2000 ms later, so a press after that starts the cycle again.
            // Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s each scroll
            // and show the message.
            new Handler().postDelayed(() -> backPressedToExitOnce = false, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the download receiver if it is still registered, then the network receiver that
        // the presenter registered in onCreate.
        super.onDestroy();
        unregisterReceiver();
        actionsListener.onDestroyView();
        actionsListener.unregisterNetworkReceiver(this);
    }

    /**
     * The receiver from registerDownloadCompleteReceiver; null when none is registered.
     */
    private BroadcastReceiver receiver;
    /**
     * True for the two seconds after a first back press.
     */
    private boolean backPressedToExitOnce;
    private InterstitialAd mInterstitialAd;

    /**
     * Nulls the field after unregistering, so later calls, such as the receiver's own call
     * followed by onDestroy's, do nothing.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the drawer's state into the bundle before the framework saves it;
        // withSavedInstance in onCreate reads it back on recreation.
        super.onSaveInstanceState(drawer.saveInstanceState(outState));
    }

    /**
     * Assigned only by SectionsPagerAdapter.getItem, so they stay unset when the pager reuses
     * fragments restored from saved state.
     */
    private Fragment liveFragment;
    private Fragment matchesFragment;

    private void checkThenShowVersionDialog() {
        // Does nothing until MatchesTablePresenter holds a value in its static apk field.
        if (MatchesTablePresenter.apk != null) {
            // Starts as liveFragment, which is also the fragment used when the live tab is
            // current.
            Fragment fragment = liveFragment;

            Fragment currentFragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + mDynamicViews.mViewPager.getCurrentItem());

            if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LIVE_CHANNELS_TAB) {
                fragment = this.liveFragment;
            } else if (mDynamicViews.mViewPager.getCurrentItem() == FLAG_LEAGUES_TABLE_TAB && currentFragment != null) {
                // The tagged fragment, since liveFragment and matchesFragment are assigned only in
                // getItem, which a recreated pager does not call.
                fragment = currentFragment;
            }

            DialogsHelper.checkThenShowVersionDialogSideMenu(this, fragment, MatchesTablePresenter.apk, 0);
        }

    }

    /**
     * Holds the pager from the view passed to initDynamicViews; it is bound separately from the
     * activity's own fields through MainActivity$DynamicViews_ViewBinding.
     */
    public class DynamicViews {
        @BindView(R.id.container)
        public ViewPager mViewPager;

        public DynamicViews(View mainView) {
            ButterKnife.bind(this, mainView);
        }
    }

    private DynamicViews mDynamicViews;

    @Override
    public void initDynamicViews(View view) {
        mDynamicViews = new DynamicViews(view);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager under tags built
     * from the pager id and position, and calls getItem only when no fragment exists yet for that
     * tag.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once, when the adapter is constructed; the array length sets the page count, and
         * each entry is a tab title.
         */
        String[] tabs = getResources().getStringArray(R.array.tabs);

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Creates a fresh fragment for page 0 or 1 and records it in the activity's fields;
            // any other position returns null.
            switch (position) {
                case FLAG_LIVE_CHANNELS_TAB: {
                    liveFragment = LiveChannelFragment.newInstance();
                    return liveFragment;
                }
                case FLAG_LEAGUES_TABLE_TAB: {
                    matchesFragment = MatchesTableFragment.newInstance();
                    return matchesFragment;
                }
            }
            return null;

        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Indexes the array directly, so position must lie between 0 and tabs.length - 1.
            return tabs[position];
        }
    }
}
